/*
 * Fetches a teacher's introduction by either tuid or tid and delivers the response to the view
 * through setResultData. The two ids are first reduced so that at most one of them is non-empty,
 * then the request runs through Api.request with a BaseShortObserver tied to this presenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.FamousIntroBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class TeacherManagerNewPresenter : BasePresenter<BaseContract.View<FamousIntroBean>>(), BaseContract.Presenter<FamousIntroBean> {

    /**
     * tuid、tid 传一个参数
     */
    fun famousIntro(tuid: String?, tid: String?) {
        // tu becomes "" only when tuid is blank and tid is not, so tuid is kept whenever it has a
        // value; for example, tuid "5" and tid "7" give tu "5".
        val tu = if (tuid.isNullOrBlank() && !tid.isNullOrBlank()) "" else tuid
        // tid is used only when tuid is blank, so tuid "5" with tid "7" sends ti "", while a null
        // tuid with tid "7" sends tu "" and ti "7".
        val ti = if (tuid.isNullOrBlank()) tid else ""
        mRootView?.showLoading()
        Api.request(Api.service.famousIntro(SPUtils.uid, tu ?: "", ti ?: "")
            , object : BaseShortObserver<BaseResponse<FamousIntroBean>>(this, true) {
            override fun onSuccessData(t: BaseResponse<FamousIntroBean>) {
                mRootView?.setResultData(t)
            }
        })
    }
}
