/*
 * Binds Ceolist contacts to rows with name, place, a circular avatar, a level title and a
 * selection icon drawn from isSelect. Through its OnCheckedChangeListener role, onCheckedChanged
 * writes a button's checked state into isSelect of the contact whose id matches the button's tag.
 */
package com.xf.activity.ui.ceo.adapter

import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CeoContactsBean.Letterlist.Ceolist
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil

class SelectContactsAdapter(layoutResId: Int, data: MutableList<Ceolist>? =null) : BaseQuickAdapter<Ceolist, BaseVH>(layoutResId, data), CompoundButton.OnCheckedChangeListener{
    var headImageView: ImageView? = null
    var typeText: TextView? = null
    var checkImageView: ImageView? = null
    override fun convert(helper: BaseVH, item: Ceolist) {
        helper.setText(R.id.tv_name, item.real_name)
        helper.setText(R.id.company,item.place_name)
        helper.getView<TextView>(R.id.tv_name)!!.tag = item.real_name
        headImageView=helper.getView(R.id.iv_icon)
        checkImageView=helper.getView(R.id.check)
        typeText=helper.getView(R.id.type_text)
        // The avatar is cleared first and loads only when img is non-null; iv_icon must exist,
        // since the !! throws otherwise.
        headImageView!!.setImageDrawable(null)
        item.img?.let { GlideHelper.load(MyApplication.getContext(), it, headImageView!!,GlideHelper.TYPE_CIRCLE) }
        // Levels 0 to 3 map to the national, provincial, city and district president titles; any
        // other level leaves type_text as the recycled row had it.
        when(item.level){
            0->{
                typeText?.text="全国总裁"
            }
            1->{
                typeText?.text="省总裁"
            }
            2->{
                typeText?.text="市总裁"
            }
            3->{
                typeText?.text="区总裁"
            }
        }
        // Only an isSelect of exactly true shows the selected icon; false or null shows the
        // unselected one.
        checkImageView?.setImageResource(if (item.isSelect==true)R.drawable.icon_contacts_sel else R.drawable.icon_contacts_unsel)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        LogUtil.i("CheckBox_tag1","${buttonView?.tag}\t${buttonView?.isChecked}")
        // The button's tag is compared with the contact id
        for (i in 0 until data.size) {
            val contactsInfoServerBean = data[i]
            if (contactsInfoServerBean.id == buttonView?.tag as Int) {
                contactsInfoServerBean.isSelect = buttonView?.isChecked == true
                break
            }
        }
    }
}
