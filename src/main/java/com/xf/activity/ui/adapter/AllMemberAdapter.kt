/*
 * Fills one member row. The avatar is loaded as a circle through GlideHelper when img is non-null.
 * Then nickname, vip, register time, money and huoyue go into their text views.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AllMemberBean
import com.xf.activity.util.GlideHelper

class AllMemberAdapter(layoutResId: Int, data: MutableList<AllMemberBean>) : BaseQuickAdapter<AllMemberBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: AllMemberBean) {
        item.img?.let { GlideHelper.load(MyApplication.context,it,helper.getView<ImageView>(R.id.imge), GlideHelper.TYPE_CIRCLE) }
        helper.setText(R.id.name_text,item.nickname)
        // The type_text id is taken from io.rong.sight.R rather than the app's own R.
        helper.setText(io.rong.sight.R.id.type_text,item.vip)
        helper.setText(R.id.time_text,item.register_time)
        helper.setText(R.id.desc_text,item.money)
        helper.setText(R.id.satifaction_text,item.huoyue)
        // This registers the button as a child view, so taps on it reach the listener set with
        // setOnItemChildClickListener, not the row click.
        helper.addOnClickListener(R.id.call_phone_button)
    }
}
