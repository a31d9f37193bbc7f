/*
 * Loads and updates the data for a course detail screen through Api.service: red packet, study
 * progress, course detail, catalog, comments, new comments, play records and collecting. Each
 * method checks that a view is attached, starts one request, applies SchedulerUtils.ioToMain and
 * subscribes a BaseObserver. On success the whole BaseResponse goes to the matching view setter.
 * On error, ExceptionHandle's message and errorCode go to showError. Every Disposable is handed to
 * addSubscription. The red packet, progress, detail and comment-list calls wrap their request in
 * showLoading and dismissLoading, and the others show no loading indicator.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.CourseAddCommentBean
import com.xf.activity.bean.CourseCatalogBean
import com.xf.activity.bean.CourseCommentBean
import com.xf.activity.bean.CourseDetailBean
import com.xf.activity.bean.CourseRedPacketBean
import com.xf.activity.bean.StudyProgressBean
import com.xf.activity.mvp.contract.CourseDetailContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CourseDetailPresenter : BasePresenter<CourseDetailContract.View>(), CourseDetailContract.Presenter {
    /**
     * Requests the red packet for user uid and course cid and passes the raw response to
     * setRedPacketResult; no status inside the response is checked here, so the view has to
     * interpret it.
     */
    override fun getRedPacket(uid: String, cid: String) {
        // Checked before the loading indicator is shown or the request is built, so both steps
        // assume an attached view.
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getRedPacket(uid, cid).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CourseRedPacketBean>>() {
                    override fun onSuccess(data: BaseResponse<CourseRedPacketBean>) {
                        // Every showLoading above is matched by a dismissLoading on the success
                        // callback and on the error callback, whichever way the request ends.
                        mRootView?.dismissLoading()
                        mRootView?.setRedPacketResult(data)
                    }

                    override fun onErrors(throwable: Throwable) {
                        mRootView?.dismissLoading()
                        // Kotlin evaluates arguments left to right, so handleException runs on
                        // this throwable before errorCode is read; swapping the two arguments
                        // would read errorCode first.
                        mRootView?.showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                    }

                    // super.onSubscribe runs first so BaseObserver's own handling still happens,
                    // then the Disposable is registered with this presenter.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Follows the same flow as getRedPacket for study progress. Calls made together each show and
     * dismiss the indicator on their own, so the first request to finish dismisses it while
     * another may still be running.
     */
    override fun getStudyProgress(uid: String, cid: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getStudyProgress(uid, cid).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<StudyProgressBean>>() {
                    override fun onSuccess(data: BaseResponse<StudyProgressBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setStudyProgressResult(data)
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
     * cid may be null and is passed to the service unchanged, while liveId is required; the
     * response goes to setDetailResultData.
     */
    override fun getCourseDetail(uid: String, cid: String?, liveId: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getCourseDetail(uid, cid, liveId).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CourseDetailBean>>() {
                    override fun onSuccess(data: BaseResponse<CourseDetailBean>) {
                        mRootView?.dismissLoading()
                        mRootView?.setDetailResultData(data)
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
     * Unlike getCourseDetail, no loading indicator is shown or dismissed here; a null cid is
     * passed through, and errors still reach showError.
     */
    override fun getCourseCatalog(uid: String, cid: String?) {
        checkViewAttached()
        Api.service.getCourseCatalog(uid, cid).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CourseCatalogBean>>() {
                    override fun onSuccess(data: BaseResponse<CourseCatalogBean>) {
                        mRootView?.setCatalogResultData(data)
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

    /**
     * Fetches one page of comments, with page passed as an Int and number as a String; the list
     * arrives inside the BaseResponse and is handed over whole to setCommentResultData.
     */
    override fun getCourseComment(cid: String, page: Int, number: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getCourseComment(cid, page, number).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<ArrayList<CourseCommentBean>>>() {
                    override fun onSuccess(data: BaseResponse<ArrayList<CourseCommentBean>>) {
                        mRootView?.dismissLoading()
                        mRootView?.setCommentResultData(data)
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
     * Posts a comment with its start value and content without a loading indicator; the result
     * goes to setAddCommentResultData.
     */
    override fun addCourseComment(uid: String, cid: String, start: String, content: String) {
        checkViewAttached()
        Api.service.addCourseComment(uid, cid, start, content).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CourseAddCommentBean>>() {
                    override fun onSuccess(data: BaseResponse<CourseAddCommentBean>) {
                        mRootView?.setAddCommentResultData(data)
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

    override fun submitPlayRecord(uid: String, cid: String, completed: String, source: String) {
        checkViewAttached()
        Api.service.submitPlayRecord(uid, cid, completed, source).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(data: BaseResponse<Any>) {
                        mRootView?.setRecordResultData(data)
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

    override fun collectCourse(uid: String, cid: String) {
        checkViewAttached()
        Api.service.collectCourse(uid, cid).compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<CourseAddCommentBean>>() {
                    override fun onSuccess(data: BaseResponse<CourseAddCommentBean>) {
                        mRootView?.setCollectResultData(data)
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
}
