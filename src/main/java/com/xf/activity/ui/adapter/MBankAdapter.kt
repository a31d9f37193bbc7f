/*
 * Lists bank cards, each with bank name, account, a circular icon and a background color from the
 * server. A status label shows the review state. The data list may be null.
 */
package com.xf.activity.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BankListBean
import com.xf.activity.util.GlideHelper

class MBankAdapter (layoutResId: Int, data: List<BankListBean>?) : BaseQuickAdapter<BankListBean, BaseViewHolder>(layoutResId, data) {
    private var statusText: TextView? = null
    private var cardLayout: LinearLayout? = null
    override fun convert(helper: BaseViewHolder, item: BankListBean) {
        statusText = helper.getView(R.id.status)
        cardLayout = helper.getView(R.id.card_layout)
        helper.setText(R.id.name, item.bank)
        helper.setText(R.id.account, item.account)

        // The icon is loaded only when one is present.
        if (item.icon !=null){
            GlideHelper.load(MyApplication.getContext(), item.icon!!, helper.getView(R.id.img_card), GlideHelper.TYPE_CIRCLE)

        }

        if (item.bgcolor !=null){
            // bgcolor is stored without the leading '#', so it is prefixed here. Color.parseColor
            // throws IllegalArgumentException for malformed values.
            cardLayout?.setBackgroundColor(Color.parseColor("#" + item.bgcolor))

        }
        // The label is made visible again before the status check, so a recycled row that status
        // "1" hid doesn't stay hidden.
        statusText?.visibility = View.VISIBLE

        // "0" shows the under-review text, "1" (valid) hides the label, and "2" shows the invalid
        // text. Any other value shows the label with whatever text it last had.
        when (item.status){
            "0" -> {
                statusText?.text = "审核中"
            }
            "1" -> {
                statusText?.visibility = View.GONE
            }
            "2" ->{
                statusText?.text = "无效"
            }
            else -> {
            }
        }

    }


}
