// Stand-in for the ShanYan one-key login SDK (not served): the result of the one-key login itself.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
