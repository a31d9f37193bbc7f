/*
 * Binds each OffLine activity to a row with a title, four label-value lines and a tv_report
 * button. The value in each line is coloured c_33. The button's text, background, text colour and
 * status image all depend on item.apply. Every state registers tv_report as a child click, so the
 * listener set on this adapter receives taps in all states and must tell them apart itself.
 */
package com.xf.activity.ui.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.OffLine
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper

/**
 * layoutId defaults to item_buy_active_vip; data may be null.
 */
class VipActiveLabelAdapter(layoutId: Int = R.layout.item_buy_active_vip, data: MutableList<OffLine>?)
    : BaseQuickAdapter<OffLine, BaseVH>(layoutId, data) {

    override fun convert(helper: BaseVH, item: OffLine) {
        helper.setText(R.id.tv_active_title, item.title)
        // Each line is built with TvUtils as plain label text followed by the value in c_33, then
        // shown in its own TextView.
        TvUtils.create().addSsb("讲师姓名： ").addSsbColor(item.tname, mContext.resources.getColor(R.color.c_33)).showIn(helper.getView(R.id.tv_active_teacher))
        TvUtils.create().addSsb("活动时间： ").addSsbColor(item.time, mContext.resources.getColor(R.color.c_33)).showIn(helper.getView(R.id.tv_active_time))
        TvUtils.create().addSsb("活动城市： ").addSsbColor(item.city, mContext.resources.getColor(R.color.c_33)).showIn(helper.getView(R.id.tv_active_city))
        TvUtils.create().addSsb("报名截止： ").addSsbColor(item.start_time, mContext.resources.getColor(R.color.c_33)).showIn(helper.getView(R.id.tv_active_end_time))
        // apply is matched as a string. "2" gives 待付款 in red, "3" gives 已报名 in grey with bmcg_img,
        // and "4" gives 已截止 in grey without the image. "5" gives 已截止 in grey with bmcg_img.
        // Anything else, null included, shows 报名 in red.
        when (item.apply) {
            "2" -> {
                helper.setText(R.id.tv_report, "待付款")
                ShapeUtils.setShapeCorner2Color(helper.getView(R.id.tv_report), R.color.m_red_one, UtilHelper.dip2pxBackFloat(mContext, 20f))
                helper.setTextColor(R.id.tv_report, mContext.resources.getColor(R.color.white))
                // Each branch sets the status image's visibility explicitly because rows are
                // recycled; otherwise an image shown for one item would stay on the next.
                helper.setVisible(R.id.iv_report_status, false);
                helper.addOnClickListener(R.id.tv_report);
            }
            "3" -> {
                helper.setText(R.id.tv_report, "已报名")
                ShapeUtils.setShapeCorner2Color(helper.getView(R.id.tv_report), R.color.color_F2F7F7, UtilHelper.dip2pxBackFloat(mContext, 20f))
                helper.setTextColor(R.id.tv_report, mContext.resources.getColor(R.color.color_BDBDBD))
                // setVisible returns the helper, so the image resource is set in the same chained
                // call.
                helper.setVisible(R.id.iv_report_status, true).setImageResource(R.id.iv_report_status, R.mipmap.bmcg_img)
                helper.addOnClickListener(R.id.tv_report);
            }
            "4" -> {
                helper.setText(R.id.tv_report, "已截止")
                ShapeUtils.setShapeCorner2Color(helper.getView(R.id.tv_report), R.color.color_F2F7F7, UtilHelper.dip2pxBackFloat(mContext, 20f))
                helper.setTextColor(R.id.tv_report, mContext.resources.getColor(R.color.color_BDBDBD))
                helper.setVisible(R.id.iv_report_status, false);
                helper.addOnClickListener(R.id.tv_report);
            }
            "5" -> {
                // Same text and colours as "4"; only the bmcg_img mark differs.
                helper.setText(R.id.tv_report, "已截止")
                ShapeUtils.setShapeCorner2Color(helper.getView(R.id.tv_report), R.color.color_F2F7F7, UtilHelper.dip2pxBackFloat(mContext, 20f))
                helper.setTextColor(R.id.tv_report, mContext.resources.getColor(R.color.color_BDBDBD))
                helper.setVisible(R.id.iv_report_status, true).setImageResource(R.id.iv_report_status, R.mipmap.bmcg_img)
                helper.addOnClickListener(R.id.tv_report);
            }
            else -> {
                // The default state shows the register button, red with white text like "2".
                helper.setText(R.id.tv_report, "报名");
                ShapeUtils.setShapeCorner2Color(helper.getView(R.id.tv_report), R.color.m_red_one, UtilHelper.dip2pxBackFloat(mContext, 20f))
                helper.setTextColor(R.id.tv_report, mContext.resources.getColor(R.color.white))
                helper.setVisible(R.id.iv_report_status, false);
                helper.addOnClickListener(R.id.tv_report);
            }
        }
    }
}
