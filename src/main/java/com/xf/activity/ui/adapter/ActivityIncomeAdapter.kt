/*
 * Fills one income row per activity with its title, the apply_num count followed by a unit suffix,
 * and the money value passed straight through.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.ActiveIncomeBean

class ActivityIncomeAdapter(layoutResId: Int, data: List<ActiveIncomeBean>) : BaseQuickAdapter<ActiveIncomeBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ActiveIncomeBean) {
        helper?.setText(R.id.name_text,item?.title)
        helper?.setText(R.id.num_text,"${item?.apply_num}人")
        helper?.setText(R.id.money_text,item?.money)
    }
}
