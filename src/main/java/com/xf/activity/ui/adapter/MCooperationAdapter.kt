/*
 * Binds each CooperationBean to one list row. It copies name, tel, time and content into text
 * views, then puts img into the avatar as a circle through GlideHelper.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CooperationBean
import com.xf.activity.util.GlideHelper

class MCooperationAdapter(layoutResId: Int, data: MutableList<CooperationBean>) : BaseQuickAdapter<CooperationBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CooperationBean) {
        helper.setText(R.id.nick_name, item.name)
        helper.setText(R.id.user_phone, item.tel)
        helper.setText(R.id.create_time, item.time)
        helper.setText(R.id.desc_text, item.content)
        // The avatar load runs only when img is non-null; otherwise the avatar is cleared.
        val img = item.img
        if (img != null) {
            GlideHelper.load(MyApplication.context, img, helper.getView(R.id.avatar), GlideHelper.TYPE_CIRCLE)
        } else {
            // A recycled row would otherwise still show the previous item's avatar, because
            // nothing else in convert resets this view.
            helper.setImageDrawable(R.id.avatar, null)
        }
    }
}
