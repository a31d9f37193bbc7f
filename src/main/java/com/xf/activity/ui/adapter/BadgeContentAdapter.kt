/*
 * Binds each finished-course card to a row with a circular avatar, nickname, graduation time, the
 * course name wrapped in 《》, and a QR code image built from the card's url.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BadgeBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.QRCode

/**
 * desc：徽章内容页面列表
 */

class BadgeContentAdapter(
    layoutResId: Int,
    data: MutableList<BadgeBean.FinishCard>?
) : BaseQuickAdapter<BadgeBean.FinishCard, BaseViewHolder>(layoutResId, data) {

    /**
     * Holds only the QR ImageView of the row bound last, and convert reassigns it before use.
     */
    private var qr_img: ImageView? = null

    override fun convert(helper: BaseViewHolder, item: BadgeBean.FinishCard) {

        item.img?.let {
            GlideHelper.load(
                MyApplication.context,
                it, helper.getView<ImageView>(R.id.head_image_cover), GlideHelper.TYPE_CIRCLE
            )
        }
        qr_img = helper.getView(R.id.qr_img_cover)
        helper.setText(R.id.name_text, item.nickname)
        helper.setText(R.id.tv_graduation_time, item.time)
        helper.setText(R.id.content_text, "《" + item.course_name + "》")
        // QRCode.createQRCode builds a new bitmap on every bind from item.url after toString.
        qr_img?.setImageBitmap(
            QRCode.createQRCode(
                item.url.toString()
            )
        )
    }
}
