/*
 * Shows one row per history version entry and writes only its hao field into course_one; a null
 * list is passed straight to the base adapter.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.HistoryVersionBean

class HistoryVersionAdapter(layoutResId:Int,data:MutableList<HistoryVersionBean>?):
    BaseQuickAdapter<HistoryVersionBean,BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder, item: HistoryVersionBean) {
        helper.setText(R.id.course_one,item.hao)
    }

}
