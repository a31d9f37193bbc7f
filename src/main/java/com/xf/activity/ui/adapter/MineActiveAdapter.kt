/*
 * Binds each MineActiveBean to one row of the item layout: order number, time, title, address,
 * start time, ticket count and a paid-amount line. The paid amount is built as HTML so the price
 * shows in a red font. BaseQuickAdapter calls convert once for each row it binds. The cover image
 * is requested through GlideHelper only when minimg is non-null.
 */
package com.xf.activity.ui.adapter

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.MineActiveBean
import com.xf.activity.util.GlideHelper

class MineActiveAdapter(layoutResId: Int, data: MutableList<MineActiveBean>) : BaseQuickAdapter<MineActiveBean, BaseViewHolder>(layoutResId, data) {
    private var priceText: TextView? = null

    override fun convert(helper: BaseViewHolder, item: MineActiveBean) {
        val drawperiod: Spanned
        priceText = helper.getView(R.id.money_text)
        // A null total_price gives null from the safe call, and TextUtils.isEmpty treats null as
        // empty, so the line falls back to ¥ 0.00. Any other value is joined as text without
        // formatting, so 12.5 shows as ¥ 12.5.
        if (!TextUtils.isEmpty(item.total_price?.toString()))
            drawperiod = Html.fromHtml("实付金额：<font color=#CA1F2B>¥ " + item.total_price + "</font>")
        else
            drawperiod = Html.fromHtml("实付金额：<font color=#CA1F2B>¥ 0.00</font>")
        helper.setText(R.id.order_text, item.ordernum.toString())
        helper.setText(R.id.price_text, item.time)
        helper.setText(R.id.name_text, item.title)
        helper.setText(R.id.address_text, "地址：" + item.address)
        helper.setText(R.id.date_text, "时间：" + item.stime)
        helper.setText(R.id.ticket_text, "共：" + item.num + "张票")
        helper.setText(R.id.money_text, drawperiod);

        val imgUrl = item.minimg

        // When minimg is null, no load is issued and image_portrait is not touched during this
        // bind.
        if (imgUrl != null)
            GlideHelper.load(MyApplication.context, imgUrl, helper.getView(R.id.image_portrait), GlideHelper.TYPE_5_TO_3)
    }
}
