/*
 * Binds each purchased study material, held as a BuyLiveBean, to a row with cover, status, name,
 * times, lname and a price prefixed by ￥.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BuyLiveBean
import com.xf.activity.util.GlideHelper

/**
 * desc：已购买资料列表
 */

class BuyDatumAdapter(
    layoutResId: Int,
    data: MutableList<BuyLiveBean>
) : BaseQuickAdapter<BuyLiveBean, BaseVH>(layoutResId, data) {

    /**
     * Both parameters are nullable, and a null helper skips every call made through ?. here. The
     * image loads only when item and its img are both non-null.
     */
    override fun convert(helper: BaseVH?, item: BuyLiveBean?) {
        if (item!=null){
            item.img?.let {
                GlideHelper.load(

                    MyApplication.context,
                    it, helper?.getView<ImageView>(R.id.head_image), GlideHelper.TYPE_5_TO_3
                )
            }
        }

        helper?.setText(R.id.tv_live_time, item?.status)
        helper?.setText(R.id.name_text, item?.name)
        helper?.setText(R.id.lecturer_text, item?.times)
        helper?.setText(R.id.lname_text, item?.lname)
        helper?.setText(R.id.money_text, "￥"+item?.money)

    }
}
