// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): one fallback ("bottom") ad source of a slot.
package cn.jiguang.junion.jgad.entity;

public class AdBottom {
    private String psid;
    private String appid;
    private int alli;
    private String extraData;
    private String userId;

    public String getPsid() {
        return psid;
    }

    public String getAppid() {
        return appid;
    }

    public int getAlli() {
        return alli;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
