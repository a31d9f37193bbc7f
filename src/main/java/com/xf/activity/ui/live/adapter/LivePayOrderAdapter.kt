package com.xf.activity.ui.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.TrainingCampLiveData
import com.xf.activity.util.GlideHelper

/**
 * Binds a paid training-camp order row: title, amount prefixed with "¥", and a 5:3 thumbnail
 * loaded with the application context.
 */
class LivePayOrderAdapter(layoutResId:Int, data:List<TrainingCampLiveData>):BaseQuickAdapter<TrainingCampLiveData, BaseViewHolder>(layoutResId,data)
{
    override fun convert(helper: BaseViewHolder, item: TrainingCampLiveData)
    {
        helper.setText(R.id.order_name,item.title)
        helper.setText(R.id.order_money,"¥${item.money}")
        // The image is loaded only when img is non-null; otherwise the view keeps its current
        // image.
        item.img?.let { GlideHelper.load(MyApplication.getContext(), it,helper.getView(R.id.course_img_1),GlideHelper.TYPE_5_TO_3) }

    }
}
