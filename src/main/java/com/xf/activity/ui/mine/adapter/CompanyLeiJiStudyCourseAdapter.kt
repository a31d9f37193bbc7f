/*
 * Binds one course row of an accumulated study list: the cover image, a title from tnameposition,
 * an authorization status label, a catalog icon, and the VIP or master label through
 * setMasterOrVipText. The status text and its color are chosen from isauth.
 */
package com.xf.activity.ui.mine.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.LeiJiStudyCourseBeanItem

class CompanyLeiJiStudyCourseAdapter(layoutId: Int = R.layout.item_son_account_course) : BaseQuickAdapter<LeiJiStudyCourseBeanItem, BaseVH>(layoutId) {


    override fun convert(helper: BaseVH, item: LeiJiStudyCourseBeanItem) {

        helper.setImageLoadUrl(R.id.card_iv, item.minimg)
                .setText(R.id.tv_card_title, item.tnameposition)

        val tvStatus = helper.getView<TextView>(R.id.tv_daka_status)
        //重置图标
        tvStatus?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // Only the exact string "1" shows 授权中 in red. Any other value, null included, shows 已取消 in
        // grey.
        if (item.isauth == "1") {
            tvStatus?.text = "授权中"
            tvStatus?.setTextColor(mContext.resources.getColor(R.color.m_red_one))
        } else {
            tvStatus?.text = "已取消"
            tvStatus?.setTextColor(mContext.resources.getColor(R.color.c_cc))
        }
        // Visibility is set on every bind so that a recycled row cannot keep a hidden state from
        // an earlier item.
        tvStatus?.visibility = View.VISIBLE

        // The catalog icon is hidden when state is "2" and shown otherwise. Setting it both ways
        // stops a recycled row from keeping the previous row's visibility.
        helper.setGone(R.id.iv_yunkecatalog, item.state == "2")



        helper.setMasterOrVipText(R.id.tv_label_vip, R.id.tv_card_desc,
                item.cname, item.course_type, item.course_type_word, item.course_icon)


    }


}
