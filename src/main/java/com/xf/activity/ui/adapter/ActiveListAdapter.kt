/*
 * Binds activity rows shared by several screens, with type choosing the mode. Type 1 shows the
 * price and opens activity detail. Types 2 and 4 show a 查看 button that opens coupon detail. Type 3
 * shows 评价 and opens the comment screen, passing image, title, time and city. In calendar mode
 * (isRiLi), a bottom line appears only under the last row, and only after setIsLastFlag(true).
 * Every click first needs SPUtils.isLogin(true).
 */
package com.xf.activity.ui.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper

class ActiveListAdapter(layoutResId: Int, data: List<ActiveNewBean.Koubei>?, var isRiLi: Boolean = false, var type: Int = 1) :
        BaseQuickAdapter<ActiveNewBean.Koubei, BaseVH>(layoutResId, data) {

    // - 是否是列表最后一个
    private var isLastFlag = false

    override fun convert(helper: BaseVH, item: ActiveNewBean.Koubei) {

        // The title falls back to item.title when name is null, and the price view is visible only
        // for type 1.
        helper.setImageLoadUrl(R.id.cover_image, item.img)
                .setText(R.id.title_text, item.name ?: item.title)
                .setText(R.id.time_text, item.time)
                .setText(R.id.location_text, item.city)
                .setFreePriceFormat(R.id.order_amount_text, item.price)
                .setVisible(R.id.order_amount_text, type ==1)

        //日历模式
        if (isRiLi && isLastFlag) {
            // For example, with 10 rows only adapterPosition 9 shows the line; the else branches
            // hide it so recycled views do not keep it.
            if (helper.adapterPosition == itemCount - 1) {
                helper.setVisible(R.id.v_bottom_line_rili, true)
            } else {
                helper.setVisible(R.id.v_bottom_line_rili, false)
            }
        } else {
            helper.setVisible(R.id.v_bottom_line_rili, false)
        }


        helper.dealActiveVipPrice(R.id.vip_number_text, item.vip_price)

        //是否看查看
        when (type) {
            1 -> {
                helper.setVisible(R.id.tv_look, false)
            }
            2, 4 -> {
                helper.setText(R.id.tv_look, "查看")
            }
            3 -> {
                helper.setText(R.id.tv_look, "评价")
            }
        }
        // For types other than 1, the VIP price set above is hidden again, and the button gets an
        // m_red_one background with 20dp corners.
        if (type != 1) {
            helper.setVisible(R.id.tv_look, true)
                    .setVisible(R.id.vip_number_text, false)
            ShapeUtils.setShapeCorner2Color(helper.getView(R.id.tv_look), R.color.m_red_one, UtilHelper.dip2pxBackFloat(mContext, 20f))
        }

        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (SPUtils.isLogin(true)) {
                    if (type == 1) {
                        ARouter.getInstance().build("/com/FActiveNewDetailActivity")
                                .withString("id", item.id.toString()).navigation()
                    } else {
                        // A type outside 1 to 4 passes neither check, so the click does nothing.
                        if (type == 3) {
                            ARouter.getInstance().build("/com/ActiveCommentActivity")
                                    .withString("oid", item.id.toString()).withString("img", item.img)
                                    .withString("title", item.name ?: item.title).withString("time", item.time)
                                    .withString("city", item.city).navigation()
                        }
                        if (type == 2 || type == 4)
                            ARouter.getInstance().build("/com/MCouponDetailActivity").withString("id", item.oid).withString("tr_id", item.tr_id).navigation()
                    }
                }
            }
        })
    }


    /**
     * Only true triggers a full rebind so the last row draws its line; false leaves the rows as
     * drawn until their next bind.
     */
    fun setIsLastFlag(flag: Boolean) {
        isLastFlag = flag
        if (flag) notifyDataSetChanged()
    }


}
