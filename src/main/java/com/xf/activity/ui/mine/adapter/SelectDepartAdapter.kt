/*
 * Binds each department into a row with its name, sum and a checkbox. The checkbox state is
 * written back into the item's isCheck flag, so the selection survives scrolling and can be read
 * from the data list.
 */
package com.xf.activity.ui.mine.adapter

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.DepartmentBean

class SelectDepartAdapter(layoutResId: Int, data: ArrayList<DepartmentBean>) : BaseQuickAdapter<DepartmentBean, BaseViewHolder>(layoutResId, data) {


    private var tv_depart_name: TextView?=null
    private var tv_depart_numb: TextView?=null
    private var checkBox: CheckBox?=null

    override fun convert(helper: BaseViewHolder?, item: DepartmentBean?) {
        tv_depart_name=helper?.getView(R.id.tv_depart_name)
        tv_depart_numb=helper?.getView(R.id.tv_depart_numb)
        checkBox=helper?.getView(R.id.checkbox)
        helper?.setText(R.id.tv_depart_name,item?.name)
        helper?.setText(R.id.tv_depart_numb,item?.sum)
        // The previous listener is removed before isChecked is restored; otherwise setting the
        // state would fire a listener from an earlier bind and write into another item's flag.
        checkBox?.setOnCheckedChangeListener(null)
        checkBox?.isChecked = item?.isCheck == true
        helper?.setOnCheckedChangeListener(R.id.checkbox,
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                item?.isCheck=isChecked
            })
    }

}
