/*
 * Fetches the audio data for one course by its cid and gives the MusicBean response to the audio
 * view. No loading indicator is shown or dismissed here; the view only receives the result or a
 * translated error.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MusicBean
import com.xf.activity.mvp.contract.CourseAudioContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

class CourseAudioPresenter : BasePresenter<CourseAudioContract.View>(), CourseAudioContract.Presenter {
    override fun getCourseAudio(cid: String) {
        checkViewAttached()
        Api.getService().getCourseAudio(cid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<MusicBean>>() {
                // Both callbacks go through mRootView?, so if the view has been detached by the
                // time the response arrives, the result is dropped without any error.
                override fun onSuccess(data: BaseResponse<MusicBean>) {
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(
                        ExceptionHandle.handleException(throwable),
                        ExceptionHandle.errorCode
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
