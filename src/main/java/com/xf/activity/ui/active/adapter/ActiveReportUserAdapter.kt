/*
 * Shows one editable row per ReportUser (name, phone, ID card) and copies each edit straight back
 * into the adapter's data list. Three TextWatchers in convert write into the item at the holder's
 * current adapterPosition, so reading the data list later returns what the user typed. Each row
 * after the first shows a label and a delete icon. The icon's click comes back to onClick, which
 * removes the row at the position stored in the icon's tag.
 */
package com.xf.activity.ui.active.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.ReportUser
import com.xf.activity.util.CalendarUtil

//报名资料
class ActiveReportUserAdapter(layoutId: Int = R.layout.item_layout_active_user_info, data: List<ReportUser>) :
        BaseQuickAdapter<ReportUser, BaseVH>(layoutId, data), View.OnClickListener {
    /**
     * Binds one registrant row. A prefilled field is editable only when flow is "1"; a blank field
     * is cleared and enabled so a recycled row shows no stale text and takes input.
     */
    override fun convert(helper: BaseVH, item: ReportUser) {
        if (!item.truename.isNullOrBlank()) {
            helper.setText(R.id.et_active_user_name, item.truename)
            helper.setEnabled(R.id.et_active_user_name, item.flow == "1")
        } else {
            helper.setText(R.id.et_active_user_name, "")
            helper.setEnabled(R.id.et_active_user_name, true)
        }

        if (!item.tel.isNullOrBlank()) {
            helper.setText(R.id.et_active_user_phone, item.tel)
            helper.setEnabled(R.id.et_active_user_phone, item.flow == "1")
        } else {
            helper.setText(R.id.et_active_user_phone, "")
            helper.setEnabled(R.id.et_active_user_phone, true)
        }

        if (!item.idcard.isNullOrBlank()) {
            helper.setText(R.id.et_active_user_id, item.idcard)
            helper.setEnabled(R.id.et_active_user_id, item.flow == "1")
        } else {
            helper.setText(R.id.et_active_user_id, "")
            helper.setEnabled(R.id.et_active_user_id, true)
        }

        // Position 0 gets neither the label nor the delete icon, so the first registrant row can
        // never be removed through onClick.
        helper.setVisible(R.id.tv_active_user_info, helper.adapterPosition != 0)
        helper.setVisible(R.id.iv_active_user_sc, helper.adapterPosition != 0)
        // The label is built from the 1-based position, so the row at adapterPosition 2 passes 3
        // to CalendarUtil.getD.
        helper.setText(R.id.tv_active_user_info, "嘉宾" + CalendarUtil.getD(helper.adapterPosition + 1))
        // The position is captured when the row is bound and read back in onClick, so it is only
        // as current as the last bind of this row.
        helper.setTag(R.id.iv_active_user_sc, helper.adapterPosition)
        helper.setOnClickListener(R.id.iv_active_user_sc, this)

        if (!item.idcard.isNullOrBlank()) {
            // Moves the cursor to the end of a prefilled ID number, so typing in this field adds
            // to the existing text.
            helper.getView<EditText>(R.id.et_active_user_id)?.setSelection(item.idcard!!.length)
        }

        // onTextChanged fires on every keystroke and looks up the item by the holder's current
        // adapterPosition, not by the bound item, so an edit lands on whichever entry now sits at
        // that index.
        helper.getView<EditText>(R.id.et_active_user_name)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                data[helper.adapterPosition].truename = s.toString()
            }
        })

        helper.getView<EditText>(R.id.et_active_user_phone)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                data[helper.adapterPosition].tel = s.toString()
            }
        })

        helper.getView<EditText>(R.id.et_active_user_id)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                data[helper.adapterPosition].idcard = s.toString()
            }
        })
    }

    /**
     * The delete icon is the only view this adapter registers for clicks, so that is the only case
     * handled.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The tag was stored as an Int in convert, so the cast holds. BaseQuickAdapter.remove
            // drops that index from the data list and notifies the list.
            R.id.iv_active_user_sc -> remove(v.tag as Int)
        }
    }
}
