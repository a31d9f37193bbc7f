/*
 * Dialog listener for the low-balance dialog of other vip types; the right button opens recharge.
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.util.DialogHelper

class PrivilegeRechargeListener : DialogHelper.DialogClickListenerRight {
    override fun onClickLeft() {
        super.onClickLeft()
    }

    override fun onClickRight() {
        ARouter.getInstance().build("/com/MRechargeActivity").navigation()
    }
}
