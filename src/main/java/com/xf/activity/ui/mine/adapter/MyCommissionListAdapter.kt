/*
 * Binds one commission record to a list row. The left cell shows the record's title, with its time
 * on a second, smaller grey line. The right cell shows the money, with a coloured status line
 * chosen from the record's status code. Both cells are then registered as child click targets, so
 * the hosting screen receives their taps through the base adapter's child click callback.
 */
package com.xf.activity.ui.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CommisRecordBean
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper

class MyCommissionListAdapter(layoutId: Int = R.layout.mine_commission_record_item)
    : BaseQuickAdapter<CommisRecordBean, BaseVH>(layoutId) {
    override fun convert(helper: BaseVH, item: CommisRecordBean) {
        val textView: TextView = helper.getView<TextView>(R.id.tv_commission_record_type)!!
        val price: TextView = helper.getView<TextView>(R.id.tv_commission_record_num)!!
        // The time is prefixed with a newline so it sits under the title at 12dp in the c_99
        // colour.
        TvUtils.create()
            .addSsb(item.bigTitle)
            .addSsb("\n${item.tinyTime}", UtilHelper.dip2px(mContext, 12.0f),
                mContext.resources.getColor(R.color.c_99))
            .showIn(textView)
        // Statuses "2", "1" and "3" each add a 12dp status line with its own colour under the
        // amount. Any other status, including null, falls to the else branch.
        when (item.status) {
            "2" -> {
                TvUtils.create()
                    .addSsb(item.money)
                    .addSsb("\n已到账", UtilHelper.dip2px(mContext, 12.0f),
                        mContext.resources.getColor(R.color.c_0091ff))
                    .showIn(price)
            }
            "1" -> {
                TvUtils.create()
                    .addSsb(item.money)
                    .addSsb("\n审核中...", UtilHelper.dip2px(mContext, 12.0f),
                        mContext.resources.getColor(R.color.c_fa6400))
                    .showIn(price)
            }
            "3" -> {
                TvUtils.create()
                    .addSsb(item.money)
                    .addSsb("\n提现失败", UtilHelper.dip2px(mContext, 12.0f),
                        mContext.resources.getColor(R.color.m_red_one))
                    .showIn(price)
            }
            else -> {
                // An unrecognised status shows only the amount, with no second line.
                TvUtils.create().addSsb(item.money).showIn(price)
            }
        }

        // Registering both text views lets a tap anywhere on the row's text reach the screen's
        // child click handler.
        helper.addOnClickListener(R.id.tv_commission_record_type)
           .addOnClickListener(R.id.tv_commission_record_num)
    }

}
