/*
 * Loads a page of PapersListItemBean entries for an id and passes them to a PapersListContract
 * view through setPapersListData. After the attachment check, the request runs through the
 * ioToMain transformer. Both outcomes call dismissLoading, though showLoading is not called in
 * this method.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.PapersListItemBean
import com.xf.activity.mvp.contract.PapersListContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PapersListPresenter : BasePresenter<PapersListContract.View>(), PapersListContract.Presenter {
    //获取试题列表
    override fun getPapersList(id: String,page: Int,number: String) {
        checkViewAttached()
        // id, page and number are forwarded unchanged, page as an Int and number as a String.
        Api.getService().getPapersList(id,page,number)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<PapersListItemBean>>>() {

                    override fun onSuccess(data: BaseResponse<ArrayList<PapersListItemBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setPapersListData(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so errorCode is read after
                        // handleException has processed this throwable.
                        mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                    }

                    // The Disposable goes to addSubscription after BaseObserver's own handling,
                    // joining the presenter's other tracked requests.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                })

    }

}
