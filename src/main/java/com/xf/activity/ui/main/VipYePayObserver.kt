/*
 * Handles the response to a balance-payment request. On success it shows the server message as a
 * toast and calls UtilHelper.sendPaySuccess. On the base observer's other-result path, type "5"
 * opens a dialog whose right button goes to the recharge screen through ARouter. The loading
 * dialog is stopped in both onComplete and onErrors.
 */
package com.xf.activity.ui.main

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseObserver
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import io.reactivex.disposables.Disposable

class VipYePayObserver(val context: Context) : BaseObserver<BaseResponse<Any>>() {

    override fun onComplete() {
        CustomProgressDialog.stopLoading()
    }

    override fun onDealOtherResult(data: BaseResponse<Any>) {
        // The base handling runs first, before the type "5" dialog check.
        super.onDealOtherResult(data)
        // Type "5": balance too low, offer to recharge
        if ("5" == data.type) {
            val rightTxt: String = context.getString(R.string.tip)
            val tip: String = context.getString(R.string.user_ye_low_tip)
            val left: String = context.getString(R.string.cancel)
            val right: String = context.getString(R.string.to_pay)

            // Only the right-button listener is given, and it navigates to /com/MRechargeActivity.
            DialogHelper.normalDialog(context, rightTxt, tip, left, right,
                object : DialogHelper.DialogClickListenerRight {
                    override fun onClickRight() {
                        ARouter.getInstance().build("/com/MRechargeActivity").navigation()
                    }
                })
        }
    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * The loading dialog is not stopped here. That is left to onComplete.
     */
    override fun onSuccess(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        UtilHelper.sendPaySuccess(context)
    }

    override fun onErrors(e: Throwable) {
        CustomProgressDialog.stopLoading()
    }

}
