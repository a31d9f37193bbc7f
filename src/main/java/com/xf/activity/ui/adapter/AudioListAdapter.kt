/*
 * Binds an AudioListBean row with the title, author, current price, struck-through original price,
 * paly_num and a cover image. The cover is sized from MyApplication.width, and the right-hand
 * layout is forced to the same size so both columns match. course_type decides whether a bordered
 * type tag is shown with course_type_word.
 */
package com.xf.activity.ui.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AudioListBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper

/**
 * 音频列表adapter
 */
class AudioListAdapter(layoutResId: Int, data: MutableList<AudioListBean>) :
        BaseQuickAdapter<AudioListBean, BaseViewHolder>(layoutResId, data) {
    private var cover_img: ImageView? = null
    private var rightLayout: LinearLayout? = null
    private var oldPriceText: TextView? = null// 原价

    override fun convert(helper: BaseViewHolder, item: AudioListBean) {
        cover_img = helper.getView(R.id.img)
        rightLayout = helper.getView(R.id.ll_right_layout)
        oldPriceText = helper.getView(R.id.old_price_text)
        helper.setText(R.id.title_text, item.title)//课程标题
        helper.setText(R.id.content_text, item.author)//作者身份
        helper.setText(R.id.price_text, item.money)//价格
        helper.setText(R.id.old_price_text, item.prime_money)//原价
        helper.setText(R.id.play_num_text, item.paly_num)//人数
        // The strike-through flag is OR-ed in, so the existing paint flags stay set.
        oldPriceText?.paintFlags = oldPriceText?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
        item.img?.let { GlideHelper.load(MyApplication.context, it, cover_img!!, 11) }
        // -----设置cover_img 与 rightLayout 宽高 一致
        var coverLayoutParams = cover_img?.layoutParams
        // Integer arithmetic: a width of 1080 gives a cover 270 wide and 270*5/4 = 337 tall,
        // because the multiplication runs before the division.
        coverLayoutParams?.width = MyApplication.width / 4
        coverLayoutParams?.height = coverLayoutParams?.width!!*5/4
        cover_img?.layoutParams = coverLayoutParams

        var rightLayoutParams = rightLayout?.layoutParams
        // The right layout copies the cover's computed width and height, so it must be sized after
        // the cover's params are set.
        rightLayoutParams?.width = coverLayoutParams!!.width
        rightLayoutParams?.height = coverLayoutParams!!.height
        rightLayout?.layoutParams = rightLayoutParams

        // setGone(id, true) shows the tag and false hides it: "0" hides it, while "1" and "2" show
        // course_type_word in an outlined shape.
        when (item.course_type) {
            ("0") -> {
                helper.setGone(R.id.tv_type_one, false)
            }
            ("1"), ("2") -> {
                helper.setGone(R.id.tv_type_one, true)
                helper.setText(R.id.tv_type_one, item.course_type_word)
                helper.getView<TextView>(R.id.tv_type_one).let {
                    // The 2 dp corner is converted to pixels with the tag's own context before
                    // being passed on.
                    ShapeUtils.setShapeCorner2Color2Stroke(
                        helper.getView<TextView>(R.id.tv_type_one),
                        R.color.white,
                        UtilHelper.dip2pxBackFloat(it.context, 2f),
                        R.color.m_red_one,
                        1)//设置shape的圆角、背景色，描边宽和颜色
                }


            }
            else -> {
            }
        }

    }

}
