/*
 * Loads one page of the audio list through Api.service.getAllAudio on SchedulerUtils.ioToMain and
 * hands the raw BaseResponse to setAudioData, or a handled error to showError, dismissing loading
 * either way.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.AudioListBean
import com.xf.activity.mvp.contract.AudioListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class AudioListPresenter : AudioListContract.Presenter,BasePresenter<AudioListContract.View>() {
    /**
     * Keeps no paging state: page and number come from the caller on each call, and each call
     * shows loading again before its own request.
     */
    override fun getAudioList(page: Int,number:String) {
        checkViewAttached()
        getMRootView()?.showLoading();
        Api.service.getAllAudio(page,number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<AudioListBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<AudioListBean>>) {
                    getMRootView()?.dismissLoading()
                    getMRootView()?.setAudioData(data)
                }

                override fun onErrors(e: Throwable) {
                    getMRootView()?.dismissLoading();
                    // handleException(e) runs before ExceptionHandle.errorCode is read, because
                    // arguments are evaluated left to right.
                    getMRootView()?.showError(ExceptionHandle.handleException(e),
                        ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }
}
