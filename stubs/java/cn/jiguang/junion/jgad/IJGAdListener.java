// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): what an ad slot reports to the app.
package cn.jiguang.junion.jgad;

public interface IJGAdListener {
    void onSuccess(String position, int alli, String reqId, String pid);

    void onError(String position, int alli, String reqId, int code, String msg, String pid);

    void onRenderError(String position, int alli, String reqId, int code, String msg, String pid);

    void onShow(String position, int alli, String reqId, String pid);

    void onClick(String position, int alli, String reqId, String pid);

    void onAdEmpty(String position, int alli, String reqId, String pid);

    void onSkip(String position, int alli, String reqId, String pid);

    void onTimeOver(String position, int alli, String reqId, String pid);

    void onClose(String position, int alli, String reqId, String pid);

    void onVideoStart(String position, int alli, String reqId, String pid);

    void onVideoError(String position, int alli, String reqId, String pid);

    void onVideoPause(String position, int alli, String reqId, String pid);

    void onVideoResume(String position, int alli, String reqId, String pid);

    void onVideoComplete(String position, int alli, String reqId, String pid);
}
