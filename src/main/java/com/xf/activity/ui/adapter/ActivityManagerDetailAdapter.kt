/*
 * Shows one applicant per row with name, phone, ID number and check name, plus a circular avatar
 * through GlideHelper. The check layout is shown only when check_status is "1".
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ActiveManagerDetailBean
import com.xf.activity.util.GlideHelper

class ActivityManagerDetailAdapter(layoutResId: Int, data: MutableList<ActiveManagerDetailBean.ApplyData>) : BaseQuickAdapter<ActiveManagerDetailBean.ApplyData, BaseViewHolder>(layoutResId, data) {
    private var checkLayout:LinearLayout?=null
    override fun convert(helper: BaseViewHolder, item: ActiveManagerDetailBean.ApplyData) {
        // checkLayout holds this row's view only until the next bind replaces it.
        checkLayout=helper?.getView(R.id.check_layout)
        helper?.setText(R.id.name_text,item?.name)
        helper?.setText(R.id.tel_text,item?.tel)
        helper?.setText(R.id.dow_text,item?.idnumber)
        helper?.setText(R.id.check_text,item?.check_name)
        item?.img?.let {
            GlideHelper.load(
                MyApplication.context,
                it,
                helper?.getView<ImageView>(R.id.img),
                GlideHelper.TYPE_CIRCLE
            )
        }
        // Every other value, including null, hides the layout with GONE so it takes no space. This
        // also resets a recycled row that was shown before.
        when(item?.check_status){
            "1"->{
                checkLayout?.visibility= View.VISIBLE
            }
            else->{
                checkLayout?.visibility= View.GONE
            }
        }
    }
}
