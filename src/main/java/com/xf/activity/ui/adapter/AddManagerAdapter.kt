/*
 * Lists team managers, each row with a circular avatar loaded through GlideHelper, the nickname
 * and the phone number.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.util.GlideHelper

class AddManagerAdapter(layoutResId: Int, data: MutableList<TeamManagerBean>) :
    BaseQuickAdapter<TeamManagerBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: TeamManagerBean) {
        // A null img skips the load, so a recycled row keeps the image its view already had.
        item?.img?.let {
            GlideHelper.load(
                MyApplication.context,
                it,
                helper?.getView<ImageView>(R.id.img),
                GlideHelper.TYPE_CIRCLE
            )
        }
        helper?.setText(R.id.name_text,item?.nickname)
        helper?.setText(R.id.tel_text,item?.tel)
    }
}
