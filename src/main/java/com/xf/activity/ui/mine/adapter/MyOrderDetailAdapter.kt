/*
 * Binds one course of an order detail into a row: title, teacher text, "¥"-prefixed price, and a
 * cover image. The cover is loaded by GlideHelper with the 5-to-3 type, or cleared when minimg is
 * null. The row's bottom block and pay block are always hidden, so no per-course actions appear.
 */
package com.xf.activity.ui.mine.adapter

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.MyOrderDetailBean
import com.xf.activity.util.GlideHelper

class MyOrderDetailAdapter(layoutResId: Int, data:List<MyOrderDetailBean.Courselist>) : BaseQuickAdapter<MyOrderDetailBean.Courselist, BaseViewHolder>(layoutResId, data) {
    private var bottomLayout: ConstraintLayout?=null
    private var payLayout: LinearLayout?=null
    private var payButton: TextView?=null

    override fun convert(helper: BaseViewHolder, item: MyOrderDetailBean.Courselist) {
        bottomLayout=helper.getView(R.id.bottom_layout)
        payLayout=helper.getView(R.id.item_pay_layout)
        payButton=helper.getView(R.id.pay_button)
        helper.setText(R.id.course_title, item.cname)
            .setText(R.id.teacher_name, item.tnameposition)
            .setText(R.id.mine_order_price, "¥"+item.price)
        val minimg = item.minimg
        if (minimg != null) {
            GlideHelper.load(MyApplication.context, minimg, helper.getView<ImageView>(R.id.course_icon), GlideHelper.TYPE_5_TO_3)
        } else {
            helper.setImageDrawable(R.id.course_icon, null)
        }
        // Both blocks are hidden on every bind rather than once, so every recycled row ends in the
        // same state whatever it showed before.
        bottomLayout?.visibility=View.GONE
        payLayout?.visibility=View.GONE
    }
}
