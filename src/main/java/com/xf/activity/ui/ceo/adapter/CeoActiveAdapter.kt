package com.xf.activity.ui.ceo.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CeoMineActiveBean
import com.xf.activity.util.GlideHelper

class CeoActiveAdapter(layoutResId: Int, data: MutableList<CeoMineActiveBean>) : BaseQuickAdapter<CeoMineActiveBean, BaseViewHolder>(layoutResId, data) {

    /**
     * The cover loads only when img is non-null; price is shown via toString with no currency
     * sign.
     */
    override fun convert(helper: BaseViewHolder, item: CeoMineActiveBean) {
        helper.setText(R.id.time_text,item.time) // 时间
        helper.setText(R.id.title_text,item.title) // 标题
        helper.setText(R.id.price_text,item.price.toString()) // 价格
        // Text fields are set for every row; the image is cleared first and loaded only when a URL exists.
        helper.getView<ImageView>(R.id.cover_image).setImageDrawable(null)
        item.img?.let { GlideHelper.load(MyApplication.context, it,helper.getView<ImageView>(R.id.cover_image),GlideHelper.TYPE_5_TO_3) } // 图片
        helper.setText(R.id.address_text,item.city) // 城市
    }
}
