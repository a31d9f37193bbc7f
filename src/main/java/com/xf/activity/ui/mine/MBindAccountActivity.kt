/*
 * Lets the user bind or unbind WeChat and QQ accounts and shows a bound email. Binding status
 * lives in local storage as the string flags "isBangWx" and "isBangQQ", read with getData and
 * written with saveData. click either opens a confirm dialog whose confirm asks the presenter to
 * unbind, or starts Umeng platform authorization whose onComplete passes the returned ids and
 * profile to the presenter's bindAccount. The authorize field records which platform is in
 * progress, and setResultData reads it to decide which row and flag to update, so it is set before
 * authorization starts.
 */
package com.xf.activity.ui.mine

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.AccountBindContract
import com.xf.activity.mvp.presenter.AccountBindPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

class MBindAccountActivity : BaseActivity<AccountBindPresenter>(), AccountBindContract.View {
    /**
     * For WeChat this holds the "unionid" from authorization, for QQ the "openid"; it is sent as
     * the account key to bindAccount.
     */
    var unionid: String? = null

    /**
     * Set in click just before authorization starts and read later by setResultData, where any
     * value other than "1" is treated as QQ.
     */
    var authorize = "1" // 1. 微信  2.QQ
    /**
     * name and img come from the latest authorization's profile map; name is shown and saved as
     * the WeChat nickname after a successful bind.
     */
    var name: String? = null
    var img: String? = null

    init {
        //获取MVP中的P层
        mPresenter = AccountBindPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).setText("账号绑定")
        // Only the exact value "1" counts as bound, so a "0" written by unBandWxOrQQResult or a
        // missing entry leaves the layout's default text.
        if (!TextUtils.isEmpty(getData("isBangWx")) && getData("isBangWx") == "1") {
            findViewById<TextView>(R.id.wx_status_text).setText(getData("wx_nickname"))
        }
        if (!TextUtils.isEmpty(getData("isBangQQ")) && getData("isBangQQ") == "1") {
            findViewById<TextView>(R.id.qq_status_text).setText("已绑定")
        }

        if (!TextUtils.isEmpty(getData("email")) && (getData("email") != "未认证" || !TextUtils.isEmpty(getData("email")))) {
            findViewById<TextView>(R.id.email_text).setText(getData("email"))
        }
    }

    override fun click(v: View) {
        if (v?.id == R.id.back_btn) {
            finish()
        } else if (v?.id == R.id.wx_bind) {
            // The stored flag decides the action: if bound, a confirm dialog leads to unbinding
            // with type "1"; otherwise a new authorization starts.
            if (getData("isBangWx") == "1") {
                UtilHelper.delDialog(mActivity, getString(R.string.tip), String.format(getString(R.string.unbind_tip), "微信"), getString(R.string.cancel), getString(R.string.sure), object : UtilHelper.DialogClickListener {
                    override fun confirm() {
                        mPresenter?.appUnBandWxOrQQ("1")
                    }
                })
            } else {
                // Only the WeChat path checks that the client is installed; the QQ path starts
                // authorization directly.
                if (wxApi!!.isWXAppInstalled) {
                    // The loading dialog opened here is closed in onComplete, onError or onCancel,
                    // and also by dismissLoading and showError.
                    CustomProgressDialog.showLoading(this, "正在进行授权绑定。。。")
                    authorize = "1"
                    authorization(SHARE_MEDIA.WEIXIN)
                } else {
                    ToastUtils.showCustomToast("请下载微信客户端后进行授权!")
                }
            }

        } else if (v?.id == R.id.qq_bind) {
            if (getData("isBangQQ") == "1") {
                UtilHelper.delDialog(mActivity, getString(R.string.tip), String.format(getString(R.string.unbind_tip), "QQ"), getString(R.string.cancel), getString(R.string.sure), object : UtilHelper.DialogClickListener {
                    override fun confirm() {
                        mPresenter?.appUnBandWxOrQQ("2")
                    }
                })
            } else {
                CustomProgressDialog.showLoading(this, "正在进行授权绑定。。。")
                authorize = "2"
                authorization(SHARE_MEDIA.QQ)
            }

        } else if (v?.id == R.id.email_bind) {
            getMARouter().build("/com/MBindEmailActivity").navigation()
        }
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    /**
     * Runs after bindAccount succeeds; the row to update is chosen from authorize rather than from
     * the response body.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        when (authorize) {
            "1" -> {
                findViewById<TextView>(R.id.wx_status_text).setText(name)
                saveData("isBangWx", "1")
                saveData("wx_nickname", "$name")
            }
            else -> {
                findViewById<TextView>(R.id.qq_status_text).setText("已绑定")
                saveData("isBangQQ", "1")
            }
        }
    }

    override fun startRequest() {

    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_bind_account
    }

    /**
     * type echoes the value passed to appUnBandWxOrQQ, "1" for WeChat and "2" for QQ; the flag is
     * set to "0" so the next tap takes the bind path.
     */
    override fun unBandWxOrQQResult(data: BaseResponse<Any>, type: String) {
        if (type == "2") {
            findViewById<TextView>(R.id.qq_status_text).setText("未绑定")
            saveData("isBangQQ", "0")
        }
        if (type == "1") {
            findViewById<TextView>(R.id.wx_status_text).setText("未绑定")
            saveData("isBangWx", "0")
        }
        ToastUtils.showCustomToast(data.message)
    }


    //umeng第三方授权
    private fun authorization(platform: SHARE_MEDIA) {
        // getPlatformInfo runs the platform authorization and hands the user's profile map to this
        // listener.
        UMShareAPI.get(this).getPlatformInfo(this, platform, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                LogUtil.d("AuthTag", "onStart 授权开始")
            }

            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                LogUtil.d("AuthTag", "onComplete 授权完成")
                CustomProgressDialog.stopLoading()
                val uid = map?.get("uid")
                val openid = map?.get("openid")
                // WeChat accounts are keyed by unionid and QQ accounts by openid.
                unionid = if (share_media == SHARE_MEDIA.WEIXIN) {
                    map?.get("unionid")
                } else {
                    map?.get("openid")
                }
                val expiration = map?.get("expires_in")
                name = map?.get("name")
                val gender = map?.get("gender")
                img = map?.get("iconurl")
                LogUtil.d("AuthTag", "userid:$uid")
                LogUtil.d("AuthTag", "openid:$openid")
                LogUtil.d("AuthTag", "unionid:$unionid")
                LogUtil.d("AuthTag", "expires_in:$expiration")
                LogUtil.d("AuthTag", "name:$name")
                LogUtil.d("AuthTag", "gender:$gender")
                LogUtil.d("AuthTag", "iconurl:$img")
                LogUtil.d("AuthTag", "authorize:$authorize")
                // Missing openid, name or icon are sent as empty strings; the user is identified
                // by the current value of SPUtils.uid.
                mPresenter?.bindAccount(SPUtils.uid, unionid!!, authorize, openid
                        ?: "", name ?: "", img ?: "")
            }

            // Failure and cancel only log and close the dialog; nothing is sent, and authorize
            // keeps the platform last tried.
            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                LogUtil.d("AuthTag", "onError 授权失败")
                CustomProgressDialog.stopLoading()
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                LogUtil.d("AuthTag", "onCancel 授权取消")
                CustomProgressDialog.stopLoading()
            }
        })
    }


}
