/*
 * Binds each promoter entry into a row: a circular avatar (loaded only when img is present), then
 * nickname, vip level, register time, tg_num, money and huoyue as text. Both number views are made
 * visible on every bind. The call button is registered as a child click, so taps reach the list's
 * item-child click listener instead of being handled here.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.MinePromoterBean
import com.xf.activity.util.GlideHelper

/**
 * 说明:我的推广者
 *
 */

class PromoterAdapter(layoutResId: Int, data: MutableList<MinePromoterBean.Tglist>)
    : BaseQuickAdapter<MinePromoterBean.Tglist, BaseViewHolder>(layoutResId, data){

    /**
     * Overwritten on each bind, so they hold only the last bound row's views.
     */
    private var numberLayout: LinearLayout? = null
    private var numberLine: View? = null

    override fun convert(helper: BaseViewHolder, item: MinePromoterBean.Tglist) {
        numberLayout = helper.getView(R.id.number_layout)
        numberLine = helper.getView(R.id.number_line)

        // Forced visible on every bind so a recycled row cannot keep an earlier hidden state.
        numberLayout?.visibility = View.VISIBLE
        numberLine?.visibility = View.VISIBLE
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
        helper.setText(R.id.member_number_text, item.tg_num)
        helper.setText(R.id.money_text, item.money)
        helper.setText(R.id.circle_number_text, item.huoyue)
        helper.addOnClickListener(R.id.call_phone_button)
    }
}
