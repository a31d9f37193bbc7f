/*
 * Fills each catalog cell with a FindIconBean's title and loads its icon through GlideHelper.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.FindIconBean
import com.xf.activity.util.GlideHelper

class FCatalogAdapter(layoutResId: Int, data: MutableList<FindIconBean>) : BaseQuickAdapter<FindIconBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: FindIconBean) {
        helper.setText(R.id.type_word, item.title)
        val iconUrl = item.icon
        // With a null icon no load is started, so a recycled cell keeps the image it showed
        // before.
        if (iconUrl != null) {
            GlideHelper.load(MyApplication.context, iconUrl, helper.getView(R.id.icon) as ImageView?, 12)
        }

    }
}
