/*
 * Sends the user through ARouter either to "/com/VipOpenActivity", flagged isFromVerticalVideo and
 * carrying cid, or to "/com/CoursePayActivity" with cid, liveId and ONLY_COURSE_PRICE_TYPE, and
 * then dismisses the dialog.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.bean.ShuVideoBean
import com.xf.activity.ui.main.CoursePayEnsureActivity


class VideoDetailPrivilegeClickListener(private val cdBean: ShuVideoBean?, private val liveId: String, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // As in the price listener, cdBean must be non-null by click time, since a null bean
        // reaches the !! in the else branch.
        if (cdBean?.isBuy == "0") {
            if (cdBean?.isPurchase == true) {
                if (cdBean?.company_price.isNullOrBlank()) {
                    ARouter.getInstance().build("/com/VipOpenActivity")
                        .withBoolean("isFromVerticalVideo", true)
                        .withString("cid", cdBean!!.cid).navigation()
                } else if (cdBean?.money.isNullOrBlank()) {
                    ARouter.getInstance().build("/com/VipOpenActivity")
                        .withBoolean("isFromVerticalVideo", true)
                        .withString("cid", cdBean!!.cid)
                        .navigation()
                } else {
                    // This is the only route to course payment: isBuy "0", isPurchase true, and
                    // both company_price and money non-blank. A blank in either field, or any
                    // other isBuy value, opens the VIP page instead.
                    ARouter.getInstance().build("/com/CoursePayActivity")
                        .withString("cid", cdBean!!.cid)
                        .withString("liveId", liveId)
                        .withInt("priceType", CoursePayEnsureActivity.ONLY_COURSE_PRICE_TYPE)
                        .navigation()
                }
            } else {
                ARouter.getInstance().build("/com/VipOpenActivity")
                    .withBoolean("isFromVerticalVideo", true)
                    .withString("cid", cdBean!!.cid).navigation()
            }
        } else {
            ARouter.getInstance().build("/com/VipOpenActivity")
                .withBoolean("isFromVerticalVideo", true)
                .withString("cid", cdBean!!.cid).navigation()
        }
        dialog.dismiss()
    }
}
