/*
 * Binds each invoice address row from an InvoiceAddressBean: name, phone and address text, plus a
 * checkbox image chosen by the default flag. It also registers the edit, delete and checkbox views
 * for child clicks, so the host screen handles those taps.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.InvoiceAddressBean

class MInvoiceAddressAdapter(layoutResId: Int, data: MutableList<InvoiceAddressBean>): BaseQuickAdapter<InvoiceAddressBean, BaseViewHolder>(layoutResId, data) {

    private var checkBox: ImageView? = null

    override fun convert(helper: BaseViewHolder, item: InvoiceAddressBean) {
        checkBox=helper.getView(com.lihang.R.id.checkbox)
        helper.setText(R.id.name_text,item.name)
        helper.setText(R.id.tel_text,item.tel)
        helper.setText(R.id.address_text,item.address)
        // Only the exact string "1" gets the selected icon; any other value, null included, gets
        // the unselected one.
        if (item.default=="1"){
            checkBox?.setImageResource(R.mipmap.icon_me_fill_sel)
        }else{
            checkBox?.setImageResource(R.mipmap.icon_me_fill)
        }
        // Taps on these views are sent to the adapter's item child click listener.
        helper.addOnClickListener(R.id.edit, R.id.del)
        helper.addOnClickListener(R.id.checkbox_layout)
        helper.addOnClickListener(com.lihang.R.id.checkbox)
    }
}
