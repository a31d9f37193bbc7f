/*
 * Binds one subscriber row of the guarantee subscription list with name, ID card number and phone.
 * The price is prefixed with ¥, so price 99 shows ¥ 99.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.EnsureSignBean

/**
 *         Description:保障认购列表
 */
class ActiveEnsureSignAdapter(layoutResId: Int, data: MutableList<EnsureSignBean.SignMsg>?) : BaseQuickAdapter<EnsureSignBean.SignMsg, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: EnsureSignBean.SignMsg) {
        helper.setText(2131298091, item.truename)
                .setText(R.id.id_card_text, item.idCard)
                .setText(R.id.phone_text, item.tel)
                .setText(2131298447, "¥ ${item.price}")
    }
}
