// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): a weighted group of fallback ad sources.
package cn.jiguang.junion.jgad.entity;

import java.util.ArrayList;
import java.util.List;

public class AdBottomConfig {
    private int weight;
    private List<AdBottom> bottomEntities = new ArrayList<>();

    public int getWeight() {
        return weight;
    }

    public List<AdBottom> getBottomEntities() {
        return bottomEntities;
    }
}
