// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): one ad slot's engine, as BaseAdEngine implements it.
package cn.jiguang.junion.jgad.engine;

import android.view.ViewGroup;

import cn.jiguang.junion.jgad.IJGAdListener;
import cn.jiguang.junion.jgad.entity.AdPageConfig;
import cn.jiguang.junion.jgad.entity.AdState;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

public interface IJGAdEngine {
    IJGAdEngine setPosition(int position);

    IJGAdEngine setAdListener(IJGAdListener listener);

    void setAdSize(int widthPx, int heightPx);

    void setContainer(ViewGroup rootView);

    String getAdID();

    String getAdName();

    AdPageConfig getAdPageConfig();

    int getPosition();

    String getReqID();

    AdState getState();

    boolean hasAd();

    void request(ViewGroup rootView);

    void request(ViewGroup rootView, String adID);

    void preRequest(ViewGroup rootView);

    void renderAd();

    void renderAd(JGAdEntity entity);

    void reset();

    void onPause();

    void onResume();

    void onDestroy();
}
