/*
 * Shows each country code entry in a row as its title, one space, then its code. The adapter keeps
 * no state of its own.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.CountryCodeBean

/**
 * 区号列表适配器
 */
class CountryCodeAdapter(layoutResId: Int, data: List<CountryCodeBean>) : BaseQuickAdapter<CountryCodeBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CountryCodeBean) {
        helper.setText(R.id.name_text, item.title + " " + item.code)
    }
}
