/*
 * Binds ExtendCourseBean items to course rows whose subtitle, count and price views are filled
 * according to the adapter-wide type string. Each row loads its cover image when img is present.
 * It also registers money_text as a child click target, which shows either a generic share label
 * or the agent discount amount.
 */
package com.xf.activity.ui.adapter

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ExtendCourseBean
import com.xf.activity.util.GlideHelper

/**
 * type picks which item fields go into subtitle_text, num_text and price_text; it is a var, but
 * rows already bound keep their old text until they are bound again.
 */
class ExtensionCourseAdapter(layoutResId: Int, data: MutableList<ExtendCourseBean>, var type: String) : BaseQuickAdapter<ExtendCourseBean, BaseVH>(layoutResId, data) {
    private var shareText: TextView? = null

    override fun convert(helper: BaseVH?, item: ExtendCourseBean?) {
        shareText = helper?.getView(R.id.money_text) as TextView?
        if (item != null) {
            val imgUrl = item.img
            if (imgUrl != null) {
                GlideHelper.load(MyApplication.context, imgUrl, helper?.getView(R.id.cover_image) as ImageView?, GlideHelper.TYPE_5_TO_3)
            }
        }
        helper?.setText(R.id.type_word, item?.name)
        helper?.addOnClickListener(R.id.money_text)

        // A discount of "0.00", "0", null or empty counts as none and shows the fixed share label;
        // "12.50" shows "赚 ¥ 12.50", and a value such as "0.0" is not matched, so it is shown as
        // an amount.
        if (item?.agentDiscount.equals("0.00") || item?.agentDiscount.equals("0") || TextUtils.isEmpty(item?.agentDiscount)) {
            shareText?.text = "分享赚钱"
        } else {
            shareText?.text = "赚 ¥ ${item?.agentDiscount}"
        }

        // A type other than "32", "6" or "4" sets none of these three views, so a recycled row
        // keeps whatever text it showed before.
        when (type) {
            "32" -> {
                helper?.setText(R.id.subtitle_text, item?.lname)
                helper?.setText(R.id.num_text, item?.times)
            }
            "6" -> {
                // For type "6" the price moves into num_text and price_text is cleared; a null
                // time or city appears as the text null.
                helper?.setText(R.id.subtitle_text, item?.time+"  "+item?.city)
                helper?.setText(R.id.num_text, "￥" + item?.price)
                helper?.setTextColor(R.id.num_text, ContextCompat.getColor(MyApplication.context, R.color.contract_color_two))
                helper?.setText(R.id.price_text, "")
            }
            "4" -> {
                helper?.setText(R.id.subtitle_text, item?.teacWord)
                helper?.setText(R.id.price_text, "\u00A5" + item?.price)
                helper?.setText(R.id.num_text, item?.num + "人学习")
            }

        }

    }
}
