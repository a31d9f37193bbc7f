/*
 * Inflates item_ceo_data_head for each String item by default but binds no data, so every row
 * shows the layout unchanged.
 */
package com.xf.activity.ui.ceo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH

class CeoDataHeadAdapter(layoutId: Int= R.layout.item_ceo_data_head):
    BaseQuickAdapter<String,BaseVH>(layoutId) {

    override fun convert(helper: BaseVH, item: String) {

    }
}
