/*
 * Binds CeoContactsBean Headlist rows to a name and a checkbox that mirrors isCheck; a null
 * isCheck throws because of the !!.
 */
package com.xf.activity.ui.ceo.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.CeoContactsBean.Headlist

class CeoTypeAdapter(layoutResId: Int, data: MutableList<Headlist>) :
    BaseQuickAdapter<Headlist, BaseViewHolder>(layoutResId, data) {
    /**
     * Refers only to the checkbox of the most recently bound row.
     */
    var checkBox: CheckBox? = null

    override fun convert(helper: BaseViewHolder, item: Headlist) {
        helper.setText(R.id.tv_name, item.name)
        checkBox = helper.getView(R.id.check)
        checkBox?.isChecked = item.isCheck!!
    }
}
