/*
 * Binds search result rows with the name, tname, a time text, a cover image and a type label.
 * Every bind also resizes the cover to a third of MyApplication.width at a 522:333 width-to-height
 * ratio. The three view fields are reassigned on each call and only hold the current row's views.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CourseSearchResultBean
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.GlideHelper

class CourseSearchResultAdapter(layoutResId: Int, data: List<CourseSearchResultBean>) : BaseQuickAdapter<CourseSearchResultBean, BaseViewHolder>(layoutResId, data) {
    private var tagText: TextView? = null
    private var img_tag: ImageView? = null
    private var cover_img: ImageView? = null

    override fun convert(helper: BaseViewHolder, item: CourseSearchResultBean) {

        tagText = helper.getView(R.id.tag_text) as TextView?
        img_tag = helper.getView(R.id.img_tag) as ImageView?
        cover_img = helper.getView(R.id.cover_img) as ImageView?

        helper.setText(R.id.name_text, item.name)
        helper.setText(R.id.tname_text, item.tname)
        // The time text is written only when times is non-null. DateTimeUtil.getTime receives the
        // current time along with the item's times.
        item.times?.let { helper.setText(R.id.addtime_text, DateTimeUtil.getTime(DateTimeUtil.GetNowTime(), it)) }
        item.img?.let { GlideHelper.load(MyApplication.context, it, cover_img!!, GlideHelper.TYPE_5_TO_3) }


        val cover_img_params = cover_img?.layoutParams
        // Integer division, so a width of 1080 gives a cover 360 pixels wide.
        cover_img_params?.width = MyApplication.width / 3
        // Height is width × 333 / 522 in integer math: 360 × 333 = 119880, and 119880 / 522 = 229.
        cover_img_params?.height = cover_img_params?.width?.times(333)?.div(522)!!
        cover_img?.setLayoutParams(cover_img_params)
        // Types "1" and "2" show the badge with the play or audio icon, while "3" hides it. Any
        // other value leaves both the label and the badge unchanged.
        when (item.type) {
            "1" -> {
                tagText?.text = "视频课程"
                img_tag?.visibility = View.VISIBLE

                img_tag?.setImageResource(R.mipmap.icon_article_play)
            }
            "2" -> {
                tagText?.text = "音频课程"
                img_tag?.visibility = View.VISIBLE
                img_tag?.setImageResource(R.mipmap.icon_article_audio)
            }
            "3" -> {
                tagText?.text = "文章"
                img_tag?.visibility = View.GONE
            }
        }
    }
}
