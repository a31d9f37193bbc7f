/*
 * Shows each SiliderColorDate as a card tinted with the color held in its name, with a checkbox
 * that mirrors its isCheck flag. A checkbox change writes back into the item and reports the row
 * position through CheckUpDateListener. Tapping the card only checks the box, so that path reaches
 * the listener too.
 */
package com.xf.activity.ui.mine.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.SiliderColorDate

class AdvertiseSiliderAdapter(layoutId: Int = R.layout.mine_advertise_silider_recycle_item,val listener:CheckUpDateListener) :
        BaseQuickAdapter<SiliderColorDate, BaseVH>(layoutId) {


    override fun convert(helper: BaseVH?, item: SiliderColorDate?) {

        // name must be a color string that Color.parseColor accepts, such as "#FF0000", or parsing
        // throws IllegalArgumentException during bind.
        helper?.setBackgroundColor(R.id.card_tv,Color.parseColor(item?.name))
        // The old listener is removed before the checked state is restored. A recycled view still
        // holds the previous row's listener, which would otherwise write this row's state into the
        // old item and fire onUpDate.
        helper?.getView<CheckBox>(R.id.checkbox)?.setOnCheckedChangeListener(null)
        item?.isCheck?.let {
            helper?.setCBCheck(R.id.checkbox,it)
        }

        helper?.getView<CheckBox>(R.id.checkbox)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                item?.isCheck = isChecked
                // adapterPosition is read when the change happens, so it gives the row's current
                // position, not the one it had at bind.
                listener.onUpDate(helper.adapterPosition)
            }

        })
        helper?.getView<TextView>(R.id.card_tv)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The card can only check the box, never uncheck it. If the box is already
                // checked, no change event fires and the listener is not called.
                helper?.getView<CheckBox>(R.id.checkbox)?.isChecked = true
            }

        })

    }
    interface CheckUpDateListener {
        fun onUpDate(position:Int)
    }

}
