package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.ClassifyBean

class ClassifyAdapter : BaseQuickAdapter<ClassifyBean,BaseViewHolder>{
    constructor(layoutResId:Int,data:List<ClassifyBean>):super(layoutResId,data)
    /**
     * Each row registers child clicks for item_layout, item_del and a view given by a raw resource id.
     */
    override fun convert(helper: BaseViewHolder, item: ClassifyBean) {
        helper!!.setText(R.id.title_text,item.name)
        helper!!.addOnClickListener(2131297043, R.id.item_del)
        helper!!.addOnClickListener(R.id.item_layout)
    }

}
