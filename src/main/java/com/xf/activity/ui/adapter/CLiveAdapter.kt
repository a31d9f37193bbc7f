/*
 * Binds live-course cards in one of two layouts, chosen per item by its live field. Items whose
 * live matches the fixed status literal show the normal layout with status, title, price,
 * publisher and a square cover. All other items show the live layout with viewer count, head
 * image, title, publisher, price and two looping background animations.
 */
package com.xf.activity.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.GlideHelper

class CLiveAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.LiveCourse>?) :
        BaseQuickAdapter<HomeNewBean.LiveCourse, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeNewBean.LiveCourse) {
        helper.adapterPosition

        // The comparison is exact, so any other value selects the live layout.
        if (item.live.equals("待开播")) {
            helper.setVisible(R.id.layout_normul,true)
            helper.setVisible(R.id.layout_living,false)
            helper.setText(R.id.tv_live_time, item.status)
            helper.setText(R.id.tv_title_nor, item.title)
            helper.setText(R.id.tv_price_numorl, item.money)
            helper.setText(R.id.tv_content_nor, item.publisher)
            GlideHelper.load(MyApplication.context,item.img?:"",helper.getView(R.id.iv_content),GlideHelper.TYPE_1_TO_1)

        } else {
            helper.setVisible(R.id.layout_normul,false)
            helper.setVisible(R.id.layout_living,true)
            helper.setText(R.id.tv_live_numb, "直播中 ${item.seeNum}人参与")
            println("----${item.head_img}-----")
            GlideHelper.load(MyApplication.context,item.head_img ?:"",helper.getView(R.id.image_icon),GlideHelper.TYPE_1POT6_TO_1)
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_content, item.publisher)
            helper.setText(R.id.tv_price, item.money)
           // The casts throw unless these views are ImageViews whose backgrounds are
           // AnimationDrawables. start runs again on every bind of a live row.
           val image:ImageView = helper.getView(R.id.image_liveing) as ImageView
            (image.background as AnimationDrawable).start()

            val ivlive = helper.getView(R.id.iv_live) as ImageView
            (ivlive.background as AnimationDrawable).start()
        }
    }
}
