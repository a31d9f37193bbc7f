/*
 * Fills a one-text row with the name of each CeoMineBean.CeoArray entry and touches nothing else
 * in the row.
 */
package com.xf.activity.ui.ceo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.CeoMineBean

class CeoAdapter(layoutResId: Int, data: MutableList<CeoMineBean.CeoArray>): BaseQuickAdapter<CeoMineBean.CeoArray, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CeoMineBean.CeoArray) {
        helper.setText(R.id.ceo_text,item.name)
    }
}
