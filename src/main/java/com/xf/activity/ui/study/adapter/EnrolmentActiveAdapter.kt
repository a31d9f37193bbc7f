/*
 * Binds each EnrolmentActiveBean to a row showing an image, the title, the city, the time and a
 * "¥"-prefixed price.
 */
package com.xf.activity.ui.study.adapter

import android.annotation.SuppressLint
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.EnrolmentActiveBean
import com.xf.activity.util.GlideHelper

class EnrolmentActiveAdapter(layoutResId: Int, data: MutableList<EnrolmentActiveBean>)
    : BaseQuickAdapter<EnrolmentActiveBean, BaseViewHolder>(layoutResId, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: EnrolmentActiveBean) {
        // The image is loaded with GlideHelper's TYPE_5_TO_3 mode only when img is non-null.
        item.img?.let { GlideHelper.load(MyApplication.getContext(), it, helper.getView<ImageView>(2131296995), GlideHelper.TYPE_5_TO_3) }
        helper.setText(2131298091, item.title)
        helper.setText(R.id.enrolment_item_address, item.city)
        helper.setText(R.id.enrolment_item_time, item.time)
        // The price is concatenated as it is, with no free-price case, so "0" shows "¥0".
        helper.setText(2131298447, "¥" + item.price)
    }

}
