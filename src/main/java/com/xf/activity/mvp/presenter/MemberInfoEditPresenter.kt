/*
 * Saves and reloads the editable profile of a member. editMemberInfo submits the edited fields and
 * getMemberInfo fetches the current values. Each wraps its request in showLoading and
 * dismissLoading and forwards the BaseResponse or an error message to the view. Nothing sequences
 * the two calls, so a load started after a save does not wait for the save to finish.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.MemberInfoBean
import com.xf.activity.mvp.contract.MemberInfoEditContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class MemberInfoEditPresenter:BasePresenter<MemberInfoEditContract.View>(), MemberInfoEditContract.Presenter {


    /**
     * All fifteen parameters are Strings passed positionally to Api.service.editMemberInfo.
     * Swapping two of them here or in a caller still compiles but sends each value in the wrong
     * slot.
     */
    override fun editMemberInfo(uid: String, aid: String, nickname: String, sex: String, tel: String, label: String, classify: String, industry: String, company: String, position: String, region: String, email: String, identity: String, qq_account: String, wx_account: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.editMemberInfo(uid, aid, nickname, sex, tel, label, classify, industry, company, position, region, email, identity, qq_account, wx_account)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.dismissLoading()
                        // The response body is typed Any, so the view receives only the
                        // BaseResponse wrapper for the save, with no typed payload.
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

    /**
     * Unlike the same-named call in MemberDetailPresenter, uid and aid are nullable here and are
     * passed unchecked to Api.service.getMemberInfo.
     */
    override fun getMemberInfo(uid: String?, aid: String?) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getMemberInfo(uid, aid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MemberInfoBean>>() {
                    override fun onSuccess(data: BaseResponse<MemberInfoBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setInfoResultData(data)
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
