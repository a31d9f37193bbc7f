// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): draws a served ad into its container. The
// subclass draws in onRender; touches on the container are recorded into the ViewInfo.
package cn.jiguang.junion.render;

import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.jiguang.junion.jgad.AdEventListener;
import cn.jiguang.junion.jgad.engine.IJGAdEngine;
import cn.jiguang.junion.jgad.entity.JGAdEntity;
import cn.jiguang.junion.jgad.view.ViewInfo;

public abstract class AdRenderer {
    protected final AdEventListener listener;
    protected IJGAdEngine engine;
    protected ViewGroup root;
    private final RecordingViewInfo viewInfo = new RecordingViewInfo();
    private boolean paused;

    public AdRenderer(AdEventListener listener) {
        this.listener = listener;
    }

    public abstract void onRender(ViewGroup rootView, JGAdEntity entity);

    public void bindEngine(IJGAdEngine engine) {
        this.engine = engine;
    }

    public void attach(ViewGroup rootView) {
        root = rootView;
        if (rootView != null) {
            rootView.setOnTouchListener((v, event) -> {
                viewInfo.record(event);
                return false;
            });
        }
    }

    public void render(ViewGroup rootView, JGAdEntity entity) {
        viewInfo.size(rootView.getWidth(), rootView.getHeight());
        onRender(rootView, entity);
    }

    /** The ad is drawn in place and never scrolled out of its container. */
    public boolean isScrolled() {
        return false;
    }

    public ViewInfo getViewInfo() {
        return viewInfo;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        if (root != null) {
            root.setOnTouchListener(null);
            root.removeAllViews();
            root = null;
        }
    }

    private static class RecordingViewInfo extends ViewInfo {
        void size(int width, int height) {
            adWith = width;
            adHeight = height;
        }

        void record(MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dScreenX = e.getRawX(); dScreenY = e.getRawY(); dViewX = e.getX(); dViewY = e.getY(); downTime = System.currentTimeMillis();
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                uScreenX = e.getRawX(); uScreenY = e.getRawY(); uViewX = e.getX(); uViewY = e.getY(); upTime = System.currentTimeMillis();
            }
        }
    }
}
