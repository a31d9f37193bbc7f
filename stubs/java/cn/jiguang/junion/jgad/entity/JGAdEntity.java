// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): one ad request and its result.
package cn.jiguang.junion.jgad.entity;

import java.util.List;

import cn.jiguang.junion.jgad.request.AdRequestBody;

public class JGAdEntity {
    private String pid;
    private int alli;
    private int expectWith;
    private int expectHeight;
    private AdBottom adBottom;
    private List<Object> materials;
    private ExtraData extraData;
    private final AdRequestBody adRequestBody = new AdRequestBody();
    private final AdReportParams adReportParams = new AdReportParams();

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getAlli() {
        return alli;
    }

    public void setExpectWith(int expectWith) {
        this.expectWith = expectWith;
    }

    public void setExpectHeight(int expectHeight) {
        this.expectHeight = expectHeight;
    }

    public AdBottom getAdBottom() {
        return adBottom;
    }

    public void setAdBottom(AdBottom adBottom) {
        this.adBottom = adBottom;
    }

    public List<Object> getMaterials() {
        return materials;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public AdRequestBody getAdRequestBody() {
        return adRequestBody;
    }

    public AdReportParams getAdReportParams() {
        return adReportParams;
    }

    /** Extra data of a served ad; report holds its reporting settings. */
    public static class ExtraData {
        private Object report;

        public Object getReport() {
            return report;
        }
    }

    /** Touch, size and time data sent with an ad's reports. */
    public static class AdReportParams {
        public float dScreenX, dScreenY, dViewX, dViewY;
        public float uScreenX, uScreenY, uViewX, uViewY;
        public long downTime, upTime, timeStamp;
        public int reqWith, reqHeight, with, height;
    }
}
