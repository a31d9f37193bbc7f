// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): the state of an ad slot. Values order the states
// that hold a result: SUCCESS and RENDER_SUCCESS are the only ones at or above SUCCESS.
package cn.jiguang.junion.jgad.entity;

public enum AdState {
    DESTROY(-2), ERROR(-1), RESET(0), REQUEST(1), SUCCESS(2), RENDER_SUCCESS(3);

    public final int value;

    AdState(int value) {
        this.value = value;
    }
}
