// Stand-in for the ShanYan one-key login SDK (not served): whether the one-key auth page could be opened.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
