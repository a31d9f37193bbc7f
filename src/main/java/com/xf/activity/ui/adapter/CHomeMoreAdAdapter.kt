/*
 * Binds promo image cells sized so three fit across the screen, then loads each item's img without
 * a placeholder.
 */
package com.xf.activity.ui.adapter

import android.widget.FrameLayout
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.UtilHelper

class CHomeMoreAdAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.WonderfulSpecial>?) :
        BaseQuickAdapter<HomeNewBean.WonderfulSpecial, BaseVH>(layoutResId, data) {
    override fun convert(helper: BaseVH, item: HomeNewBean.WonderfulSpecial) {
        //动态布局
        val spanCount = 3
        val itemPadding = UtilHelper.dip2px(mContext, 16f)
        // Takes the screen width minus three 16 dp paddings and divides it by three; height is
        // 0.67 of that width, truncated. For example, 1080 px with 48 px padding gives width (1080
        // - 144) / 3 = 312 and height 209.
        val width = (UtilHelper.getScreenWidthPx(mContext) - spanCount * itemPadding) / spanCount
        val height = (width * 0.67).toInt()
        val ivAd = helper.getView<ImageView>(R.id.iv_more_ad)
        if (ivAd != null) {
            val marginLayoutParams = FrameLayout.LayoutParams(width, height)
            ivAd.layoutParams = marginLayoutParams
        }
        helper.setImageLoadUrlNoDefault(R.id.iv_more_ad, item.img)
    }
}
