/*
 * Binds ActiveBean rows with a category, a start–end time range, a yen-prefixed price and a cover
 * image at the 5:3 GlideHelper type.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.ActiveBean
import com.xf.activity.util.GlideHelper

class FRecentActivityAdapter(layoutResId: Int, data: MutableList<ActiveBean>) : BaseQuickAdapter<ActiveBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ActiveBean) {
        helper.setText(R.id.category_text, item.acti_fenlei)
        // With stime "09:00" and etime "17:00" the text is "09:00-17:00"; if either part is null
        // it appears as the text null.
        helper.setText(R.id.time_text,item.stime+"-"+item.etime)
        helper.setText(R.id.price_text,"¥"+item.price)
        val imgUrl = item.minimg
        // With a null minimg no load is started, so a recycled row keeps its previous image.
        if (imgUrl != null) {
            GlideHelper.load(mContext, imgUrl, helper.getView(R.id.image_view) as ImageView?, GlideHelper.TYPE_5_TO_3)
        }
    }
}
