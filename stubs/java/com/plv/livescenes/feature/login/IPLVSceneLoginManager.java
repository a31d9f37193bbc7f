// Stand-in for the Polyv live SDK (not served): the base of the live-channel login manager and its listener.
package com.plv.livescenes.feature.login;

public interface IPLVSceneLoginManager {
    void destroy();

    interface OnLoginListener<T> {
        void onLoginSuccess(T result);

        void onLoginFailed(String errorMessage, Throwable throwable);
    }
}
