/*
 * Loads the current user's commission and money summaries, submits withdrawal requests and binds
 * an account, passing each server reply to the attached view. Every request except bindAccount
 * reads the user id from SPUtils.uid and goes through Api.request with a BaseShortObserver tied to
 * this presenter. bindAccount builds its own Rx chain instead, so it registers its subscription
 * and handles errors itself.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CommissionIndexBean
import com.xf.activity.mvp.contract.MineCommissionContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import io.reactivex.disposables.Disposable

class MCommissionIndexPresenter : BasePresenter<MineCommissionContract.View>(), MineCommissionContract.Presenter {

    /**
     * Shows loading, then hands only the response's data to setResultData; getmoneyIndex delivers
     * to the same callback with the same bean type, so the view cannot tell which request produced
     * a result.
     */
    override fun getCommisIndex() {
        mRootView?.showLoading()
        Api.request(Api.service.getCommissionIndex(SPUtils.uid),object :BaseShortObserver<BaseResponse<CommissionIndexBean>>(this,true)
        {
            override fun onSuccessData(t: BaseResponse<CommissionIndexBean>) {
                mRootView?.setResultData(t.data)
            }
        })
    }

    fun getmoneyIndex() {
        mRootView?.showLoading()
        Api.request(Api.service.getmoneyIndex(SPUtils.uid),object :BaseShortObserver<BaseResponse<CommissionIndexBean>>(this,true)
        {
            override fun onSuccessData(t: BaseResponse<CommissionIndexBean>) {
                mRootView?.setResultData(t.data)
            }
        })
    }

    /**
     * Both withdrawal methods report to setTiXianResultData with the full response and show no
     * loading indicator here; openid and unionid default to "" when the caller omits them.
     */
    fun commisDepo(name: String, money: String,openid:String?="",unionid:String?="") {
        Api.request(Api.service.commisDepo(SPUtils.uid,name, money,openid,unionid),object :BaseShortObserver<BaseResponse<Any>>(this,false,true)
        {
            override fun onSuccessData(t: BaseResponse<Any>) {
                mRootView?.setTiXianResultData(t)
            }
        })
    }

    /**
     * Uses the uid argument rather than SPUtils.uid, and switches threads with
     * SchedulerUtils.ioToMain so the view callback runs on the main thread.
     */
    fun bindAccount(uid: String, baoshi: String, type: String,openid:String,nickname:String,headimgurl:String ) {
        Api.service.bindAccount( uid,  baoshi,  type,openid,nickname,headimgurl)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    // Calls super before registering the Disposable with the presenter through
                    // addSubscription.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                    // Failures become a toast instead of a view callback, so the view is never
                    // told that binding failed.
                    override fun onErrors(throwable: Throwable) {
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                    }
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.bindWxResult(data)
                    }
                })
    }
    fun moneyWithdraw(name: String, money: String) {
        Api.request(Api.service.moneyWithdraw(SPUtils.uid,name, money),object :BaseShortObserver<BaseResponse<Any>>(this,false,true)
        {
            override fun onSuccessData(t: BaseResponse<Any>) {
                mRootView?.setTiXianResultData(t)
            }
        })
    }
}
