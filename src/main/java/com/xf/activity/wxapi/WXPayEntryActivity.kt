/*
 * Receives WeChat payment results and turns them into toasts, a stored preference flag and
 * EventBus events. onCreate builds the IWXAPI and hands it the launching intent, and handleIntent
 * then calls back into this handler; onNewIntent does the same for a reused instance. onResp
 * branches on the result code and always finishes the activity afterwards.
 */
package com.xf.activity.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xf.activity.R
import com.xf.activity.bean.event.ActivePayFailEvent
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.bean.event.SCustomizedRefreshEvent
import com.xf.activity.ui.main.CoursePayActivity
import com.xf.activity.ui.main.CoursePayEnsureActivity
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_result)
        // api is only assigned here, so the non-null assertion in onNewIntent depends on onCreate
        // having run first.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
        api!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this intent instead of
        // the launching one.
        this.intent = intent
        api!!.handleIntent(intent, this)
    }


    /**
     * Requests from WeChat are ignored; only responses do anything.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            0 ->{    // 支付成功后的结果处理
                ToastUtils.showCustomToast("支付成功")
                // getData yields an empty string when nothing is stored, so only an earlier
                // "course" value sets the flag.
                val payType =  getData("payType")
                if("course" == payType){
                    // The flag is stored as the string "true", not a Boolean.
                    saveData("refCourse", "true")
                }
                UtilHelper.sendPaySuccess(this)
                // Closes both payment screens, identified by class simple name, and then posts a
                // refresh event.
                EventBus.getDefault().post(FinishActivityEvent(CoursePayActivity::class.java.simpleName))
                EventBus.getDefault().post(FinishActivityEvent(CoursePayEnsureActivity::class.java.simpleName))
                EventBus.getDefault().post(SCustomizedRefreshEvent(true))
            }
            -1 ->{      // 发生错误后的返回结果
                ToastUtils.showCustomToast(resp.errStr)
                // Both the error and the cancel branches post the same failure event.
                EventBus.getDefault().post(ActivePayFailEvent(true))
            }
            -2 ->{      // 用户取消后的返回结果
                ToastUtils.showCustomToast("用户取消")
                EventBus.getDefault().post(ActivePayFailEvent(true))
            }
            else ->{

            }
        }
        // Any code other than 0, -1 or -2 gets no toast or event.
        finish()
    }


    fun saveData(key:String, value:Any){
        SPUtils.put(key, value)
    }

    fun getData(key:String):String{
        // Whatever type is stored is converted with toString, so a missing key becomes an empty
        // string.
        val s = SPUtils.get(key, "").toString()

        return s
    }

}
