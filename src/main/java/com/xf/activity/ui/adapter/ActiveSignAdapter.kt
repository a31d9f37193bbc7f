/*
 * Binds each sign-up record to a row: the name is shown as is, while the ID card and phone values
 * get a fixed label prefix.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.FActiveSignBean

class ActiveSignAdapter(layoutResId: Int, data: List<FActiveSignBean.SingMsg>?) :
    BaseQuickAdapter<FActiveSignBean.SingMsg, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: FActiveSignBean.SingMsg) {
        helper?.setText(R.id.name_text,item?.truename)
        // A null idCard is interpolated as the text "null" rather than left empty.
        helper?.setText(R.id.id_card_text,"身份证：${item?.idCard}")
        helper?.setText(R.id.tel_text,"手机号：${item?.tel}")
    }
}
