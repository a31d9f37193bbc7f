/*
 * Binds promoted courses into rows showing a cover, name, teacher text, price and learner count,
 * plus a share button whose label depends on the agent discount. The button is registered as a
 * child click target, so taps go to the adapter's child-click listener with the row position
 * instead of being handled here.
 */
package com.xf.activity.ui.adapter

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ExtensionCourseBean
import com.xf.activity.util.GlideHelper

class MPromoteMakeMoneyAdapter(layoutResId: Int, data: MutableList<ExtensionCourseBean>) : BaseQuickAdapter<ExtensionCourseBean, BaseViewHolder>(layoutResId, data) {

    private var shareText: TextView? = null

    override fun convert(helper: BaseViewHolder, item: ExtensionCourseBean) {

        shareText = helper.getView(R.id.money_text)
        item.img?.let {
            GlideHelper.load(MyApplication.context, it, helper.getView(R.id.card_img), GlideHelper.TYPE_5_TO_3)
        }
        helper.setText(R.id.card_title, item.name)
        helper.setText(R.id.person_intro_text, item.teacWord)
        // The price is shown exactly as stored, prefixed with the yuan sign, with no rounding or
        // formatting here.
        helper.setText(R.id.price_text, "¥" + item.price)
        helper.setText(R.id.num_text, item.num.toString() + "人学习")

        // A discount of "0.00", "0" or empty counts as none and shows the plain share text. Any
        // other string is shown as the amount, so "12.50" becomes "分享赚 ¥ 12.50".
        if (item.agentDiscount.equals("0.00") || item.agentDiscount.equals("0") || TextUtils.isEmpty(item.agentDiscount)) {
            shareText?.text = "分享赚钱"
        } else {
            shareText?.text = "分享赚 ¥ " + item.agentDiscount
        }

        helper.addOnClickListener(R.id.money_text)
    }

}
