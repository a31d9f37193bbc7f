/*
 * Binds an activity template card from a CeoMineActiveBean: time, title, city and cover image,
 * with the price handed to BaseVH's setFreePriceFormat instead of being set as plain text.
 */
package com.xf.activity.ui.ceo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CeoMineActiveBean

class CeoActiveTemplateAdapter(layoutId:Int,data:MutableList<CeoMineActiveBean>):BaseQuickAdapter<CeoMineActiveBean,BaseVH>(layoutId,data) {

    override fun convert(helper: BaseVH, item: CeoMineActiveBean) {
        helper.setText(R.id.time_text, item.time)
        helper.setText(R.id.title_text, item.title)
        helper.setText(R.id.address_text, item.city)
        helper.setImageLoadUrl(R.id.cover_image, item.img)
        helper.setFreePriceFormat(R.id.price_text, item.price)
    }
}
