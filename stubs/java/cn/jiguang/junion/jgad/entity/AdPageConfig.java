// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): the configuration of an ad slot on a page.
package cn.jiguang.junion.jgad.entity;

import java.util.List;

public class AdPageConfig {
    private String position;
    /** Minutes between two requests of the slot; 0 for no limit. */
    private int freq_time;
    private List<AdIDConfig> idConfigs;

    public String getPosition() {
        return position;
    }

    public int getFreq_time() {
        return freq_time;
    }

    public List<AdIDConfig> getIdConfigs() {
        return idConfigs;
    }
}
