// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): ad event reports, written to the log.
package cn.jiguang.junion.jgad.report;

import cn.jiguang.junion.common.util.Logger;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

public class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    private void report(String event, JGAdEntity entity) {
        Logger.d("AD_REPORT", event + " pid:" + entity.getPid() + " req:" + entity.getAdRequestBody().getReqID());
    }

    public void reportShow(JGAdEntity entity) {
        report("show", entity);
    }

    public void reportClick(JGAdEntity entity, boolean removed) {
        report("click", entity);
    }

    public void reportSkip(JGAdEntity entity, boolean removed) {
        report("skip", entity);
    }

    public void reportClose(JGAdEntity entity, boolean removed) {
        report("close", entity);
    }
}
