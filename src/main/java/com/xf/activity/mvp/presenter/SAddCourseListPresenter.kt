/*
 * Loads pages of courses for a list view from either a personal or a company source, and can send
 * a course check. Both list loaders show loading, send the request through Api.request with a
 * fixed page size of "10" and the stored SPUtils.uid, and pass the whole response to
 * setListResultData. checkCourse instead subscribes a BaseObserver directly and registers its
 * Disposable with addSubscription.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CheckCourseBean
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import io.reactivex.disposables.Disposable

class SAddCourseListPresenter : BasePresenter<BaseListContract.View<List<PersonBarBean.Course>>>(),
        BaseListContract.Presenter<List<PersonBarBean.Course>> {

    fun getListData(id: String, page: Int) {
        mRootView?.showLoading()
        // page is passed as an Int, while the page size goes as the string "10"; id comes from the
        // caller, but the user id is always read from SPUtils.
        Api.request(Api.getService().personCourse(SPUtils.uid, id, page, "10"),
                object : BaseShortObserver<BaseResponse<List<PersonBarBean.Course>>>(this, true) {
                    override fun onSuccessData(t: BaseResponse<List<PersonBarBean.Course>>) {
                        mRootView?.setListResultData(t)
                    }
                })
    }

    fun getCompanyListData(id: String, comid: String, tel: String, page: Int, type: String?) {
        mRootView?.showLoading()
        // A null type is sent as "1"; comid and tel are passed as given.
        Api.request(Api.getService().companyCourse(SPUtils.uid, id, comid, tel, page, "10", type
                ?: "1"), object : BaseShortObserver<BaseResponse<List<PersonBarBean.Course>>>(this, true) {
            override fun onSuccessData(t: BaseResponse<List<PersonBarBean.Course>>) {
                mRootView?.setListResultData(t)
            }
        })
    }

    fun checkCourse(comid: String, courseid: String, type: String, tel: String) {
        Api.getService()
                .checkCourse(comid, courseid, type, tel)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CheckCourseBean>>() {
                    override fun onSuccess(t: BaseResponse<CheckCourseBean>) {

                    }

                    override fun onErrors(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

}
