// Stand-in for the Polyv live SDK (not served): signs in to a live channel with the account's app id and secret.
package com.easefun.polyv.livescenes.feature.login;

public interface IPLVSceneLoginManager extends com.plv.livescenes.feature.login.IPLVSceneLoginManager {
    void loginLive(String appId, String appSecret, String userId, String channelId, OnLoginListener<PolyvLiveLoginResult> listener);
}
