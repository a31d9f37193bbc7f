/*
 * Binds material files into rows that show the name, lname and down fields as text plus a
 * thumbnail, using the project's BaseVH holder and the chained setText it returns.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.DatumBean
import com.xf.activity.util.GlideHelper

class MaterialFileAdapter(layoutResId: Int, data: MutableList<DatumBean>, var isDaiding: Boolean = false) : BaseQuickAdapter<DatumBean, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH, item: DatumBean) {

        helper.let {it ->
            val position = it.layoutPosition
            it.setText(R.id.file_title, item.name)
                .setText(R.id.intro_text, item.lname)
                .setText(R.id.card_title, item.down)
            // The thumbnail is requested, with GlideHelper type 17, only when img is non-null.
            item.img?.let { img ->
                GlideHelper.load(MyApplication.context, img, it.getView(R.id.file_image), 17)
            }
        }

    }

}
