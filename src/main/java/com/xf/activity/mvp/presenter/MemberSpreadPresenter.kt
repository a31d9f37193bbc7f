/*
 * Loads how members are spread for a uid, type and province and shows the list in the view.
 * getMemberSpread shows loading and calls getMemberDistribution through ioToMain. It then
 * dismisses loading before calling either setResultData or showError.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MemberSpreadBean
import com.xf.activity.mvp.contract.MemberSpreadContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class MemberSpreadPresenter:BasePresenter<MemberSpreadContract.View>() , MemberSpreadContract.Presenter {

    /**
     * type and province are Strings forwarded unchanged; there are no paging parameters, so the
     * view receives the whole ArrayList in one call.
     */
    override fun getMemberSpread(uid: String, type: String, province: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getMemberDistribution(uid, type, province)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<MemberSpreadBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<MemberSpreadBean>>) {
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

}
