/*
 * Binds each membership purchase record to a row with name, time and a money value prefixed by ¥.
 * It sets no images and no click handling.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.MemberBuyInfoBean

/**
 * desc：会员购买记录适配
 */


class BuyStatusAdapter(layoutResId: Int, data: MutableList<MemberBuyInfoBean>) :
    BaseQuickAdapter<MemberBuyInfoBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MemberBuyInfoBean) {

        helper.setText(R.id.name_text, item.name)
        helper.setText(R.id.time_text, item.time)
        helper.setText(R.id.money_text, "¥${item.money}")
    }
}
