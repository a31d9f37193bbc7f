/*
 * Binds one order line inside an order group: course title, teacher text, price prefixed with "¥"
 * and a cover image. Tapping the row opens the order detail screen through ARouter, passing the
 * order number as the long extra "num".
 */
package com.xf.activity.ui.mine.adapter

import android.support.constraint.ConstraintLayout
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.MyOrderBean
import com.xf.activity.util.GlideHelper

class MyOrderChildAdapter(layoutResId: Int, data: List<MyOrderBean.Orderlist>) : BaseQuickAdapter<MyOrderBean.Orderlist, BaseViewHolder>(layoutResId,data) {
    private var orderLtem:ConstraintLayout?=null

    override fun convert(helper: BaseViewHolder, item: MyOrderBean.Orderlist) {
        orderLtem=helper.getView(R.id.order_item)
        helper.setText(R.id.course_title, item.cname)
            .setText(R.id.teacher_name, item.tnameposition)
            .setText(R.id.mine_order_price, "¥"+item.price)
        val minimg = item.minimg
        // With no minimg the drawable is cleared, so a recycled row does not keep the previous
        // item's cover.
        if (minimg != null) {
            GlideHelper.load(MyApplication.context, minimg, helper.getView<ImageView>(R.id.course_icon), GlideHelper.TYPE_5_TO_3)
        } else {
            helper.setImageDrawable(R.id.course_icon, null)
        }
        // Each bind replaces the listener, so it captures the current item's ordernum.
        orderLtem?.setOnClickListener {
            ARouter.getInstance().build("/com/MOrderDetailActivity").withLong("num",item.ordernum!!).navigation()
        }

    }
}
