// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): app-wide ad hooks. Nothing registers them here.
package cn.jiguang.junion.global;

import cn.jiguang.junion.jgad.IJGAdListener;

public class GlobalAdHub {
    private static final GlobalAdHub INSTANCE = new GlobalAdHub();

    private IJGAdListener globalListener;
    private ExtraProvider extraProvider;

    public static GlobalAdHub getInstance() {
        return INSTANCE;
    }

    public IJGAdListener getGlobalListener() {
        return globalListener;
    }

    public ExtraProvider getExtraProvider() {
        return extraProvider;
    }

    /** Per-source extra data and user id sent with a third-party ad request. */
    public interface ExtraProvider {
        String getExtraData(int alli);

        String getUserId(int alli);
    }
}
