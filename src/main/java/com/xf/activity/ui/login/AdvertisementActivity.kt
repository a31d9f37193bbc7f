/*
 * Runs the launch advertisement screen. It asks the startPage API for an ad image and either goes
 * straight to the main screen or shows the ad under a three-second skip countdown. Every path ends
 * in isToMain, which navigates and finishes: a failed request, a blank image, the end of the
 * countdown, or a tap on the skip label. Both subscriptions are kept as fields and disposed in
 * onDestroy.
 */
package com.xf.activity.ui.login

import android.os.Bundle
import android.view.View
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseObserver
import com.xf.activity.bean.AdBean
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.StatusUtilHelper
import com.xf.activity.util.ViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.login_activity_adv.*
import java.util.concurrent.TimeUnit

class AdvertisementActivity : BaseActivity<HomePagePresenter>() {

    private var imgUri: String = "http: \\/\\/cdn.example\\/Image\\/2020-08-03\\/20200803180226111348.png"
    override fun getLayoutId(): Int = R.layout.login_activity_adv

    override fun startRequest() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the transparent status bar is applied before the base
        // class sets up the window.
        StatusUtilHelper.transparencyBar(this)
        super.onCreate(savedInstanceState)
    }


    override fun isUseFullScreenMode() = false

    override fun isNoDoScreenMode(): Boolean = true

    override fun isUserLightMode() =   false

    override fun initUI() {
        getAdImage()
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.time_text    ->{
                // Disposing the countdown first stops its completion handler from calling isToMain
                // a second time after this tap has already navigated.
                adCountDownDisposable?.dispose()
                isToMain()
            }
        }
    }

    private var disposable: Disposable? = null
    private fun isToMain() {
        // Routes by path through the base class's router. finish() then removes the ad screen, so
        // back does not return to it.
        getMARouter().build("/com/MainActivity").navigation()
        finish()
    }


    fun load(url: String) {
        // Loads the ad into cover_img and also sets the start_page image as the container
        // background.
        GlideHelper.load(this, url, cover_img, -1)
        rl_ad.background = getDrawable(R.mipmap.start_page)
    }

    private fun getAdImage() {
        Api.getService().startPage()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<AdBean>>() {
                    override fun onErrors(throwable: Throwable) {
                        isToMain()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }

                    override fun onSuccess(data: BaseResponse<AdBean>) {
                        // Null, empty or whitespace-only image URLs skip the ad entirely.
                        if (data.data.img.isNullOrBlank())
                            isToMain()
                        else
                            startCountDown(data.data.img!!)

                    }
                })
    }

    private var adCountDownDisposable: Disposable? = null

    private fun startCountDown(adUrl: String) {
        // interval(0, 1).take(3) emits 0, 1 and 2, starting immediately, then completes one second
        // after the first tick.
        adCountDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ViewUtils.visibility(time_text, true)
                    // The label counts |it - 3|: 3, then 2, then 1. load runs on every tick, so
                    // the image request is repeated three times.
                    time_text.text = "跳过 " + (Math.abs(it - 3)).toString()
                    load(adUrl)
                }, {},
                        {
                            // Runs after the third tick, about two seconds in, and moves on to the
                            // main screen.
                            isToMain()
                        })
    }


    override fun onDestroy() {
        super.onDestroy()
        disposable?.let {
            if (!it.isDisposed)
                it.dispose()
        }
        adCountDownDisposable?.let {
            if (!it.isDisposed)
                it.dispose()
        }
    }
}
