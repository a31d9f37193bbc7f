/*
 * Lists PlayRecordBean play-history rows with name, record text, the point studied up to and a
 * cover. It registers click targets so the host can react to the appraise button, the delete icon
 * and the whole row. The up_text label is shown or hidden according to the item's up value.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.PlayRecordBean
import com.xf.activity.util.GlideHelper

class PlayRecordAdapter(layoutResId: Int, data: MutableList<PlayRecordBean>) :
        BaseQuickAdapter<PlayRecordBean, BaseViewHolder>(layoutResId, data) {
    private var upText: TextView? = null

    override fun convert(helper: BaseViewHolder, item: PlayRecordBean) {
        upText = helper.getView(R.id.up_text)
        helper.setText(R.id.name_text, item.name)

        helper.setText(R.id.percent_text, item.record)
        helper.setText(R.id.price_text, "学习至" + item.time)
        val imgUrl = item.img

        if (imgUrl != null)
            GlideHelper.load(MyApplication.context, imgUrl, helper.getView(R.id.image_portrait), GlideHelper.TYPE_5_TO_3)

        // These view ids are reported through BaseQuickAdapter's child-click listener, where the
        // host tells them apart by id.
        helper.addOnClickListener(R.id.appraise_text, R.id.del_img)
        helper.addOnClickListener(R.id.item_layout)

        // When up is the string 1, up_text is hidden but keeps its space. Any other value,
        // including null, shows the label.
        when (item.up) {
            "1" -> if (null != upText) {
                upText!!.visibility = View.INVISIBLE
            }
            else -> if (null != upText) {
                upText!!.visibility = View.VISIBLE
            }
        }

    }
}
