/*
 * Drives an activity edit screen with two separate requests: editActive submits thirteen string
 * fields as an edit, and getArea fetches area data for one id. Each method calls checkViewAttached
 * and shows loading, then subscribes an observer. That observer dismisses loading before routing
 * success to setResultData or setAreaResultData and failure to showError. The two calls share only
 * the view and the presenter's subscription handling, so nothing in this class requires them to
 * run in a particular order.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.EditActiveAreaBean
import com.xf.activity.mvp.contract.CEOActiveEditContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.LogUtil

import io.reactivex.disposables.Disposable

class CEOActiveEditPresenter : BasePresenter<CEOActiveEditContract.View>(), CEOActiveEditContract.Presenter {
    /**
     * Parameters are forwarded to the API in exactly the order they are declared, and all are
     * plain strings. A caller that swaps two of them still compiles and silently sends wrong
     * fields.
     */
    override fun editActive(uid: String, id: String, type: String, region_id: String, start_time: String, stime: String, etime: String, province: String, city: String, address: String, lecturer_name: String, price: String, pe_num: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // Logs only province, city, address and price, tab-separated, under the editActive tag
        // before the request goes out.
        LogUtil.i("editActive","$province\t$city\t$address\t$price")
        Api.service.editActive(uid, id, type, region_id, start_time,stime,etime, province, city, address, lecturer_name, price,pe_num).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        mRootView?.setResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    override fun getArea(uid: String, id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getArea(uid, id).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<EditActiveAreaBean>>() {
                    override fun onSuccess(data: BaseResponse<EditActiveAreaBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setAreaResultData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }
}
