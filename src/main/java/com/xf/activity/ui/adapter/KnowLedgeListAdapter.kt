/*
 * Renders knowledge-base posts in one list with three layouts chosen by item type: text only, a
 * single cover, or three thumbnails. The init block registers each type with its layout. Then
 * convert fills the shared title, author and date views before filling the part that differs by
 * type.
 */
package com.xf.activity.ui.adapter

import android.text.Html
import android.widget.FrameLayout
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.KnowledgeListBean
import com.xf.activity.util.TvUtils
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.util.UtilHelper

/**
 * @ClassName: KnowLedgeListAdapter
 */
class KnowLedgeListAdapter(data: MutableList<KnowledgeListBean>) :
    BaseMultiItemQuickAdapter<KnowledgeListBean, BaseVH>(data){

    init {
        addItemType(KnowledgeListBean.DEFAULTTYPE, R.layout.item_zsk_no_image)
        addItemType(KnowledgeListBean.ONEIMAGETYPE, R.layout.item_zsk_one_image)
        addItemType(KnowledgeListBean.MOREIMAGEVIPTYPE, R.layout.item_zsk_more_image)
    }

    override fun convert(helper: BaseVH, item: KnowledgeListBean) {
        // Pinned posts (is_top == 1) get a rounded "置顶" tag in front of the title through a
        // spannable builder; all other posts get the plain title.
        if (item.is_top == 1) {
            TvUtils.create()
                .addRadiusSsb(
                    "置顶",
                    mContext.resources.getColor(R.color.alpha_20_main_color),
                    mContext.resources.getColor(R.color.m_red_one),
                    UtilHelper.dip2px(mContext, 2f), 0
                ).addSsb(" " + item.title)
                .showIn(helper.getView(R.id.tv_title))
        } else {
            helper.setText(R.id.tv_title, item.title)
        }

        helper.setText(R.id.tv_follow_people, item.author)
            .setText(R.id.share_number, item.created_at)

        when (item.itemType) {
            KnowledgeListBean.DEFAULTTYPE -> {
                // The text-only layout URL-decodes the content first and then parses it as HTML.
                helper.setText(R.id.tv_content,
                    Html.fromHtml(URLDecoderUtil.decode(item.content)))
            }
            KnowledgeListBean.ONEIMAGETYPE -> {
                // The cover takes a third of the screen width that remains after two 15 dp margins
                // and two 6 dp gaps, with a 3:2 shape. For example, on a 1080 px screen where
                // those come to 45 and 18 px, width is (1080 - 90 - 36) / 3 = 318 and height is
                // 212.
                var imageWidth = (UtilHelper.getScreenWidthPx(mContext) - UtilHelper.dip2px(mContext, 15f) * 2 - UtilHelper.dip2px(mContext,
                    6f) * 2) / 3
                val linearParams = FrameLayout.LayoutParams(imageWidth, imageWidth * 2 / 3)
                helper.getView<ImageView>(R.id.coverImg)?.layoutParams = linearParams
                helper.setImageLoadUrl(R.id.coverImg, item.images?.get(0))

            }
            KnowledgeListBean.MOREIMAGEVIPTYPE -> {
                // The first three entries of images fill the three thumbnails in order.
                helper.setImageLoadUrl(R.id.iv_img_1, item.images?.get(0))
                helper.setImageLoadUrl(R.id.iv_img_2, item.images?.get(1))
                helper.setImageLoadUrl(R.id.iv_img_3, item.images?.get(2))
            }
        }
    }

}
