/*
 * Binds each TicketBean coupon to one row. The status string decides what shows: "1" shows a
 * status image with the verify icon and hides the number layout, "2" shows the number layout
 * instead, and "3" shows the status image with the invalid icon.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.TicketBean

class MCouponAdapter(layoutResId: Int, data: MutableList<TicketBean>) :
        BaseQuickAdapter<TicketBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Both fields are overwritten at the start of every convert, so they only refer to the row
     * being bound in the current call.
     */
    private var status_img: ImageView? = null
    private var number_layout: LinearLayout? = null

    override fun convert(helper: BaseViewHolder, item: TicketBean) {
        status_img = helper.getView(R.id.status_img)
        number_layout = helper.getView(R.id.number_layout)

        helper.setText(R.id.nick_name, item?.title)
        // Kotlin string concatenation turns a null time into the text "null" after the prefix.
        helper.setText(R.id.create_time, "有效日期：" + item?.time)
        helper.setText(R.id.ticket_number, item.num)
        // Any status other than "1", "2" or "3" changes nothing here, so the recycled view keeps
        // the visibility and icon of its previous item.
        when (item.status) {
            "1" -> {
                status_img?.visibility = View.VISIBLE
                number_layout?.visibility = View.GONE
                status_img?.setImageResource(R.mipmap.icon_ticket_verify)
            }
            "2" -> {
                status_img?.visibility = View.GONE
                number_layout?.visibility = View.VISIBLE
            }
            "3" -> {
                status_img?.visibility = View.VISIBLE
                number_layout?.visibility = View.GONE
                status_img?.setImageResource(R.mipmap.icon_ticket_invalid)
            }
        }
    }
}
