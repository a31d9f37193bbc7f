/*
 * An adapter whose convert binds no item data, so every row stays as inflated from layoutResId.
 */
package com.xf.activity.ui.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.base.BaseVH

import java.util.ArrayList

class MaterialFileDatilAdapter(layoutResId: Int, data: ArrayList<Any>?) : BaseQuickAdapter<Any, BaseVH>(layoutResId, data) {
    override fun convert(helper: BaseVH?, item: Any?) {
    }


}
