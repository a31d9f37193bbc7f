/*
 * Handles the HTTP reply to a privilege-opening submission. It stops the loading dialog, then
 * picks an outcome from the JSON "result" and "type" fields. For vipType "7", success opens the
 * agency order payment screen with the server's share data and the submitted bean. For any other
 * vipType, success shows the message and reloads the activity's web view through
 * ReloadWebViewRunnable. Result and type both "0" opens a low-balance dialog whose listener leads
 * to recharge.
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.xf.activity.R
import com.xf.activity.bean.HelperWebBean
import com.xf.activity.bean.OpenPrivilegeSubmitBean
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * 开通特权提交回调
 */
class PrivilegeSubmitCallback(val activity: CommonWebViewActivity, private val vipType: String?, private val mOpenPrivilegeSubmitBean: OpenPrivilegeSubmitBean) :
    Callback {
    /**
     * Runs on an OkHttp background thread, so the toast is posted to the UI thread.
     */
    override  fun onFailure(call: Call, e: IOException) {
        CustomProgressDialog.stopLoading()
        // The message is read here, before posting, and may be null.
        val message = e.message
        activity.runOnUiThread { ToastUtils.showCustomToast(message) }
    }

    @Throws(IOException::class)
    override  fun onResponse(call: Call, response: Response) {
        // The loading dialog is closed before the body is read, whatever the outcome.
        CustomProgressDialog.stopLoading()

        //正常的时候可以拿到json数据了
        val responseString = response.body()?.string()
        // The body is parsed before the status check; a body that is not JSON, or lacks
        // "type", "result" or "message", yields empty strings for them.
        val jsonObject = try { JSONObject(responseString ?: "") } catch (e: JSONException) { JSONObject() }
        // optString turns numbers into text, so {"type":1} compares equal to "1" just as
        // {"type":"1"} does.
        val type = jsonObject.optString("type")
        val result = jsonObject.optString("result")
        val message = jsonObject.optString("message")
        // isSuccessful means an HTTP status from 200 to 299. Any other status ignores the JSON and
        // shows the HTTP reason phrase.
        if (response.isSuccessful) {
            // Only vipType "7" goes to a separate payment screen; any other value, null included,
            // takes the else branch.
            if ("7" == vipType) {
                // Example: {"result":"1","type":"1","data":{...}} matches here, but
                // {"result":"1","type":"0"} falls through to the message toast.
                if ("1" == result && "1" == type) {
                    // The body is parsed a second time, into HelperWebBean. A missing data object
                    // makes each extra below null.
                    val helperWebBean = Gson().fromJson(responseString, HelperWebBean::class.java)
                    ARouter.getInstance().build("/com/AgenceOrderPayActivity").withString("tmp_key", helperWebBean.data?.tmp_key).withString("expire_time", helperWebBean.data?.expire_time).withString("share_url", helperWebBean.data?.share_url).withString("share_title", helperWebBean.data?.share_title)
                        .withString("share_desc", helperWebBean.data?.share_desc).withParcelable("OpenPrivilegeSubmitBean", mOpenPrivilegeSubmitBean).navigation()
                } else if ("0" == result && "0" == type) {
                    //余额不足 需要充值
                    activity.runOnUiThread { DialogHelper.defaultTitleBtnDialog(activity.mActivity!!, activity.getString(R.string.yue_empty_tip), PrivilegeOrderRechargeListener()) }
                } else {
                    // Toasts here are posted to the UI thread, since this is a background thread.
                    activity.runOnUiThread { ToastUtils.showCustomToastLong(message) }
                }
            } else {
                // The checks run in the opposite order to the "7" branch, but the pairs are the
                // same, so the outcome is unchanged.
                if ("0" == result && "0" == type) {
                    //余额不足 需要充值
                    activity.runOnUiThread { DialogHelper.defaultTitleBtnDialog(activity.mActivity!!, activity.getString(R.string.yue_empty_tip), PrivilegeRechargeListener()) }
                } else if ("1" == result && "1" == type) {
                    // The toast and the reload are posted as two runnables in this order, so the
                    // message is queued before the page reloads.
                    activity.runOnUiThread { ToastUtils.showCustomToastLong(message) }
                    activity.runOnUiThread(ReloadWebViewRunnable(this))
                } else {
                    // Any other pair, such as result "1" with type "0", only shows the server
                    // message, which may be empty.
                    activity.runOnUiThread { ToastUtils.showCustomToastLong(message) }
                }
            }
        } else {
            // response.message() is the HTTP reason phrase, for example "Not Found" for a 404.
            val reason = response.message()
            activity.runOnUiThread { ToastUtils.showCustomToast(reason) }
        }
    }
}
