/*
 * Binds each contract bean into a list row: its title, the second party's status, and its launch
 * and end times, then tints the status text according to that status. The adapter keeps a single
 * field of its own, the status color list. That field is read from the first row it binds and
 * reused by every later row.
 */
package com.xf.activity.ui.adapter

import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ContractBean

import io.rong.imkit.R

/**
 * 合同列表适配器
 */
class ContractListAdapter(layoutResId: Int, data: List<ContractBean>) : BaseQuickAdapter<ContractBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Shared by all rows. A recycled row that was tinted for another status gets its layout color
     * back from this field when it next shows a signed contract.
     */
    private var defaultStatusColors: ColorStateList? = null
    override fun convert(helper: BaseViewHolder?, item: ContractBean?) {
        helper?.setText(R.id.tv_title, item?.name)
        helper?.setText(com.xf.activity.R.id.tv_status, item?.party2_status)
        helper?.setText(com.xf.activity.R.id.tv_start_time, item?.launch_time)
        helper?.setText(com.xf.activity.R.id.tv_end_time, item?.end_time)
        // The status string sets both the text and its color: pending and refused each get their
        // own color, signed restores the layout's color, and any other value leaves the color untouched.
        val statusView = helper?.getView<TextView>(com.xf.activity.R.id.tv_status)
        // Captured before the when below changes any color, so it holds the status view's colors
        // as of the first bind. Later binds never overwrite it.
        if (defaultStatusColors == null) defaultStatusColors = statusView?.textColors
        when (item?.party2_status) {
            "待签署" -> helper?.setTextColor(com.xf.activity.R.id.tv_status, ContextCompat.getColor(MyApplication.context, com.xf.activity.R.color.contract_color_one))
            "已拒绝" -> helper?.setTextColor(com.xf.activity.R.id.tv_status, ContextCompat.getColor(MyApplication.context, com.xf.activity.R.color.contract_color_two))
            "已签署" -> {
                defaultStatusColors?.let { statusView?.setTextColor(it) }
            }
        }
    }
}
