// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): the body of one ad request, with its own request id.
package cn.jiguang.junion.jgad.request;

import java.util.UUID;

public class AdRequestBody {
    private final String reqID = UUID.randomUUID().toString();
    private String adID;
    private String goodID;

    public String getReqID() {
        return reqID;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    public void setGoodID(String goodID) {
        this.goodID = goodID;
    }
}
