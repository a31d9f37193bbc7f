// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): per-slot ad statistics, written to the log.
package cn.jiguang.junion.reprotlib;

import cn.jiguang.junion.common.util.Logger;

public class ReportClient {
    private static final ReportClient INSTANCE = new ReportClient();

    public static ReportClient getInstance() {
        return INSTANCE;
    }

    private void log(String event, String pid, String position, int index, String reqId, int alli, String extra) {
        Logger.d("AD_STAT", event + " pid:" + pid + " pos:" + position + "/" + index + " req:" + reqId + " alli:" + alli + extra);
    }

    public void reportRequest(String pid, int alli, String position, int index, String reqId) {
        log("request", pid, position, index, reqId, alli, "");
    }

    public void reportResult(String pid, int alli, String position, int index, String reqId, int result, String msg) {
        log("result", pid, position, index, reqId, alli, " result:" + result + " " + msg);
    }

    public void reportRenderError(String pid, String position, int index, String reqId, int alli, int result, String msg) {
        log("renderError", pid, position, index, reqId, alli, " result:" + result + " " + msg);
    }

    public void reportShow(String pid, String position, int index, String reqId, int alli) {
        log("show", pid, position, index, reqId, alli, "");
    }

    public void reportClick(String pid, String position, int index, String reqId, int alli) {
        log("click", pid, position, index, reqId, alli, "");
    }

    public void reportVideoEvent(String pid, String position, int index, String reqId, int alli, int result, String msg) {
        log("video", pid, position, index, reqId, alli, " result:" + result + " " + msg);
    }

    public void reportDestroy(String pid, String position, int index, String reqId, int alli) {
        log("destroy", pid, position, index, reqId, alli, "");
    }
}
