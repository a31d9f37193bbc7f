/*
 * Fetches a page of MyCourseBean items for a uid, deletes a course by id, and sends a sort-change
 * request, reporting each result to the attached MyCourseContract.View. getMyCourse and
 * delMyCourse each subscribe a BaseObserver to a call on Api.getService(), pass its Disposable to
 * addSubscription, and send failures through ExceptionHandle to showError. comMyCourseChangeSort
 * goes through Api.request with a BaseShortObserver that overrides only onSuccessData. Every view
 * call uses mRootView?., so a null view skips it silently.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.MyCourseBean
import com.xf.activity.mvp.contract.MyCourseContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import io.reactivex.disposables.Disposable

class MyCoursePresenter : BasePresenter<MyCourseContract.View>(),MyCourseContract.Presenter{
    override fun getMyCourse(uid: String, page: Int, number: String) {
        // Loading is shown before the request and dismissed in both onSuccess and onErrors, so
        // either outcome closes it.
        mRootView?.showLoading()
        Api.getService().getMyCourse(uid, page, number)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArrayList<MyCourseBean>>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<MyCourseBean>>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    // Kotlin evaluates arguments left to right, so errorCode is read only after
                    // handleException has processed this throwable.
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // super.onSubscribe runs first so BaseObserver sees the Disposable before it
                    // goes to addSubscription.
                    addSubscription(d)
                }
            })
    }

    override fun delMyCourse(uid: String, id: Int) {
        // Unlike getMyCourse, this request neither shows nor dismisses loading.
        Api.getService().delMyCourse(uid, id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {

                override fun onSuccess(data: BaseResponse<Any>) {
                    ToastUtils.showCustomToast(data.message)
                    // The view is handed the id that was requested, not anything taken from the
                    // response.
                    mRootView?.setDelResultData(id)
                }
                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    fun comMyCourseSort(id: Int, type: String){}
    fun comMyCourseChangeSort(id: String){
        // The uid comes from SPUtils.getUid() rather than from a parameter, unlike getMyCourse and
        // delMyCourse.
        Api.request(Api.getService().comMyCourseChangeSort(SPUtils.getUid(), id),object :
            BaseShortObserver<BaseResponse<Any>>(this,false,true){
            override fun onSuccessData(t: BaseResponse<Any>) {
                ToastUtils.showCustomToast(t.message)
                mRootView?.removeItemSortSuccess()
            }
        })
    }
}
