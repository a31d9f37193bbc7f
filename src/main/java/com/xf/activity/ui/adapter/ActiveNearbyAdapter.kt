/*
 * Binds nearby-activity rows with cover, name, time, city, formatted price and VIP price through
 * BaseVH helpers. Unlike ActiveListAdapter, it uses name with no title fallback and sets no click
 * handling or type-dependent views.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.ActiveNewBean

class ActiveNearbyAdapter(layoutResId: Int, data: List<ActiveNewBean.Koubei>?) :
        BaseQuickAdapter<ActiveNewBean.Koubei, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: ActiveNewBean.Koubei) {

        helper.setImageLoadUrl(R.id.cover_image, item.img)
                .setText(R.id.title_text, item.name)
                .setText(R.id.time_text, item.time)
                .setText(R.id.location_text, item.city)
                .setFreePriceFormat(R.id.order_amount_text, item.price)

        helper.dealActiveVipPrice(R.id.vip_number_text, item.vip_price)

    }

}
