/*
 * Binds VipClassify items to classify-VIP cards. A card gets a red outline and a red price when
 * item.active is "1", and is a plain white card with a grey price otherwise.
 */
package com.xf.activity.ui.vip.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.VipClassify
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper

class VipClassifyBuyAdapter(layoutId: Int = R.layout.item_classify_vip, data: MutableList<VipClassify>)
    : BaseQuickAdapter<VipClassify, BaseVH>(layoutId, data) {
    override fun convert(helper: BaseVH, item: VipClassify) {
        // A null minimg is passed on as an empty string.
        GlideHelper.load(mContext, item.minimg ?: "", helper.getView(R.id.iv_icon), 14)
        helper.setText(R.id.tv_vip_name, item.name);
        helper.getView<TextView>(R.id.tv_vip_price)?.let {
            // Money and unit are joined with no space, so money "99" and unit "元" give "99元".
            it.text = "${item.money}${item.unit}"
        }
        // Both branches reset the background and the price colour so a recycled card does not keep
        // the previous item's highlight. Any value other than "1", null included, gives the plain
        // card.
        if (item.active == "1") {
            // 4dp corners with a 1dp m_red_one stroke over alpha_10_main_color.
            ShapeUtils.setShapeCorner2Color2Stroke(helper.getView(R.id.cl_vip_classify_item), R.color.alpha_10_main_color,
                    UtilHelper.dip2pxBackFloat(mContext, 4f), R.color.m_red_one, UtilHelper.dip2px(mContext, 1f))
            helper.getView<TextView>(R.id.tv_vip_price)?.let {
                it.setTextColor(mContext.resources.getColor(R.color.m_red_one))
            }
        } else {
            ShapeUtils.setShapeCorner2Color(helper.getView(R.id.cl_vip_classify_item), R.color.white, UtilHelper.dip2pxBackFloat(mContext, 4f))
            helper.getView<TextView>(R.id.tv_vip_price)?.let {
                it.setTextColor(mContext.resources.getColor(R.color.c_757575))
            }
        }
    }
}
