/*
 * Renders each invited-user row with the name, the time and the amount followed by the yuan
 * character, e.g. money "5" shows as "5元". A circular avatar is loaded only when an image URL is
 * present.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.InviteBean
import com.xf.activity.util.GlideHelper

class InviteShareAdapter(layoutResId: Int, data: MutableList<InviteBean.Data>?) : BaseQuickAdapter<InviteBean.Data, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: InviteBean.Data) {

        item.img?.run {
            GlideHelper.load(MyApplication.context,this, helper.getView(R.id.coverImg), GlideHelper.TYPE_CIRCLE)
        }

        helper.setText(R.id.title_one, item.name)
        helper.setText(R.id.tv_finish, "${item.money}元")
        helper.setText(R.id.tv_time, item.time)
    }
}
