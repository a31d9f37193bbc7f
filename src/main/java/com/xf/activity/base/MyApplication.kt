/*
 * Holds process-wide values and starts the libraries once per process. onCreate fills the
 * companion's context, screen sizes, measure specs and photo folder, registers the route tables,
 * starts ARouter and subscribes itself to EventBus. The SDKs start through startSdk, which
 * onCreate calls when agreement is already stored and onApplicationEvent calls later; the
 * sdkStarted flag lets only the first of those calls run.
 */
package com.xf.activity.base

import android.app.Application
import android.content.Context
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.RouteTable
import com.umeng.socialize.UMShareAPI
import com.xf.activity.bean.event.ApplicationEvent
import com.xf.activity.im.SealAppListener
import com.xf.activity.im.cus_bean.CourseMessageItemProvider
import com.xf.activity.im.cus_bean.CourseMessageItemProviderLive
import com.xf.activity.im.cus_bean.CustomizeCourseLiveMessage
import com.xf.activity.im.cus_bean.CustomizeCourseMessage
import com.xf.activity.im.cus_bean.CustomizeReferenceMsgItemProviderLive
import com.xf.activity.util.SPUtils
import io.rong.imkit.RongIM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * Keeps the app context and screen sizes, starts ARouter, and starts the push, IM and share SDKs
 * once the user has agreed to the privacy terms (at launch, or on ApplicationEvent from the start page).
 */
class MyApplication : Application() {

    companion object {
        /**
         * The generated getter is renamed to context() because the hand-written getContext() below
         * would otherwise have the same JVM signature; width and takePhotoDir are renamed for the
         * same reason, while height has no hand-written getter.
         */
        @get:JvmName("context")
        lateinit var context: Context
            private set
        @get:JvmName("width")
        var width = 0
            private set
        var height = 0
            private set
        /** measure specs for measuring a view at its own size */
        var vw = 0
            private set
        var vh = 0
            private set
        @get:JvmName("takePhotoDir")
        lateinit var takePhotoDir: File
            private set
        /** the location notice is shown once per run */
        var showMeLocationDepr = true

        fun getContext(): Context = context
        fun getWidth(): Int = width
        fun getTakePhotoDir(): File = takePhotoDir
    }

    private var sdkStarted = false

    override fun onCreate() {
        super.onCreate()
        context = this
        width = resources.displayMetrics.widthPixels
        height = resources.displayMetrics.heightPixels
        // vw and vh hold the same value, size 0 with mode UNSPECIFIED, so a view measured with
        // them takes whatever size it asks for.
        vw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        vh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // getExternalFilesDir can return null when shared storage is unavailable, so the internal
        // files dir is used instead.
        takePhotoDir = File(getExternalFilesDir(null) ?: filesDir, "takePhoto").apply { mkdirs() }
        // The route tables are registered first so that they are in place when ARouter.init runs.
        RouteTable.register()
        ARouter.init(this)
        EventBus.getDefault().register(this)
        if (SPUtils.getAgreeYinSi()) startSdk()
    }

    @Subscribe
    fun onApplicationEvent(event: ApplicationEvent) {
        // A false flag is ignored, so refusing the terms leaves the SDKs unstarted.
        if (event.b) startSdk()
    }

    private fun startSdk() {
        // Both onCreate and the event can reach this point, for example when agreement is already
        // stored at launch and an ApplicationEvent with b true arrives later; the flag makes that
        // second call return at once.
        if (sdkStarted) return
        sdkStarted = true
        JPushInterface.init(this)
        RongIM.init(this, System.getProperty("xf.im.appkey", ""))
        RongIM.registerMessageType(CustomizeCourseMessage::class.java)
        RongIM.registerMessageType(CustomizeCourseLiveMessage::class.java)
        RongIM.registerMessageTemplate(CourseMessageItemProvider())
        RongIM.registerMessageTemplate(CourseMessageItemProviderLive())
        RongIM.registerMessageTemplate(CustomizeReferenceMsgItemProviderLive())
        SealAppListener()
        UMShareAPI.get(this)
    }
}
