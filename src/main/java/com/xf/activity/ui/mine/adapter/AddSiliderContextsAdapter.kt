/*
 * Binds SiliderColorDate items to the add_silider_contexts_recycle_item layout, but convert sets
 * no views, so each row stays as inflated.
 */
package com.xf.activity.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.SiliderColorDate

class AddSiliderContextsAdapter(layoutId: Int = R.layout.add_silider_contexts_recycle_item) :BaseQuickAdapter<SiliderColorDate,BaseVH>(layoutId) {
    override fun convert(helper: BaseVH?, item: SiliderColorDate?) {
    }
}
