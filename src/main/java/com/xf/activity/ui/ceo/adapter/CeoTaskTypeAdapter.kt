/*
 * Binds CEOTaskTypeBean rows to a name and a checkbox that mirrors item.isCheck; a null isCheck
 * throws at the !! assertion.
 */
package com.xf.activity.ui.ceo.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.CEOTaskTypeBean

class CeoTaskTypeAdapter(layoutResId: Int, data: MutableList<CEOTaskTypeBean>) :
    BaseQuickAdapter<CEOTaskTypeBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Holds the checkbox of the row bound last and is replaced on every convert.
     */
    var checkBox: CheckBox? = null

    override fun convert(helper: BaseViewHolder, item: CEOTaskTypeBean) {
        helper.setText(R.id.tv_name, item.name)
        checkBox = helper.getView(R.id.check)
        checkBox?.isChecked = item.isCheck!!
    }
}
