/*
 * Renders one activity-management card per item, with text fields, a cover loaded through
 * GlideHelper, a cover size derived from screen width, and a status badge. convert stores the
 * current row's cover and status views in fields and then works on them. Each bind overwrites
 * these fields, so they only ever refer to the row being bound.
 */
package com.xf.activity.ui.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ActiveManagerBean
import com.xf.activity.util.GlideHelper

class ActivityManagerAdapter(layoutResId: Int, data: List<ActiveManagerBean>) :
    BaseQuickAdapter<ActiveManagerBean, BaseViewHolder>(layoutResId, data) {
    private var cover_img: ImageView? = null
    private var statusText: TextView? = null
    override fun convert(helper: BaseViewHolder, item: ActiveManagerBean) {
        // Both views are taken from the current holder before any later step uses them, so the
        // sizing and the status badge act on this row's views.
        cover_img = helper?.getView(R.id.cover_img)
        statusText = helper?.getView(R.id.status_text)
        helper?.setText(R.id.name_text, item?.title)
        // The start and end times are joined by a literal separator, and a null time appears as
        // the text "null".
        helper?.setText(R.id.date_text, "${item?.start_time}至${item?.end_time}")
        helper?.setText(R.id.city_text, item?.city)
        helper?.setText(R.id.sign_text, "报名 ${item?.apply_num}")
        helper?.setText(R.id.sign_text2, "签到 ${item?.sign_num}")

        item?.cover_img?.let {
            GlideHelper.load(
                MyApplication.context,
                it,
                helper?.getView(R.id.cover_img),
                GlideHelper.TYPE_5_TO_3
            )
        }
        // The width is screen width / 2.4 and the height is width / 1.56. For example, with
        // MyApplication.width 1080 this gives 450 by 288. The layout params are written back so
        // the new size takes effect.
        val layoutParams: ViewGroup.LayoutParams? = cover_img?.layoutParams
        layoutParams?.width = (MyApplication.width / 2.4).toInt()
        layoutParams?.let { it.height = (it.width / 1.56).toInt() }
        cover_img?.layoutParams = layoutParams

        // Status codes "1" to "5" each set the label, text color and background. Any other code,
        // or null, matches no branch, so the badge keeps whatever the layout or an earlier bind of
        // this view set.
        when (item?.status) {
            "1" -> {
                statusText?.text = "进行中"
                statusText?.background =mContext.resources.getDrawable(R.drawable.m_article_audit_success)
                statusText?.setTextColor(Color.parseColor("#2970D2"))
            }
            "2" -> {
                statusText?.text = "审核中"
                statusText?.background =mContext.resources.getDrawable(R.drawable.m_article_audit_in)
                statusText?.setTextColor(Color.parseColor("#F98F22"))
            }
            "3" -> {
                statusText?.text = "报名中"
                // Codes "3" and "5" share the gray rounded background and take their text color
                // from resources instead of a parsed hex string.
                statusText?.setTextColor(mContext.resources.getColor(R.color.m_steel))
                statusText?.background =mContext.resources.getDrawable(R.drawable.m_gray_radius3_rectangle_style)
            }
            "4" -> {
                statusText?.text = "审核失败"
                statusText?.background =mContext.resources.getDrawable(R.drawable.m_article_audit_fail)
                statusText?.setTextColor(Color.parseColor("#CA2B28"))
            }
            "5" -> {
                statusText?.text = "已结束"
                statusText?.setTextColor(mContext.resources.getColor(R.color.m_charcoal_grey))
                statusText?.background =mContext.resources.getDrawable(R.drawable.m_gray_radius3_rectangle_style)
            }
        }
    }
}
