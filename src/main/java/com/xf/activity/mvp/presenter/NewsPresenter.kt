/*
 * Loads a page of NewBean items, and separately the user's group list, for a NewsContract view.
 * getNews follows the attach-check, loading, request and dismiss sequence and forwards the raw
 * BaseResponse to setResultData. myGroup runs without the check or a loading indicator and
 * forwards only success, to setGroupData. Both requests pass their Disposable to addSubscription,
 * so they share the presenter's subscription tracking.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.bean.NewBean
import com.xf.activity.mvp.contract.NewsContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class NewsPresenter : BasePresenter<NewsContract.View>(), NewsContract.Presenter {

    /**
     * page is passed as an Int while number stays a String, and both go to the service unchanged
     * alongside uid.
     */
    override fun getNews(uid: String,page: Int,number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.getService().getNews(uid,page,number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object :BaseObserver<BaseResponse<ArrayList<NewBean>>>() {

                    override fun onSuccess(data: BaseResponse<ArrayList<NewBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })

    }

     /**
      * The uid comes from SPUtils.getUid() rather than a parameter, so the caller cannot choose
      * which user's groups are requested.
      */
     fun myGroup(){
         Api.getService().myGroup(SPUtils.getUid())
                 .compose(SchedulerUtils.ioToMain())
                 .subscribe(object :BaseObserver<BaseResponse<ArrayList<MsgGroupBeanItem>>>() {

                     override fun onSuccess(data: BaseResponse<ArrayList<MsgGroupBeanItem>>) {
                         // The safe call skips delivery when mRootView is null, so a response
                         // arriving with no view is dropped.
                         mRootView?.setGroupData(data)
                     }

                     override fun onSubscribe(d: Disposable) {
                         super.onSubscribe(d)
                         addSubscription(d)
                     }

                     override fun onErrors(throwable: Throwable) {
                     }

                 })

     }

}
