// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): the time of each slot's last successful request.
package cn.jiguang.junion.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestTimeStore {
    private static final Map<String, Long> TIMES = new ConcurrentHashMap<>();

    public static void saveRequestTime(String slot, long time) {
        TIMES.put(slot, time);
    }

    /** 0 when the slot has never succeeded. */
    public static long getRequestTime(String slot) {
        Long time = TIMES.get(slot);
        return time == null ? 0 : time;
    }
}
