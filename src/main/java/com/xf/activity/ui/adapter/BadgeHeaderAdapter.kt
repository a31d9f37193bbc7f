/*
 * Binds each badge in the header list to a row with its image, name and times text. The image is
 * loaded only when img is non-null, and -1 is passed as GlideHelper.load's type argument.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BadgeBean
import com.xf.activity.util.GlideHelper

/**
 * desc：徽章头部列表
 */

class BadgeHeaderAdapter(layoutResId: Int, data: MutableList<BadgeBean.Badge>?) :
    BaseQuickAdapter<BadgeBean.Badge, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: BadgeBean.Badge) {
        item.img?.let {
            GlideHelper.load(
                MyApplication.context,
                it, helper.getView<ImageView>(R.id.head_image), -1
            )
        }

        helper.setText(R.id.badge_name_text, item.name)
        helper.setText(R.id.time_text, item.times)

    }
}
