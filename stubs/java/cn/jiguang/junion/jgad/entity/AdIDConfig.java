// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): one ad id of a slot with its fallback groups.
package cn.jiguang.junion.jgad.entity;

import java.util.List;

public class AdIDConfig {
    private String mtid;
    private List<AdBottomConfig> conf;

    public String getMtid() {
        return mtid;
    }

    public List<AdBottomConfig> getConf() {
        return conf;
    }
}
