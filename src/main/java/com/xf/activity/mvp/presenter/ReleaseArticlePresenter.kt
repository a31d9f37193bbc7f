/*
 * Loads, edits and publishes articles and knowledge entries for ReleaseArticleContract.View.
 * getArticle and releaseArticle check the view, show loading, and subscribe on ioToMain. They then
 * dismiss loading on both outcomes and pass the response or error to the view. getKnowLedge and
 * knowledgeDetail fetch data without a loading indicator; knowledgeDetail goes through Api.request
 * with a BaseShortObserver that overrides only the success path. releaseKnowledge URL-encodes the
 * body itself and, instead of calling the view, closes CustomProgressDialog, broadcasts a
 * KnowLedgeListRefreshEvent, shows a toast and finishes the given Activity.
 */
package com.xf.activity.mvp.presenter

import android.app.Activity
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.ArticleEditDetailBean
import com.xf.activity.bean.KnowledgeListBean
import com.xf.activity.bean.event.KnowLedgeListRefreshEvent
import com.xf.activity.mvp.contract.ReleaseArticleContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog
import io.reactivex.disposables.Disposable
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus

class ReleaseArticlePresenter : BasePresenter<ReleaseArticleContract.View>(), ReleaseArticleContract.Presenter {
    fun getKnowLedge() {
        // Calls knowledgeAdd with fixed values: 1, the stored uid, four empty strings and 0. The
        // reply goes to setDetailResultData, the same callback getArticle uses, so the view
        // handles both through one path.
        Api.service.knowledgeAdd(1,SPUtils.getUid(),"","","","",0)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :BaseObserver<BaseResponse<ArticleEditDetailBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
                override fun onSuccess(data: BaseResponse<ArticleEditDetailBean>) {
                    mRootView?.setDetailResultData(data)
                }
                override fun onErrors(throwable: Throwable) {
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }
            })

    }

    override fun getArticle(uid: String, id: String, type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.getArticleDetail(uid, id, type)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<ArticleEditDetailBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

                override fun onSuccess(data: BaseResponse<ArticleEditDetailBean>) {
                    // In both callbacks loading is dismissed before the data or error is
                    // delivered, so the view never receives a result while the indicator is still
                    // up.
                    mRootView?.dismissLoading()
                    mRootView?.setDetailResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }
            })
    }


    fun knowledgeDetail(kid: String) {
        // The uid comes from SPUtils.getUid() rather than a parameter. Because only onSuccessData
        // is overridden, failures are handled inside BaseShortObserver according to the named
        // arguments passed to it.
        Api.request(Api.service.knowledgeDetail(SPUtils.getUid(),kid),object :
            BaseShortObserver<BaseResponse<KnowledgeListBean>>(this,dismissLoading = false, errorOnlyToast = true){
            override fun onSuccessData(t: BaseResponse<KnowledgeListBean>) {
                mRootView?.setKnowLedgeData(t)
            }

        })
    }

    override fun releaseArticle(uid: String, title: String, content: String, img_jsonstr: String, publish: String, cid: String) {
        // title, content and the other fields are forwarded unchanged. Unlike releaseKnowledge,
        // which URL-encodes its body first, this method sends content exactly as given.
        checkViewAttached()
        mRootView?.showLoading()
        Api.service.releaseArticle(uid, title, content, img_jsonstr, publish, cid)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<Any>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

                override fun onSuccess(data: BaseResponse<Any>) {
                    mRootView?.dismissLoading()
                    mRootView?.setResultData(data)
                }

                override fun onErrors(throwable: Throwable) {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(throwable),ExceptionHandle.errorCode)
                }
            })
    }

    fun releaseKnowledge(activity: Activity, type: Int, kid: String, title: String, content: String, img_jsonstr: String, status: Int) {
        LogUtil.i("releaseKnowledge", content)
        var encodedContent = ""
        // Null or blank content leaves encodedContent empty, so a body made only of spaces is sent
        // empty rather than encoded.
        if(!content.isNullOrBlank()){
            // URLEncoder with utf-8 turns spaces into '+' and a literal '+' into %2B, so the
            // replace below touches only former spaces. For example, "a b+c" becomes "a+b%2Bc" and
            // then "a b%2Bc".
            encodedContent = URLEncoder.encode(content, "utf-8")
            // spaces encoded as '+' are sent back as plain spaces
            encodedContent = encodedContent.replace("+"," ")
        }
        Api.service.knowledgeAddTwo(type,SPUtils.getUid(),kid,title,encodedContent,img_jsonstr,status)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object :BaseObserver<BaseResponse<Any>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }

                override fun onSuccess(data: BaseResponse<Any>) {
                    // stopLoading runs first on both outcomes, so the dialog closes before the
                    // toast appears.
                    CustomProgressDialog.stopLoading()
                    // The refresh event is posted before activity.finish() is called, so
                    // subscribers to KnowLedgeListRefreshEvent receive it first.
                    EventBus.getDefault().post(KnowLedgeListRefreshEvent(true))
                    ToastUtils.showCustomToast(data.message)
                    // The captured Activity is finished only on success. On error it stays open,
                    // and a toast shows the handled message.
                    activity.finish()
                }

                override fun onErrors(throwable: Throwable) {
                    CustomProgressDialog.stopLoading()
                    ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                }

            })
    }
}
