/*
 * Binds a collected material file into a row: name, lname, times on a view given by a raw resource
 * id, the price after a ￥ sign, and a 5:3 cover loaded only when img is non-null.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CollectionBean
import com.xf.activity.util.GlideHelper

class CollectMaterialFileAdapter: BaseQuickAdapter<CollectionBean, BaseVH > {
    constructor(layoutResId: Int, data: List<CollectionBean>) : super(layoutResId, data)
    override fun convert(helper: BaseVH, item: CollectionBean) {
        helper!!.setText(R.id.title_text,item.name)
        helper!!.setText(R.id.site_text,item.lname)
        helper!!.setText(2131298141,item.times)

        // Kotlin string concatenation turns a money of 5 into "￥5".
        helper!!.setText(R.id.use_tv,"￥"+item.money)

        var stringImg=item.img
        if (stringImg != null) {
            GlideHelper.load(MyApplication.getContext(), stringImg, helper!!.getView(R.id.cover_img), GlideHelper.TYPE_5_TO_3)

        }
    }
}
