/*
 * Binds one course category to a row: its name, a rounded image, and a width that depends on
 * isHome. When isHome is true, each row is sized to one fifth of the screen after spacing is taken
 * off; otherwise it fills its parent's width.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.UtilHelper

/**
 * isHome defaults to false, so callers that leave it out get full-width rows.
 */
class CCatalogAdapter(layoutResId: Int, data: List<HomeNewBean.CateData>?,val isHome:Boolean=false) :
    BaseQuickAdapter<HomeNewBean.CateData,
            BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HomeNewBean.CateData) {
        helper.setText(R.id.tv_name,item.name)
        // A null img skips the image load, so the ImageView keeps whatever it already shows.
        item.img?.let {
            val imageView = helper.getView<ImageView>(R.id.iv_cateImage)
            GlideHelper.load(MyApplication.context, it, imageView, 13)
        }
        val ll_item_home_catalog = helper.getView<LinearLayout>(R.id.ll_item_home_catalog)
        if(isHome){
            // five items per screen width, minus the item spacing
            val screenWidthPx = UtilHelper.getScreenWidthPx(mContext)
            // This is 8dp converted to pixels, times four, and it is subtracted before dividing by
            // five; for example, with a 1080px screen where 8dp is 24px, the width is (1080 - 96)
            // / 5 = 196px.
            val pxOf4Dpi = UtilHelper.dip2px(mContext,8f)*4
            val params = LinearLayout.LayoutParams((screenWidthPx-pxOf4Dpi)/5,LinearLayout.LayoutParams.WRAP_CONTENT)
            ll_item_home_catalog.layoutParams = params
        }else{
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            ll_item_home_catalog.layoutParams = params
        }
    }
}
