// Stand-in for the vivo push SDK (not served): a vivo notification (skip content and custom parameters).
package com.vivo.push.model;

import java.util.Map;

public class UPSNotificationMessage {
    private String skipContent;
    private Map<String, String> params;

    public String getSkipContent() {
        return skipContent;
    }

    public void setSkipContent(String skipContent) {
        this.skipContent = skipContent;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
