/*
 * Shows each novice-road entry as a row with an icon loaded by GlideHelper and its title.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BeginnerBean
import com.xf.activity.util.GlideHelper

class MNoviceRoadAdapter(layoutResId: Int, data: MutableList<BeginnerBean.Data>):
        BaseQuickAdapter<BeginnerBean.Data, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: BeginnerBean.Data) {
        // A null icon skips the load, so the image view keeps whatever an earlier row loaded into
        // it.
        item.icon?.let {
            GlideHelper.load(MyApplication.getContext(), it, helper.getView(R.id.img), -1)
        }
        helper.setText(R.id.name_text,item.title)
    }
}
