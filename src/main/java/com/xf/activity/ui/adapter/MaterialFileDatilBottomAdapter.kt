/*
 * Fills the related-material list under a material detail screen with the title, time, category
 * and cover from each LikeDatum.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.LikeDatum
import com.xf.activity.util.GlideHelper

class MaterialFileDatilBottomAdapter(layoutResId: Int, data: MutableList<LikeDatum>) : BaseQuickAdapter<LikeDatum, BaseViewHolder>(layoutResId, data) {

    /**
     * Both parameters are nullable here, so every call goes through safe calls. A null holder
     * makes the whole bind do nothing, and a null item passes null texts and skips the image.
     */
    override fun convert(helper: BaseViewHolder?, item: LikeDatum?) {
        helper?.setText(R.id.child_tv_title, item?.name)
        helper?.setText(R.id.child_tv_time, item?.times)
        helper?.setText(R.id.child_tv_classify, item?.lname)
        item?.img?.let {
            GlideHelper.load(MyApplication.context, it, helper?.getView(R.id.child_image),GlideHelper.TYPE_5_TO_3)
        }

    }

}
