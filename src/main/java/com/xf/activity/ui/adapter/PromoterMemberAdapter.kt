/*
 * Binds each promoted member into a row with a circular avatar (loaded only when img is non-null),
 * nickname, vip, register time, money and huoyue text. The call button is registered as a child
 * click, so the hosting list's item-child listener handles the tap.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.MemberDataBean
import com.xf.activity.util.GlideHelper

class PromoterMemberAdapter(layoutResId: Int, data: MutableList<MemberDataBean.Tglist>):BaseQuickAdapter<MemberDataBean.Tglist, BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder, item: MemberDataBean.Tglist) {

        item.img?.let {
            helper.getView<ImageView>(R.id.head_icon).let { it1 ->
                GlideHelper.load(
                    MyApplication.context,
                    it,
                    it1,
                    GlideHelper.TYPE_CIRCLE
                )
            }
        }
        helper.setText(R.id.nickname_text, item.nickname)
        helper.setText(R.id.type_text, item.vip)
        helper.setText(R.id.time_text, item.register_time)
        helper.setText(R.id.money_text, item.money)
        helper.setText(R.id.circle_number_text, item.huoyue)
        // Only registers the button; the click is handled elsewhere.
        helper.addOnClickListener(R.id.call_phone_button)
    }
}
