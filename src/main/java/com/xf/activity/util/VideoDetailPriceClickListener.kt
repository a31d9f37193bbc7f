/*
 * Opens "/com/CoursePayActivity" through ARouter with the bean's cid on every branch, then
 * dismisses the dialog; the nested checks only decide whether a priceType extra is added.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.bean.ShuVideoBean
import com.xf.activity.ui.main.CoursePayEnsureActivity


class VideoDetailPriceClickListener(private val cdBean: ShuVideoBean?, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // cdBean must be non-null by click time, because a null bean falls through to the else
        // branch, which dereferences it with !!.
        if (cdBean?.isBuy == "0") {
            if (cdBean?.isPurchase == true) {
                if (cdBean?.company_price.isNullOrBlank()) {
                    ARouter.getInstance().build("/com/CoursePayActivity")
                        .withString("cid", cdBean!!.cid).navigation()
                } else if (cdBean?.money.isNullOrBlank()) {
                    ARouter.getInstance().build("/com/CoursePayActivity")
                        .withString("cid", cdBean!!.cid)
                        .navigation()
                } else {
                    // Reached only when isBuy is "0", isPurchase is true, and both company_price
                    // and money are non-blank. For example, company_price "99" with money "" takes
                    // the branch above instead, with no priceType.
                    ARouter.getInstance().build("/com/CoursePayActivity")
                        .withString("cid", cdBean!!.cid)
                        .withInt("priceType", CoursePayEnsureActivity.COMPANY_PRICE_TYPE)
                        .navigation()
                }
            } else {
                ARouter.getInstance().build("/com/CoursePayActivity")
                    .withString("cid", cdBean!!.cid).navigation()
            }
        } else {
            ARouter.getInstance().build("/com/CoursePayActivity")
                .withString("cid", cdBean!!.cid).navigation()
        }
        dialog.dismiss()
    }
}
