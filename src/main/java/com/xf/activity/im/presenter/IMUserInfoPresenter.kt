/*
 * Backs a chat-room member card: it loads the clicked member's profile, mutes a member for a
 * number of minutes, and sends a quit-group request for a user. Each call goes through Api.request
 * with a BaseShortObserver bound to this presenter. Results reach the view through mRootView, and
 * each update is skipped while mRootView is null.
 */
package com.xf.activity.im.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.ImClickUserInfoBean
import com.xf.activity.bean.ImForbiddenTimeBean
import com.xf.activity.im.contract.IMUserInfoContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.ToastUtils

/**  聊天室成员资料卡： 点击单个成员时展现，禁言作用 */
class IMUserInfoPresenter : BasePresenter<IMUserInfoContract.View<ImClickUserInfoBean>>(), IMUserInfoContract.Presenter<ImClickUserInfoBean> {

    /**
     * Nothing is sent unless gid and toUid are both non-null and non-blank. On success the whole
     * response, not just its data, goes to setResultData.
     */
    override fun imUserInfo(gid: String?, toUid: String?) {
        gid?.let {
            if (it.isNotBlank()) {
                toUid?.let { it ->
                    if (it.isNotBlank()) {
                        Api.request(Api.getService().imUserInfo(gid = gid,uid = toUid), object : BaseShortObserver<BaseResponse<ImClickUserInfoBean>>(this@IMUserInfoPresenter, true, false) {
                            override fun onSuccessData(t: BaseResponse<ImClickUserInfoBean>) {
                                mRootView?.setResultData(t)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Mutes userId in gid for the given number of minutes. The view receives the server's mute
     * value, with null passed on as an empty string, and the server message is shown as a toast.
     */
    override fun forbiddenUserTime(gid: String, userId: String, minute: Int) {
        Api.request(Api.getService().imBannedGroup(gid = gid,userId = userId,minute = minute), object : BaseShortObserver<BaseResponse<ImForbiddenTimeBean>>(this@IMUserInfoPresenter, false, true) {
            override fun onSuccessData(t: BaseResponse<ImForbiddenTimeBean>) {
                mRootView?.onForbiddenTime(t.data.mute ?: "")
                ToastUtils.showCustomToast(t.message)
            }
        })
    }

    /**
     * Only the server's message is shown. The view is not notified, so any refresh after the quit
     * must be triggered elsewhere.
     */
    override fun imQuitGroup(gid: String, userId: String) {
        Api.request(Api.getService().imQuitGroup(gid = gid,userId = userId), object : BaseShortObserver<BaseResponse<Any>>(this@IMUserInfoPresenter, false, true) {
            override fun onSuccessData(t: BaseResponse<Any>) {
                ToastUtils.showCustomToast(t.message)
            }
        })
    }
}
