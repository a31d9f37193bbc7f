/*
 * Binds business-card products into list rows. Each row loads the first image into a cover view
 * sized to fit three per row, fills the title and description, and shows a status tag only for
 * status "2" or "3". BaseQuickAdapter calls convert once per bound row, so the cached view fields
 * below point at whichever row was bound last.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BusinessCardBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.UtilHelper

class MProductAdapter(layoutResId: Int, data: MutableList<BusinessCardBean.Product>?) : BaseQuickAdapter<BusinessCardBean.Product, BaseViewHolder>(layoutResId, data) {

    /**
     * Reassigned at the start of every convert call, so these views only mean something within the
     * current bind.
     */
    private var coverImg: ImageView? = null
    private var tagText: TextView? = null

    override fun convert(helper: BaseViewHolder, item: BusinessCardBean.Product) {
        coverImg = helper.getView(R.id.card_img)
        tagText = helper.getView(R.id.tag_text)
        item.img?.firstOrNull()?.let {
            GlideHelper.load(MyApplication.context, it, coverImg!!, GlideHelper.TYPE_5_TO_3)
        }
        helper.setText(R.id.card_title, item.name)
        helper.setText(R.id.card_desc, item.content)

        // Three covers per row, 4:3 aspect ratio
        var params = coverImg?.layoutParams
        // For example, if MyApplication.width is 1080 and dip2px returns 135, each cover is (1080
        // - 135) / 3 = 315 px wide and 315 * 3 / 4 = 236 px high, since integer division drops
        // fractions.
        params?.width = (MyApplication.width - UtilHelper.dip2px(mContext, 45f)) / 3
        params?.height = params?.width!!.times(3).div(4)
        coverImg!!.layoutParams = params

        // Hidden by default so that a recycled row which showed a tag for an earlier item loses it
        // when the new status is neither "2" nor "3".
        tagText?.visibility = View.GONE
        when(item.status){
            "2" -> {
                // Status "2" gets the in-audit text and background, and "3" gets the failed text
                // and background, according to the shown strings and drawables.
                tagText?.text = "审核中"
                tagText?.visibility = View.VISIBLE
                tagText?.background = mContext.resources.getDrawable(R.mipmap.icon_personal_in_audit)
            }
            "3" -> {
                tagText?.text = "审核失败"
                tagText?.visibility = View.VISIBLE
                tagText?.background = mContext.resources.getDrawable(R.mipmap.icon_personal_fail)
            }
            else -> {
                tagText?.visibility = View.GONE
            }
        }
    }

}
