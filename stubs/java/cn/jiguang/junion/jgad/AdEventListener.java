// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): what an ad source and its renderer report to the ad engine.
package cn.jiguang.junion.jgad;

import cn.jiguang.junion.jgad.entity.JGAdEntity;

public interface AdEventListener {
    void onSuccess(int alli, boolean removed, JGAdEntity entity);

    void onError(int alli, JGAdEntity entity, int code, String msg);

    void onRenderError(int alli, JGAdEntity entity, int code, String msg);

    void onShow(int alli, boolean removed, JGAdEntity entity);

    void onClick(int alli, boolean removed, JGAdEntity entity);

    void onAdEmpty(int alli, boolean removed, JGAdEntity entity);

    void onSkip(int alli, boolean removed, JGAdEntity entity);

    void onTimeOver(int alli, boolean removed, JGAdEntity entity);

    void onClose(int alli, boolean removed, JGAdEntity entity);

    void onVideoStart(int alli, boolean removed, JGAdEntity entity);

    void onVideoError(int alli, boolean removed, JGAdEntity entity);

    void onVideoPause(int alli, boolean removed, JGAdEntity entity);

    void onVideoResume(int alli, boolean removed, JGAdEntity entity);

    void onVideoComplete(int alli, boolean removed, JGAdEntity entity);
}
