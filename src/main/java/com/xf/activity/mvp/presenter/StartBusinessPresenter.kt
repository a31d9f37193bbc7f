/*
 * Loads category data for a business-start screen through two routes. getClassify subscribes with
 * a pair of lambdas and registers the returned Disposable, while getVipClassify delegates to
 * Api.request with a BaseShortObserver bound to this presenter. Both show loading first and pass
 * their results to the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.VipV2ClassItemBean
import com.xf.activity.mvp.contract.StartBusinessContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.functions.Consumer

class StartBusinessPresenter : BasePresenter<StartBusinessContract.View>() ,StartBusinessContract.Presenter{

    override fun getClassify(fid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = Api.service.getClassify(fid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        setClassifyData(it)
                    }
                }, Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        // The Disposable exists only once subscribe returns, so it is registered after the call
        // rather than inside an onSubscribe override as the observer-based presenters do.
        addSubscription(disposable)
    }

    fun getVipClassify(fid:String,type:String){
        mRootView?.showLoading()
        Api.request(Api.service.vipV2ClassItem(fid,type),object : BaseShortObserver<BaseResponse<VipV2ClassItemBean>>(this,true){
            override fun onSuccessData(t: BaseResponse<VipV2ClassItemBean>) {
                mRootView?.setVIPClassifyData(t)
            }
        })
    }

}
