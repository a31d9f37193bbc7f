// Stand-in for the JiGuang junion content SDK (not served): one playable stream of a video.
package cn.jiguang.junion.data.entity;

public class Play {
    private String uri;
    private String realUri;
    private String host;
    private String cdnIp;
    private String logid;
    public long lastTime;

    public String getUri() {
        return uri;
    }

    public void setRealUri(String realUri) {
        this.realUri = realUri;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
