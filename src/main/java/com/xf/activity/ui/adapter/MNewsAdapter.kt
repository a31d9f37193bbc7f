/*
 * Binds a news item into one row layout that holds four alternative sections: audio, system,
 * course and live. Every call fills the text and images of all sections from the same NewBean
 * fields. jumpType then decides which single section is visible. For course rows, jumpType also
 * chooses between a learn button and a look-detail link.
 */
package com.xf.activity.ui.adapter

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.NewBean
import com.xf.activity.util.GlideHelper

class MNewsAdapter(layoutResId: Int, data: MutableList<NewBean>): BaseQuickAdapter<NewBean, BaseViewHolder>(layoutResId, data) {

    /**
     * These fields only hold the views of the row being bound. convert reassigns every one of them
     * before use, so no value survives from one row to the next.
     */
    private var iconLayout: LinearLayout? = null
    private var audioIconLayout: LinearLayout? = null
    private var liveIconLayout: LinearLayout? = null
    private var nameText: TextView? = null
    private var nameText1: TextView? = null
    private var liveTimeText: TextView? = null
    private var learnText: TextView? = null
    private var lookDetailText: TextView? = null
    private var audioLayout: ConstraintLayout? = null
    private var liveLayout: ConstraintLayout? = null
    private var courseLayout: ConstraintLayout? = null
    private var systemLayout: ConstraintLayout? = null

    override fun convert(helper: BaseViewHolder, item: NewBean) {
        learnText=helper.getView(R.id.learn_text)
        lookDetailText=helper.getView(R.id.look_detail)
        iconLayout=helper.getView(R.id.icon_layout)
        systemLayout=helper.getView(R.id.system_layout)
        audioLayout=helper.getView(R.id.audio_layout)
        courseLayout=helper.getView(R.id.course_layout)
        liveLayout=helper.getView(R.id.live_layout)
        audioIconLayout=helper.getView(R.id.audio_icon_layout)
        liveIconLayout=helper.getView(R.id.live_icon_layout)
        nameText=helper.getView(R.id.name_text)
        nameText1=helper.getView(R.id.name_text1)
        liveTimeText=helper.getView(R.id.tv_live_time)
        helper.setText(R.id.lab_text,item.jumpIconTitle)
        helper.setText(R.id.time_text,item.jumpTime)
        helper.setText(R.id.name_text,item.jumpTitle)
        helper.setText(R.id.content_text,item.jumpContent)
        helper.setText(R.id.tv_live_time,item.liveTime)//直播时间
        // Each image load runs only when its URL is non-null. A null URL skips the load, so a
        // recycled image view keeps the picture from an earlier row.
        item.jumpImg?.let {
            GlideHelper.load(MyApplication.getContext(), it, helper.getView(R.id.cover_img), GlideHelper.TYPE_5_TO_3)
        }
        item.jumpIcon?.let {
            GlideHelper.load(MyApplication.getContext(), it, helper.getView(R.id.icon_img), -1)
        }

        // The two title views are hidden together whenever jumpTitle is null or empty, whichever
        // section is visible.
        if (!item.jumpTitle.isNullOrEmpty()){
            nameText?.visibility=View.VISIBLE
            nameText1?.visibility=View.VISIBLE
        }else{
            nameText?.visibility=View.GONE
            nameText1?.visibility=View.GONE
        }
        // The same title, icon label and content are written again into the views of the other
        // sections, so whichever section jumpType shows is already filled.
        helper.setText(R.id.lab_text1,item.jumpIconTitle)
        helper.setText(R.id.name_text1,item.jumpTitle)
        helper.setText(R.id.tv_live_title,item.jumpContent)

        item.jumpIcon?.let {
            GlideHelper.load(MyApplication.getContext(), it, helper.getView(R.id.icon_img1), -1)
        }
        item.jumpImg?.let {
            GlideHelper.load(MyApplication.getContext(), it, helper.getView(R.id.img_audio), 11)
        }
        helper.setText(R.id.audio_title_text,item.jumpTitle)
        helper.setText(R.id.audio_content_text,item.jumpContent)

        item.jumpImg?.let {
            GlideHelper.load(MyApplication.getContext(), it, helper.getView(R.id.live_cover_img), 11)
        }
        helper.setText(R.id.live_title_text,item.jumpTitle)

        helper.setText(R.id.live_content_text,item.jumpContent)

        // An empty but non-null jumpIcon is still passed to the loaders above, yet both icon
        // layouts are hidden here, so it never shows.
        if (item.jumpIcon.isNullOrEmpty()){
            iconLayout?.visibility=View.GONE
            audioIconLayout?.visibility=View.GONE
        }else{
            iconLayout?.visibility=View.VISIBLE
            audioIconLayout?.visibility=View.VISIBLE
        }
        // Every branch sets all four section layouts explicitly, so a recycled row never keeps the
        // previous row's section. For example, "17" shows only the system section. Null or any
        // unlisted value falls to the course section.
        when(item.jumpType){
            "2"->{
                audioLayout?.visibility=View.VISIBLE
                systemLayout?.visibility=View.GONE
                courseLayout?.visibility=View.GONE
                liveLayout?.visibility=View.GONE
            }
            "9","15","16","17","18","19"->{
                audioLayout?.visibility=View.GONE
                systemLayout?.visibility=View.VISIBLE
                courseLayout?.visibility=View.GONE
                liveLayout?.visibility=View.GONE
            }
            "20"->{
                audioLayout?.visibility=View.GONE
                systemLayout?.visibility=View.GONE
                courseLayout?.visibility=View.GONE
                liveLayout?.visibility=View.VISIBLE
            }
            else->{
                audioLayout?.visibility=View.GONE
                systemLayout?.visibility=View.GONE
                courseLayout?.visibility=View.VISIBLE
                liveLayout?.visibility=View.GONE

                // Codes "5" and "6" show the learn button, each with a fixed label of its own.
                // They make look_detail INVISIBLE, so it keeps its space. Any other code removes
                // the button with GONE and shows look_detail.
                when(item.jumpType){
                    "5"->{
                        learnText?.text="付款学习"
                        learnText?.visibility=View.VISIBLE
                        lookDetailText?.visibility=View.INVISIBLE
                    }
                    "6"->{
                        learnText?.text="立即学习"
                        learnText?.visibility=View.VISIBLE
                        lookDetailText?.visibility=View.INVISIBLE
                    }
                    else->{
                        learnText?.visibility=View.GONE
                        lookDetailText?.visibility=View.VISIBLE
                    }
                }
            }
        }


    }
}
