/*
 * Runs the settings screen. On start it hides account-only rows when no user id is stored, shows
 * the cache size, and shows either the installed version or a newer version name saved under the
 * "version" key by an earlier update check. Taps on rows open other screens by route path, clear
 * the cache, check for updates or open the store page. Logout asks for confirmation first, then
 * calls the presenter, and a successful result arrives in setResultData, which clears the session
 * and closes the screen.
 */
package com.xf.activity.ui.mine

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import cn.jiguang.junion.data.user.JGUser
import cn.jpush.android.api.JPushInterface

import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.ccr.version.bean.AppInfoBean
import com.ccr.version.listener.AppUpdateListener
import com.ccr.version.utils.UpdateApk
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.mvp.contract.OutLoginContract
import com.xf.activity.mvp.presenter.OutLoginPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.login.CustomizedStudyPlanOneActivity
import com.xf.activity.util.CacheHelper
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.NetworkUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import kotlinx.android.synthetic.main.mine_activity_setting.*

import org.greenrobot.eventbus.EventBus

class MSettingActivity : BaseActivity<OutLoginPresenter>(), OutLoginContract.View {


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_setting

    }


    /**
     * The presenter is created and attached in the initializer, before any lifecycle callback, so
     * it is ready by the time a click calls outLogin.
     */
    init {
        mPresenter = OutLoginPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = getString(R.string.m_setting)
        // No stored uid means nobody is logged in, so the logout and account-safety rows are
        // hidden.
        if (TextUtils.isEmpty(SPUtils.uid)) {
            exit_button.visibility = View.GONE
            account_safe_layout.visibility = View.GONE
        }
        cache_text.text = CacheHelper.getTotalCacheSize(this!!)


        // An empty "version" value means the last update check found nothing newer; otherwise the
        // value is the newer version name.
        if (TextUtils.isEmpty(getData("version"))) {
            version_text.text = "当前为最新版本" + UtilHelper.getVersionCode(this)
        } else {
            version_text.text = "发现新版本" + getData("version")
        }
    }


    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                // When "apply" is "true", back goes to the main screen instead of only closing; it
                // is then reset to "false" so this redirect happens just once.
                if (getData("apply") == "true") {
                    mARouter
                            .build("/com/MainActivity")
                            .navigation()
                    finish()
                    saveData("apply", "false")
                } else {
                    finish()
                }

            }
            R.id.user_service -> {
                mARouter
                        .build("/com/MSettingPersonServiceActivity")
                        .navigation()
            }
            R.id.privacy_policy -> {
                // A stored "user_privacy" address replaces the built-in privacy page.
                var url = if (TextUtils.isEmpty(getData("user_privacy"))) {
                    "https://app.example/mobileWX/app/index.html#/PrivacyAgreement"
                } else {
                    getData("user_privacy")
                }
                mARouter
                        .build("/com/CommonWebViewActivity")
                        .withString("url", url)
                        .withString("shareTitle", "")
                        .withString("shareUrl", "")
                        .withString("shareContent", "")
                        .withString("title", "隐私政策")
                        .navigation()
            }
            R.id.about -> {
                mARouter
                        .build("/com/MAboutActivity")
                        .navigation()
            }

            R.id.account_safe -> {
                mARouter
                        .build("/com/MAccountSafeActivity")
                        .navigation()

            }
            R.id.customize_study -> {
                // The study plan screen opens only when isLogin(true) returns true, and fromType
                // tells that screen it was opened from settings.
                if (SPUtils.isLogin(true)) {
                    mARouter
                            .build("/com/CustomizedStudyPlanOneActivity")
                            .withInt("fromType", CustomizedStudyPlanOneActivity.SETTING_TYPE)
                            .navigation()
                }
            }

            R.id.message -> {
                mARouter
                        .build("/com/MessageActivity")
                        .navigation()
            }
            R.id.cache_layout -> {
                UtilHelper.delDialog(this, "清除缓存", "是否确认清除缓存？", "取消", "清理", object : UtilHelper.DialogClickListener {
                    override fun confirm() {

                        CacheHelper.clearAllCache(mActivity!!)
                        ToastUtils.showCustomToast("缓存清除完成")
                        // After clearing, the label is set to a fixed zero text instead of being
                        // measured again.
                        cache_text.text = "0.00M "
                    }

                })
            }

            R.id.update -> {
                updateCheck()
            }

            R.id.comment -> {
                val packageName = this.packageName
                commentApp(packageName)
            }


            R.id.exit -> {


                // This dialog does not close itself on taps, so both handlers dismiss it. The
                // reference is kept in outDialog so that onDestroy can close it too.
                outDialog = DialogHelper.normalDialogNoDismiss(this, "退出登录",
                        "是否确认退出登录？", "再想想",
                        "确认", object : DialogHelper.DialogClickListener {
                    override fun onClickLeft() {
                        outDialog?.dismiss()
                    }

                    override fun onClickRight() {
                        outDialog?.dismiss()
                        // The result comes back through setResultData on success or through
                        // showError on failure.
                        mPresenter?.outLogin(SPUtils.uid)
                    }
                })
            }


        }
    }

    private var outDialog: NormalDialog? = null

    /**
     * 检查更新
     */
    private
    fun updateCheck() {
        // With no network the method returns before the loading dialog is shown, so there is
        // nothing to stop.
        if (!NetworkUtil.isNetworkAvailable(mActivity!!)) {
            ToastUtils.showCustomToast("当前网络不可用，请检查网络")
            return
        }
        UpdateApk.init(this)
        CustomProgressDialog.showLoading(this, "正在获取最新版本信息...")
        UpdateApk.setmManualUpdateFlg(true)
        UpdateApk.setAppUpdateListener(object : AppUpdateListener {
            override fun onStart() {}
            override fun onCompleted() {
                CustomProgressDialog.stopLoading()
            }

            override fun onError(e: Throwable) {
                CustomProgressDialog.stopLoading()
                ToastUtils.showCustomToast("获取最新版本信息失败")
            }

            override fun onNext(appInfoBean: AppInfoBean, state: Int) {

                //获取当前版本号
                val versionCode = UtilHelper.getAppVersionCode(mActivity!!)
                // When verCode is empty, the label is left alone. Example: an installed code of 12
                // with a server version of "13" saves verCode under "version" and shows the
                // new-version text, while "12" or lower clears the key.
                if (appInfoBean.data.verCode != "") {
                    if (versionCode >= appInfoBean.data.version.toInt()) {
                        version_text.text = "当前为最新版本" + UtilHelper.getVersionCode(mActivity!!)
                        saveData("version", "")
                    } else {
                        saveData("version", appInfoBean.data.verCode)
                        version_text.text = "发现新版本" + (appInfoBean.data.verCode)

                    }
                }
                // States 0 and 1 both show the already-latest toast; any other state shows none.
                when (state) {
                    0 -> {
                        ToastUtils.showCustomToast("当前已是最新版本")
                    }
                    1 -> {
                        ToastUtils.showCustomToast("当前已是最新版本")
                    }
                }
                // Every callback except onStart stops the loading dialog, so it closes after a
                // result, an error or a bare completion.
                CustomProgressDialog.stopLoading()
            }

            override fun onNext(appInfoBean: AppInfoBean) {
                CustomProgressDialog.stopLoading()
            }

        })
    }


    /**
     * Opens the store's details page for the package through a market URI. If no app can handle
     * it, the exception is caught and printed, so the tap does nothing.
     */
    fun commentApp(packaName: String) {
        try {

            val uri = Uri.parse("market://details?id=$packaName")

            val intent = Intent(Intent.ACTION_VIEW, uri)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startRequest() {

    }

    override fun showLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun dismissLoading() {
    }

    /**
     * Runs after a successful logout. It clears the stored login flag, uid and related session
     * keys, signs out of push, IM and aggregated login, posts HomeRefreshEvent(true) so listeners
     * can refresh, and then closes the screen.
     */
    override fun setResultData(data: BaseResponse<*>) {
        saveData("login", false)
        saveData("uid", "")
        saveData("ordinary", "")
        saveData("userType", "")
        saveData("sid", "")
        //注销推送相关
        JPushInterface.clearAllNotifications(mActivity)
        //注销IM
        ImUtils.logout()
        //清除极光聚合登录
        JGUser.getInstance().logout()
        UtilHelper.sendOutLogin(this)
        ToastUtils.showCustomToast("退出登录")

        EventBus.getDefault().post(HomeRefreshEvent(true))
        finish()
    }

    override fun onDestroy() {
        // Closes a confirmation dialog that is still showing, so that it does not outlive the
        // activity's window.
        outDialog?.let {
            if (outDialog?.isShowing as Boolean) {
                outDialog?.dismiss()
            }
        }
        super.onDestroy()
    }

}
