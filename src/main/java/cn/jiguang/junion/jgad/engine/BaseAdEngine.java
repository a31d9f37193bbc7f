/*
 * Runs the life of one ad slot. It loads the slot's page configuration, limits requests to one per
 * set number of minutes, tracks progress in a volatile state field, and renders a fetched entity
 * into a container it holds only weakly. The request methods call startRequest and then
 * requestThirdAd, which walks the configured bottom entries. Every outcome returns through the
 * single eventCallback, which passes each event to the slot listener, then to the global listener
 * from GlobalAdHub, then to ReportClient and AdReporter. reset runs onDestroy and then initialize
 * but keeps the listener. preRequest and renderAd() split fetching from drawing.
 */
package cn.jiguang.junion.jgad.engine;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.junion.common.executor.Dispatcher;
import cn.jiguang.junion.common.util.DisplayUtils;
import cn.jiguang.junion.common.util.Logger;
import cn.jiguang.junion.common.util.RandomHelper;
import cn.jiguang.junion.global.GlobalAdHub;
import cn.jiguang.junion.jgad.AdConfigManager;
import cn.jiguang.junion.jgad.AdEventListener;
import cn.jiguang.junion.jgad.IJGAdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.engine.third.ThirdEngine;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.AdBottomConfig;
import cn.jiguang.junion.jgad.entity.AdIDConfig;
import cn.jiguang.junion.jgad.entity.AdPageConfig;
import cn.jiguang.junion.jgad.entity.AdState;
import cn.jiguang.junion.jgad.entity.JGAdEntity;
import cn.jiguang.junion.jgad.manager.AdManager;
import cn.jiguang.junion.jgad.report.AdReporter;
import cn.jiguang.junion.jgad.request.AdRequestBody;
import cn.jiguang.junion.jgad.view.ViewInfo;
import cn.jiguang.junion.render.AdRenderer;
import cn.jiguang.junion.reprotlib.ReportClient;
import cn.jiguang.junion.store.RequestTimeStore;
import cn.jiguang.junion.thread.ThreadHub;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * Per-slot state that every callback reads: pageConfig and position label each report,
 * currentEntity caches the last entity from a success or an error, and rootViewRef is weak, so the
 * engine does not keep the container alive.
 */
public abstract class BaseAdEngine implements IJGAdEngine {

    protected final String tag = "AD_ENGINE";
    protected int adHeight;
    protected int adWidth;
    /**
     * Returned unchanged by getWidthOverride and getHeightOverride; nothing in this class assigns
     * them.
     */
    protected int widthOverride = -2;
    protected int heightOverride = 11;
    protected JGAdConstants.AdName adName;
    protected IJGAdListener adListener;
    protected AdIDConfig idConfig;
    protected AdPageConfig pageConfig;
    protected JGAdEntity currentEntity;
    AdRenderer renderer;
    /**
     * Volatile, so a state written by a callback on one thread is seen by request or render calls
     * on another; startRequest, renderAd and renderCachedAd all branch on it.
     */
    protected volatile AdState state = AdState.RESET;
    protected WeakReference<ViewGroup> rootViewRef;
    AdEventListener eventCallback;
    /**
     * When false, onSuccess renders only while the renderer reports that it has not been scrolled.
     */
    protected boolean autoRender = true;
    /**
     * Slot index passed to every ReportClient call and written to logs; set through setPosition.
     */
    private int position = 0;
    protected boolean skipMaterialCheck = false;
    /**
     * Request ID of the latest startRequest; onDestroy sets it to null, so getReqID can return
     * null afterwards.
     */
    private String reqId = "";
    private ThirdEngine thirdEngine;
    /**
     * While true, onSuccess accepts an entity even when its pid differs from getAdID; onSuccess
     * clears it once it accepts one.
     */
    private boolean awaitingRequest;
    /**
     * Cleared by preRequest so that a successful fetch is cached but not drawn; renderAd() and
     * reset set it back to true.
     */
    private boolean renderEnabled = true;
    protected WeakReference<AdManager> managerRef;

    /**
     * A width of -1 counts as unset because requestThirdAd replaces any width <= 0 with a measured
     * one; the height is only read back through getAdHeight.
     */
    public BaseAdEngine(JGAdConstants.AdName adName) {
        adWidth = -1;
        adHeight = -2;
        initialize(adName);
    }

    /**
     * Returns its argument unchanged; request uses it to pass index 0 to hasMtid.
     */
    private int identity(int value) {
        return value;
    }

    /**
     * Shared by the constructor and reset. It reloads pageConfig for the slot name and returns the
     * state to RESET. rootViewRef is cleared, so request or setContainer must supply a container
     * again before anything can render. idConfig is not cleared, so getAdID keeps the id config it
     * picked earlier.
     */
    private void initialize(JGAdConstants.AdName name) {
        rootViewRef = null;
        adName = name;
        loadAdConfig(name.value);
        initCallback();
        setState(AdState.RESET);
    }

    /**
     * The early return keeps one callback object across reset, so a renderer built before a reset
     * still reports into the same sink.
     */
    private void initCallback() {
        if (eventCallback != null) {
            return;
        }

        // Single sink for request, render and user events. Each handler passes the event to
        // adListener, then to the global listener, then to reporting, and uses pageConfig's
        // position, or an empty string when there is no config.
        eventCallback = new AdEventListener() {
            @Override
            public void onSuccess(final int alli, boolean removed, final JGAdEntity adEntity) {
                Logger.d(tag, "request success,id:" + adEntity.getPid());
                // State becomes SUCCESS before the pid check, so even an entity that is then
                // ignored moves the engine to SUCCESS.
                setState(AdState.SUCCESS);
                // Drops an entity for a different ad unless a request is awaited. For example,
                // with getAdID "A", pid "B" and awaitingRequest false, it returns without caching
                // the entity, notifying anyone or rendering.
                if (!adEntity.getPid().equals(BaseAdEngine.this.getAdID()) && !awaitingRequest) {
                    return;
                }
                awaitingRequest = false;
                currentEntity = adEntity;
                if (adListener != null) {
                    adListener.onSuccess(pageConfig != null ? pageConfig.getPosition() : "", adEntity.getAlli(),
                            adEntity.getAdRequestBody().getReqID(), adEntity.getPid());
                }
                if (GlobalAdHub.getInstance().getGlobalListener() != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onSuccess(
                            pageConfig != null ? pageConfig.getPosition() : "", adEntity.getAlli(),
                            adEntity.getAdRequestBody().getReqID(), adEntity.getPid());
                }
                //SDK化的广告上报
                if (pageConfig != null) {
                    // Success is reported with result 0 and an empty message; nothing is reported
                    // when the slot has no page config.
                    ReportClient.getInstance().reportResult(adEntity.getPid(), adEntity.getAlli(),
                            pageConfig.getPosition(), position, adEntity.getAdRequestBody().getReqID(), 0, "");
                }
                Logger.w(tag, "autoRender = " + autoRender + "  render.isScrolled() = " + renderer.isScrolled());
                // Renders at once when autoRender is set; otherwise only if the renderer has not
                // been scrolled. A scrolled slot keeps the entity in currentEntity so that
                // renderCachedAd can draw it later.
                boolean autoRender = BaseAdEngine.this.autoRender;
                if (autoRender) {
                    renderAd(adEntity);
                } else if (!renderer.isScrolled()) {
                    renderAd(adEntity);
                }

                // The success time is stored only for slots with a positive interval, and
                // checkRequestFreq measures against this time.
                if (pageConfig != null && pageConfig.getFreq_time() > 0) {
                    Logger.i(tag, adName.value + " 保存了当前请求成功时间 - " + System.currentTimeMillis());
                    RequestTimeStore.saveRequestTime(adName.value, System.currentTimeMillis());
                }
            }

            @Override
            public void onError(final int alli, final JGAdEntity entity, final int code, final String msg) {
                Logger.w(tag, "request error,name:" + adName.value + " code:" + code + "  msg:" + msg + " source:" + alli
                        + " pid:" + entity.getPid());
                // The failed entity is cached even on the fallback path, so hasMaterials and
                // renderCachedAd see it.
                currentEntity = entity;
                // Codes below 1100 move on to the next bottom entry. requestThirdAd reports 1099
                // for each complete entry it finds; that code comes back here and advances the
                // walk until selectBottom returns null. Code 1100 then ends the chain on the
                // listener branch. Codes 1100 and above, such as 2000 or 9001, go straight to the
                // listeners.
                boolean thirdAd = code < 1100;
                if (thirdAd) {
                    if (pageConfig != null) {
                        // Failure is reported with result 1 and the code joined to the text, for
                        // example "1099" followed by the message.
                        ReportClient.getInstance().reportResult(entity.getPid(), entity.getAlli(),
                                pageConfig.getPosition(), position, entity.getAdRequestBody().getReqID(), 1, code + msg);
                    }
                    requestThirdAd(entity);
                } else {
                    if (adListener != null) {
                        adListener.onError(pageConfig != null ? pageConfig.getPosition() : "",
                                entity.getAlli(), entity.getAdRequestBody().getReqID(), code, msg, entity.getPid());
                    }

                    if (GlobalAdHub.getInstance().getGlobalListener() != null) {
                        GlobalAdHub.getInstance().getGlobalListener().onError(
                                pageConfig != null ? pageConfig.getPosition() : "",
                                entity.getAlli(), entity.getAdRequestBody().getReqID(), code, msg, entity.getPid());
                    }
                    // ERROR is set after the listeners run; startRequest accepts a new request
                    // from ERROR because only REQUEST, SUCCESS and RENDER_SUCCESS block it.
                    setState(AdState.ERROR);
                }
            }

            @Override
            public void onRenderError(int alli, final JGAdEntity entity, int code, String msg) {
                Logger.w(tag, "render error,name:" + adName.value + " code:" + code + "  msg:" + msg + " source:" + alli + " pid:" + entity.getPid());
                if (adListener != null) {
                    adListener.onRenderError(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), code, msg, entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onRenderError(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), code, msg, entity.getPid());
                }

                // getAdPageConfig returns the same pageConfig field, so this check matches the one
                // used elsewhere.
                if (getAdPageConfig() != null) {
                    ReportClient.getInstance().reportRenderError(entity.getPid(), getAdPageConfig().getPosition(),
                            getPosition(), entity.getAdRequestBody().getReqID(), entity.getAlli(), 1, msg);
                }
                // Moving to ERROR lets a later request start afresh, while the failed entity stays
                // cached.
                setState(AdState.ERROR);
                currentEntity = entity;
            }

            @Override
            public void onShow(int alli, boolean removed, final JGAdEntity entity) {
                Logger.d(tag, "ad show,id:" + entity.getPid() + "  " + BaseAdEngine.this.position + "    alli:" + entity.getAlli());
                if (adListener != null) {
                    adListener.onShow(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onShow(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                // Show reporting runs on the MAIN dispatcher and only when the renderer has view
                // info; without view info, neither ReportClient nor AdReporter receives the show
                // event, though the listeners already have.
                ThreadHub.executor.execute(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        //SDK化广告上报
                        if (renderer != null && renderer.getViewInfo() != null) {
                            fillSizeParams(entity, renderer.getViewInfo());
                            if (pageConfig != null) {
                                ReportClient.getInstance().reportShow(entity.getPid(), pageConfig.getPosition(),
                                        position, entity.getAdRequestBody().getReqID(), entity.getAlli());
                            }
                            AdReporter.getInstance().reportShow(entity);
                        }
                    }
                });

            }

            @Override
            public void onClick(int alli, boolean removed, final JGAdEntity entity) {
                Logger.d(tag, "ad click");
                // Touch coordinates are copied into the entity before any listener or reporter
                // runs, so the click reports carry the tap position.
                if (renderer != null && renderer.getViewInfo() != null) {
                    fillTouchParams(entity, renderer.getViewInfo());
                }
                if (adListener != null) {
                    adListener.onClick(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null && entity != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onClick(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (pageConfig != null && entity != null) {
                    ReportClient.getInstance().reportClick(entity.getPid(), pageConfig.getPosition(), position,
                            entity.getAdRequestBody().getReqID(), entity.getAlli());
                }

                //SDK化的广告上报
                AdReporter.getInstance().reportClick(entity, false);
            }

            @Override
            public void onAdEmpty(int alli, boolean removed, final JGAdEntity entity) {
                // The state becomes ERROR before the listeners run. request calls this with a
                // fresh entity and alli 202 when there is no ad ID or when the interval has not
                // yet passed.
                setState(AdState.ERROR);
                Logger.w(tag, "This type of ad is empty,please deploy it first on acme cloud!");
                if (adListener != null) {
                    adListener.onAdEmpty(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null && entity != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onAdEmpty(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
            }

            @Override
            public void onSkip(int alli, boolean removed, final JGAdEntity entity) {
                Logger.d(tag, "ad onSkip");
                if (adListener != null) {
                    adListener.onSkip(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null && entity != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onSkip(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                //SDK化的广告上报
                if (entity != null && entity.getExtraData() != null && entity.getExtraData().getReport() != null) {
                    // Touch data is filled first so the skip report carries the tap position; the
                    // next line sets the timestamp again over the one fillTouchParams wrote.
                    if (renderer != null && renderer.getViewInfo() != null) {
                        fillTouchParams(entity, renderer.getViewInfo());
                    }
                    entity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    AdReporter.getInstance().reportSkip(entity, false);
                }

            }

            @Override
            public void onTimeOver(int alli, boolean removed, final JGAdEntity entity) {
                Logger.d(tag, "ad onTimeOver");
                if (adListener != null) {
                    adListener.onTimeOver(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null && entity != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onTimeOver(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

            }

            @Override
            public void onClose(int alli, boolean removed, final JGAdEntity entity) {
                Logger.d(tag, "ad onClose");
                if (adListener != null) {
                    adListener.onClose(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null && entity != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onClose(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                //SDK化的广告上报
                if (entity != null && entity.getExtraData() != null && entity.getExtraData().getReport() != null) {
                    // Here the timestamp is set first, and fillTouchParams then overwrites it with
                    // a slightly later time.
                    entity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    if (renderer != null && renderer.getViewInfo() != null) {
                        fillTouchParams(entity, renderer.getViewInfo());
                    }
                    AdReporter.getInstance().reportClose(entity, false);
                }
            }

            @Override
            public void onVideoStart(int alli, boolean removed, final JGAdEntity entity) {
                if (adListener != null) {
                    adListener.onVideoStart(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null && entity != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onVideoStart(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                if (getAdPageConfig() != null && entity != null) {
                    // Video start is reported with flag 0; onVideoError below uses flag 1 for the
                    // same call.
                    ReportClient.getInstance().reportVideoEvent(entity.getPid(), getAdPageConfig().getPosition(),
                            getPosition(), entity.getAdRequestBody().getReqID(), entity.getAlli(), 0, "");
                }
            }

            @Override
            public void onVideoError(int alli, boolean removed, final JGAdEntity entity) {
                if (adListener != null) {
                    adListener.onVideoError(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null && entity != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onVideoError(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                if (getAdPageConfig() != null && entity != null) {
                    ReportClient.getInstance().reportVideoEvent(entity.getPid(), getAdPageConfig().getPosition(), getPosition(),
                            entity.getAdRequestBody().getReqID(), entity.getAlli(), 1, "");
                }
            }

            // Pause, resume and complete only notify the two listeners; none of them reports to
            // ReportClient or AdReporter.
            @Override
            public void onVideoPause(int alli, boolean removed, final JGAdEntity entity) {
                if (adListener != null) {
                    adListener.onVideoPause(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null && entity != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onVideoPause(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
            }

            @Override
            public void onVideoResume(int alli, boolean removed, final JGAdEntity entity) {
                if (adListener != null) {
                    adListener.onVideoResume(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null && entity != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onVideoResume(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
            }

            @Override
            public void onVideoComplete(int alli, boolean removed, final JGAdEntity entity) {
                if (adListener != null) {
                    adListener.onVideoComplete(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (GlobalAdHub.getInstance().getGlobalListener() != null && entity != null) {
                    GlobalAdHub.getInstance().getGlobalListener().onVideoComplete(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
            }
        };
    }

    /**
     * 判断该广位请求频次是否满足当前的配置数
     * 满足则返回true,否则false
     */
    private boolean checkRequestFreq() {

        // freq_time is in minutes; with no config, or a value <= 0, there is no limit and the
        // method returns true.
        int freq_time = pageConfig != null ? pageConfig.getFreq_time() : 0;
        Logger.i(tag, adName.value + " 获取当前广告的请求频次 - " + freq_time + "分钟/次");
        if (freq_time > 0) {

            long saved_request_time = RequestTimeStore.getRequestTime(adName.value);
            // Example: freq_time 5 with the last success 2 minutes ago gives 120000 < 300000, so
            // it logs 2 minutes passed and 3 left, and returns false.
            if (System.currentTimeMillis() - saved_request_time < freq_time * 60 * 1000) {

                int min = (int) ((System.currentTimeMillis() - saved_request_time) / 1000L / 60L);
                Logger.i(tag, adName.value + " 上次请求到现在已经过了" + min + "分钟"
                        + ",还差" + (freq_time - min) + "分钟");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns this so calls can be chained.
     */
    public IJGAdEngine setIdConfig(AdIDConfig idConfig) {
        this.idConfig = idConfig;
        return this;
    }

    /**
     * Default renderer that draws nothing in onRender; it receives eventCallback, so initCallback
     * must have run before this, which the constructor ensures.
     */
    public AdRenderer createRenderer() {
        return new AdRenderer(eventCallback) {
            @Override
            public void onRender(ViewGroup rootView, JGAdEntity entity) {
            }
        };
    }

    /**
     * No transition checks: any state can replace any other.
     */
    public void setState(AdState state) {
        this.state = state;
    }

    /**
     * Weak, so getManager returns null once the manager is collected.
     */
    public void setManager(AdManager manager) {
        managerRef = new WeakReference<>(manager);
    }

    protected void setAwaitingRequest(boolean awaitingRequest) {
        this.awaitingRequest = awaitingRequest;
    }

    /**
     * 子类可重写此方法来验证视图尺寸合法性
     */
    protected boolean isViewValid(View adView) {
        // Because every view is accepted here, error 2001 in renderAd can only come from an
        // override.
        return true;
    }

    /**
     * Returns true to mean "already busy, do nothing more" and false to mean the caller should go
     * on to requestThirdAd.
     */
    protected boolean startRequest(String adID) {
        // A request in flight or an entity already fetched or rendered blocks a new request;
        // RESET, ERROR and DESTROY let it through.
        if ((state == AdState.REQUEST || state == AdState.SUCCESS || state == AdState.RENDER_SUCCESS)) {
            Logger.w(tag, "request now，please hold on：" + state);
            return true;
        }
        // An empty ID returns false without changing state, so the caller's requestThirdAd then
        // fails with 9001 when a root view exists.
        if (TextUtils.isEmpty(adID)) {
            return false;
        }

        AdRequestBody adRequestBody = new AdRequestBody();
        // The request ID is taken from the new body before the state changes, so getReqID matches
        // the reported request.
        reqId = adRequestBody.getReqID();
        adRequestBody.setAdID(adID);
        adRequestBody.setGoodID(getGoodId());
        setState(AdState.REQUEST);
        if (pageConfig != null) {
            // The request is reported with alli 202, the same value used for the empty-ad
            // callbacks in request.
            ReportClient.getInstance().reportRequest(adID, 202, pageConfig.getPosition(), position, adRequestBody.getReqID());
        }

        return false;
    }

    /**
     * No goods ID by default; it is copied into the request body as given.
     */
    protected String getGoodId() {
        return null;
    }

    /**
     * Fills in the expected size, picks the bottom entry that follows the entity's current one,
     * and reports the result through eventCallback. A missing root view ends in render error 2000,
     * an empty pid in 9001, and no further entry in 1100.
     */
    protected void requestThirdAd(JGAdEntity adEntity) {
        Logger.d(tag, "request Third start");
        if (adEntity == null) {
            Logger.d(tag, "request Third error, code:9999  msg:entity is null!");
            return;
        }
        // Without a live container, nothing is requested; render error 2000 is raised unless the
        // engine is already destroyed.
        if (rootViewRef != null && rootViewRef.get() != null) {
            // Example: adWidth -1, so the root view's measured width in px is converted to dp; if
            // it is still 0 because no layout has happened, the screen width in dp is used.
            if (adWidth <= 0) {
                if (rootViewRef.get() != null) {
                    adWidth = DisplayUtils.pxToDp(rootViewRef.get().getMeasuredWidth());
                }
                if (adWidth <= 0) {
                    adWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth());
                }
            }
            adEntity.setExpectWith(adWidth);
            // Expected height 0 is passed on for every entity here.
            adEntity.setExpectHeight(0);
            int alli = adEntity.getAlli();
            if (TextUtils.isEmpty(adEntity.getPid())) {
                eventCallback.onError(alli, adEntity, 9001, "pid is null!");
                return;
            }
            String pid = adEntity.getPid();
            // The entity's current bottom psid tells selectBottom where to resume; with none,
            // selectBottom reorders the entries and returns the first.
            String bottomId = adEntity.getAdBottom() != null ? adEntity.getAdBottom().getPsid() : null;
            AdBottom bottom = selectBottom(bottomId);
            adEntity.setAdBottom(bottom);
            // An entry without psid or appid counts the same as having no entry left, and code
            // 1100 ends the fallback chain.
            if (bottom == null || TextUtils.isEmpty(bottom.getPsid()) || TextUtils.isEmpty(bottom.getAppid())) {
                eventCallback.onError(adEntity.getAlli(), adEntity, 1100, "third ad has not another！");
                return;
            } else {
                Logger.d(tag, "request Third alli:" + bottom.getAlli());

                // Extra data and a user ID from the global provider are attached per alli before
                // the entry is used.
                if (GlobalAdHub.getInstance().getExtraProvider() != null) {
                    bottom.setExtraData(GlobalAdHub.getInstance().getExtraProvider().getExtraData(bottom.getAlli()));
                    bottom.setUserId(GlobalAdHub.getInstance().getExtraProvider().getUserId(bottom.getAlli()));
                }

                // Cleared here, so getThirdEngine returns null after any attempt that reaches this
                // point.
                thirdEngine = null;
                // 未集成第三方sdk时直接回调错误
                if (true) {
                    // Each complete entry ends here with 1099, which onError treats as a code
                    // below 1100 and so calls back into this method for the next entry.
                    eventCallback.onError(adEntity.getAlli(), adEntity, 1099, "第三方sdk未集成，请先集成，或联系Acme，否则会影响广告请求和展示");
                    return;
                }
            }

            if (pageConfig != null) {
                ReportClient.getInstance().reportRequest(pid, adEntity.getAlli(),
                        pageConfig.getPosition(), position, getReqID());
            }

            thirdEngine.request(eventCallback, bottom, adEntity, adName, rootViewRef.get().getContext());
        } else {
            // The destroy check stops a late call from raising events after onDestroy has run.
            if (eventCallback != null && state != AdState.DESTROY) {
                eventCallback.onRenderError(adEntity.getAlli(), adEntity, 2000, "root view can not be null");
            }
        }
    }

    /**
     * Null when no manager was set or it has been collected.
     */
    public AdManager getManager() {
        return managerRef == null ? null : managerRef.get();
    }

    /**
     * The slot name's value is the key into AdConfigManager; pageConfig may be null, and every use
     * guards for that.
     */
    protected void loadAdConfig(String mtid) {
        pageConfig = AdConfigManager.getInstance().getAdConfig(mtid);
    }

    /**
     * True only when the index is within the id config list and that config has a non-empty mtid;
     * for example, a list of size 1 with index 1 gives false.
     */
    public boolean hasMtid(int index) {
        if (pageConfig != null) {
            if (index >= 0 && pageConfig.getIdConfigs() != null && pageConfig.getIdConfigs().size() >= 1
                    && index < pageConfig.getIdConfigs().size()) {
                return !TextUtils.isEmpty(pageConfig.getIdConfigs().get(index).getMtid());
            }
        }
        return false;
    }

    /**
     * Walks the entries of all configs in order, as one flat list. With bottomId empty, it
     * reorders and returns the first entry. Otherwise it returns the entry right after the one
     * whose psid matches. For entries A, B, C, the id "B" gives C, while "C" or an unknown id
     * gives null.
     */
    protected AdBottom selectBottom(String bottomId) {
        AdIDConfig idConfig = getIdConfig();
        if (idConfig == null || idConfig.getConf() == null || idConfig.getConf().isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(bottomId)) {
            // Reordering only happens when starting fresh, so during a fallback walk the order
            // stays as it was.
            prioritizeBottoms();
        }
        boolean exact = false;
        // exact turns true on the match, and the next iteration, even in the next config, returns
        // that entry.
        for (AdBottomConfig ac : idConfig.getConf()) {
            for (AdBottom bottom : ac.getBottomEntities()) {
                if (exact || TextUtils.isEmpty(bottomId)) {
                    return bottom;
                } else {
                    exact = bottomId.equals(bottom.getPsid());
                }
            }
        }
        return null;
    }

    @Override
    public IJGAdEngine setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Falls back lazily to the first id config of the page config and caches it in idConfig.
     */
    public AdIDConfig getIdConfig() {
        if (idConfig == null && pageConfig != null && pageConfig.getIdConfigs() != null
                && !pageConfig.getIdConfigs().isEmpty()) {
            setIdConfig(pageConfig.getIdConfigs().get(0));
        }
        return idConfig;
    }

    /**
     * skipMaterialCheck makes this true even with no entity; otherwise the cached entity needs a
     * non-empty material list.
     */
    public boolean hasMaterials() {
        return skipMaterialCheck
                || (currentEntity != null && currentEntity.getMaterials() != null
                && !currentEntity.getMaterials().isEmpty());
    }

    public boolean isAutoRender() {
        return autoRender;
    }

    /**
     * Picks one config by weight and moves it to the front, then sorts the rest by weight, highest
     * first. It reorders the list that getConf returns in place, so later calls see the new order.
     */
    protected void prioritizeBottoms() {
        AdIDConfig idConfig = getIdConfig();
        if (idConfig == null || idConfig.getConf() == null || idConfig.getConf().isEmpty()) {
            return;
        }

        List<AdBottomConfig> adBottomConfigs = idConfig.getConf();
        int[] weightsSum = new int[adBottomConfigs.size()];
        int maxWeight = 0;
        // Running totals: weights 3, 1, 6 give weightsSum 3, 4, 10 and maxWeight 10.
        for (int i = 0; i < adBottomConfigs.size(); i++) {
            maxWeight += adBottomConfigs.get(i).getWeight();
            weightsSum[i] = maxWeight;
        }

        // All-zero or negative totals leave the order unchanged.
        if (maxWeight <= 0) {
            Logger.w(tag, "抄底配置无效，weight不可小于0或全等于0!");
            return;
        }

        // With sums 3, 4, 10, d 5 stops at m 2 (5 < 10), so the weight-6 config is drawn; d 0 to 2
        // picks index 0.
        int d = RandomHelper.randomInt(maxWeight);
        int m = 0;
        for (; m < weightsSum.length; m++) {
            if (d < weightsSum[m]) {
                break;
            }
        }

        // The drawn config moves to index 0, and the config that was there takes its old place.
        Collections.swap(adBottomConfigs, 0, m);
        Logger.d(tag, "本次抄底命中  m:" + m + "  maxWeight:" + maxWeight + "  d:" + d + "  id:" + idConfig.getConf().get(0).getBottomEntities().get(0).getPsid());

        // Selection sort over positions 1 onward, highest weight first; for example, after the
        // swap 6, 1, 3 becomes 6, 3, 1, and index 0 is left alone.
        for (int i = 1; i < adBottomConfigs.size(); i++) {
            int max = i;
            for (int j = i; j < adBottomConfigs.size(); j++) {
                if (adBottomConfigs.get(j).getWeight() > adBottomConfigs.get(max).getWeight()) {
                    max = j;
                }
            }
            Collections.swap(adBottomConfigs, i, max);
        }
        StringBuilder bottoms = new StringBuilder();
        for (AdBottomConfig config : idConfig.getConf()) {
            for (AdBottom bottom : config.getBottomEntities()) {
                bottoms.append(bottom.getAlli()).append("->").append(bottom.getPsid()).append("    ");
            }
        }
        Logger.d(tag, "抄底最终顺序:" + bottoms.toString());
    }

    /**
     * Same lazy pick as getIdConfig but assigned directly; returns "-999" when there is no id
     * config at all.
     */
    @Override
    public String getAdID() {
        if (idConfig == null && pageConfig != null && pageConfig.getIdConfigs() != null
                && !pageConfig.getIdConfigs().isEmpty()) {
            idConfig = pageConfig.getIdConfigs().get(0);
        }
        return idConfig != null ? idConfig.getMtid() : "-999";
    }

    @Override
    public String getAdName() {
        return adName.value;
    }

    @Override
    public AdPageConfig getAdPageConfig() {
        return pageConfig;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public String getReqID() {
        return reqId;
    }

    @Override
    public AdState getState() {
        return state;
    }

    /**
     * Draws the entity cached by an earlier fetch. It returns quietly when the ad is already
     * rendered or nothing has succeeded yet, and raises 2000 when no container was ever set.
     */
    public void renderCachedAd() {
        Logger.d(tag, "try render p:" + position);
        if (state == AdState.RENDER_SUCCESS) {
            return;
        }
        // Uses the AdState value order: any state whose value is below SUCCESS's means there is
        // nothing to draw.
        if (currentEntity == null || state.value < AdState.SUCCESS.value) {
            Logger.w(tag, "inner please request first:" + state + "  id:" + getAdID());
            return;
        }
        if (rootViewRef == null) {
            eventCallback.onRenderError(currentEntity.getAlli(), currentEntity, 2000, "root view can not be null");
            return;
        }
        renderAd(currentEntity);
    }

    /**
     * An ad exists when the first id config has a non-empty mtid.
     */
    @Override
    public boolean hasAd() {
        return hasMtid(0);
    }

    public ThirdEngine getThirdEngine() {
        return thirdEngine;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getWidthOverride() {
        return widthOverride;
    }

    public int getHeightOverride() {
        return heightOverride;
    }

    public boolean isRenderEnabled() {
        return renderEnabled;
    }

    /**
     * Releases the renderer, reports a destroy only for a rendered ad, then clears the entity,
     * request ID and listener. Calling it again does nothing.
     */
    @Override
    public void onDestroy() {
        if (state == AdState.DESTROY) {
            return;
        }
        Logger.d(tag, "ad destroy:" + getAdID());
        // The renderer is released but kept, so later request calls reuse the same object instead
        // of creating one.
        if (renderer != null) {
            renderer.release();
        }
        rootViewRef = null;

        // A destroy is reported only when the ad actually rendered and the entity and config are
        // still present.
        if (state == AdState.RENDER_SUCCESS && getAdPageConfig() != null && currentEntity != null) {
            ReportClient.getInstance().reportDestroy(currentEntity.getPid(), pageConfig.getPosition(), position,
                    currentEntity.getAdRequestBody().getReqID(), currentEntity.getAlli());
        }
        setState(AdState.DESTROY);
        currentEntity = null;
        thirdEngine = null;
        reqId = null;
        // The listener is cleared last; reset saves it beforehand and sets it again.
        setAdListener(null);
    }

    @Override
    public void onPause() {
        Logger.d(tag, "ad pause");
        if (renderer != null) {
            renderer.pause();
        }
    }

    @Override
    public void onResume() {
        Logger.d(tag, "ad resume");
        if (renderer != null) {
            renderer.resume();
        }
    }

    /**
     * Fetch without drawing: with renderEnabled false, a success caches the entity and renderAd()
     * draws it later.
     */
    @Override
    public void preRequest(ViewGroup rootView) {
        renderEnabled = false;
        request(rootView);
    }

    /**
     * Turns drawing back on, then draws whatever entity the earlier fetch cached.
     */
    @Override
    public void renderAd() {
        renderEnabled = true;
        renderCachedAd();
    }

    /**
     * Each guard returns before drawing: drawing disabled, no container reference, a collected
     * container (2000), an invalid view (2001), or a state other than SUCCESS.
     */
    @Override
    public void renderAd(JGAdEntity entity) {
        Logger.d(tag, "try render... p:" + position);
        if (!renderEnabled) {
            return;
        }
        if (rootViewRef == null) {
            return;
        }
        ViewGroup rootView = rootViewRef.get();
        if (rootView == null) {
            eventCallback.onRenderError(entity.getAlli(), entity, 2000, "root view can not be null");
            return;
        }
        if (!isViewValid(rootView)) {
            eventCallback.onRenderError(entity.getAlli(), entity, 2001, "ad size is illegal");
            return;
        }
        // The renderer is created before the entity and state checks, so it can exist even when
        // nothing is drawn.
        if (renderer == null) {
            renderer = createRenderer();
        }
        // Only exactly SUCCESS passes; RENDER_SUCCESS and every other state stop here.
        if (entity == null || state != AdState.SUCCESS) {
            Logger.w(tag, "please request first:" + state + "  id:" + getAdID());
            return;
        }
        if (renderer != null) {
            renderer.bindEngine(this);
            renderer.render(rootView, entity);
        }
    }

    /**
     * The container is stored weakly and bound to the renderer. Then the request is gated in
     * order: an ad ID must exist, a cached success is reused, the interval must have passed, and
     * startRequest must not report busy.
     */
    @Override
    public void request(ViewGroup rootView) {
        JGAdEntity adEntity;
        Logger.d(tag, "ad request:" + getAdID() + "  " + adName.value + "   P:" + position);

        if (rootView != null) {
            rootViewRef = new WeakReference<>(rootView);
            if (renderer == null) {
                renderer = createRenderer();
            }
        }
        // Runs even when rootView is null, as long as a renderer already exists, so attach can
        // receive null.
        if (renderer != null) {
            renderer.bindEngine(this);
            renderer.attach(rootView);
        }

        if (hasMtid(identity(0))) {
            String adID = getAdID();
            // A fetched entity is rendered again instead of being requested again.
            if (currentEntity != null && state.value >= AdState.SUCCESS.value) {
                Logger.d(tag, "request cancel,state:" + state.value);
                renderAd(currentEntity);
                return;
            }
            // Inside the interval, the caller receives onAdEmpty with a blank entity, and the
            // state moves to ERROR.
            if (!checkRequestFreq()) {
                adEntity = new JGAdEntity();
                eventCallback.onAdEmpty(202, true, adEntity);
                return;
            }
            // Only when startRequest reports not busy does a fresh entity carrying the ad ID go
            // into the bottom walk.
            boolean isRequesting = startRequest(adID);
            if (!isRequesting) {
                adEntity = new JGAdEntity();
                adEntity.setPid(adID);
                requestThirdAd(adEntity);
            }
        } else {
            // No ad ID is configured for index 0, so the caller is told the ad is empty.
            adEntity = new JGAdEntity();
            eventCallback.onAdEmpty(202, true, adEntity);
        }
    }

    /**
     * Same flow as request(rootView) with an explicit ID, but with no check for a configured ad
     * ID. Binding and attaching happen only when the renderer is created here, not on every call.
     */
    @Override
    public void request(ViewGroup rootView, String adID) {
        if (rootView != null) {
            rootViewRef = new WeakReference<>(rootView);
            if (renderer == null) {
                renderer = createRenderer();
                if (renderer != null) {
                    renderer.bindEngine(this);
                    renderer.attach(rootView);
                }
            }
        }

        // A cached success is rendered again, whichever ID is passed in.
        if (currentEntity != null && state.value >= AdState.SUCCESS.value) {
            renderAd(currentEntity);
            return;
        }
        JGAdEntity adEntity;
        if (!checkRequestFreq()) {
            adEntity = new JGAdEntity();
            eventCallback.onAdEmpty(202, true, adEntity);
            return;
        }
        boolean isRequesting = startRequest(adID);
        if (!isRequesting) {
            adEntity = new JGAdEntity();
            adEntity.setPid(adID);
            requestThirdAd(adEntity);
        }
    }

    /**
     * The listener is saved and restored around onDestroy, which clears it, and renderEnabled is
     * reset first. initialize then reloads the config and returns the state to RESET.
     */
    @Override
    public void reset() {
        Logger.d(tag, "ad reset p:" + position);
        IJGAdListener before = adListener;
        renderEnabled = true;
        onDestroy();
        setAdListener(before);
        initialize(adName);
    }

    @Override
    public IJGAdEngine setAdListener(IJGAdListener listener) {
        adListener = listener;
        return this;
    }

    /**
     * Final, and both values are stored as given; requestThirdAd only replaces a width that is <=
     * 0.
     */
    @Override
    public final void setAdSize(int widthPx, int heightPx) {
        adHeight = heightPx;
        adWidth = widthPx;
    }

    /**
     * Only stores the container; unlike request, it creates and binds no renderer.
     */
    @Override
    public void setContainer(ViewGroup rootView) {
        rootViewRef = new WeakReference<>(rootView);
    }

    /**
     * Copies both coordinate pairs and the down and up times from the view info into the entity's
     * report params, and stamps the current time.
     */
    private void fillTouchParams(JGAdEntity entity, ViewInfo viewInfo) {
        entity.getAdReportParams().dScreenX = viewInfo.getDScreenX();
        entity.getAdReportParams().dScreenY = viewInfo.getDScreenY();
        entity.getAdReportParams().dViewX = viewInfo.getDViewX();
        entity.getAdReportParams().dViewY = viewInfo.getDViewY();

        entity.getAdReportParams().uScreenX = viewInfo.getUScreenX();
        entity.getAdReportParams().uScreenY = viewInfo.getUScreenY();
        entity.getAdReportParams().uViewX = viewInfo.getUViewX();
        entity.getAdReportParams().uViewY = viewInfo.getUViewY();

        entity.getAdReportParams().downTime = viewInfo.getDownTime();
        entity.getAdReportParams().upTime = viewInfo.getUpTime();
        entity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }

    /**
     * The view info's ad width and height fill both the requested and the actual size fields, so
     * reports show them as equal.
     */
    private void fillSizeParams(JGAdEntity entity, ViewInfo viewInfo) {
        entity.getAdReportParams().reqWith = entity.getAdReportParams().with = viewInfo.getAdWith();
        entity.getAdReportParams().reqHeight = entity.getAdReportParams().height = viewInfo.getAdHeight();
        entity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }
}
