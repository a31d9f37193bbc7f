// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): the ad configuration of each slot. No ad
// configuration is ever delivered, so no slot has one.
package cn.jiguang.junion.jgad;

import cn.jiguang.junion.jgad.entity.AdPageConfig;

public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public AdPageConfig getAdConfig(String slot) {
        return null;
    }
}
