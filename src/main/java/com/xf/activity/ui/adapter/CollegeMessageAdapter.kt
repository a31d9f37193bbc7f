/*
 * Binds school notices into rows that hold two alternative layouts and picks one from skip_type:
 * "0" and "2" fill the system-notice layout, and "3" fills the course layout. Both delete views
 * are registered for child clicks, so the host's child-click listener gets either one. Tapping the
 * course layout opens video detail for the item's id, while tapping the system layout opens the
 * article detail route only for skip_type "2". The fields are reassigned from the holder at the
 * start of every bind.
 */
package com.xf.activity.ui.adapter

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CommercialNewBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.view.RoundedImageView

/**
 * The layout defaults to college_message_list_item, and no data list is passed, so the adapter
 * starts with an empty list.
 */
class CollegeMessageAdapter (layoutId: Int = R.layout.college_message_list_item) : BaseQuickAdapter<CommercialNewBean, BaseVH>(layoutId) {
    private var notice_text: TextView? = null
    private var content_text: TextView? = null
    private var lab_text: TextView? = null
    private var text_del: TextView? = null
    private var text_del1: TextView? = null
    private var name_text: TextView? = null
    private var time_text: TextView? = null
    private var time_text1: TextView? = null
    private var publicer_text: TextView? = null
    private var publicer_text1: TextView? = null
    private var lab_text1: TextView? = null
    private var course_layout: ConstraintLayout? = null
    private var system_layout: ConstraintLayout? = null
    private var cover_img: RoundedImageView? = null
    private var icon_img1: ImageView? = null

    /**
     * Both parameters are nullable. A null item, or any skip_type other than "0", "2" or "3", runs
     * neither branch, so both layouts keep the visibility they had before.
     */
    override fun convert(helper: BaseVH?, item: CommercialNewBean?) {
        this.lab_text = helper?.getView<TextView>(R.id.lab_text)
        this.cover_img = helper?.getView<RoundedImageView>(R.id.cover_img)
        this.name_text = helper?.getView<TextView>(R.id.title_text)
        this.content_text = helper?.getView<TextView>(R.id.content_text)
        this.time_text = helper?.getView<TextView>(R.id.time_text)
        this.publicer_text = helper?.getView<TextView>(R.id.publicer_text)
        this.course_layout = helper?.getView<ConstraintLayout>(R.id.course_layout)
        this.system_layout = helper?.getView<ConstraintLayout>(R.id.system_layout)
        this.icon_img1 = helper?.getView<ImageView>(R.id.icon_img1)
        this.lab_text1 = helper?.getView<TextView>(R.id.lab_text1)
        this.notice_text = helper?.getView<TextView>(R.id.notice_text)
        this.time_text1 = helper?.getView<TextView>(R.id.time_text1)
        this.publicer_text1 = helper?.getView<TextView>(R.id.publicer_text1)
        this.text_del = helper?.getView<TextView>(R.id.text_del)
        this.text_del1 = helper?.getView<TextView>(R.id.text_del1)
        // Both delete views are registered because a given row shows only one of the two layouts.
        helper?.addOnClickListener(R.id.text_del)
        helper?.addOnClickListener(R.id.text_del1)

        when (item?.skip_type) {
            "2","0" -> {
                course_layout?.visibility = View.GONE
                system_layout?.visibility = View.VISIBLE
                helper?.setText(R.id.lab_text1,item?.bigTitle)
                helper?.setText(R.id.notice_text,item?.content)
                helper?.setText(R.id.time_text1,item?.time)
                helper?.setText(R.id.publicer_text1,item?.send)
                if (item?.icon != null) {
                    GlideHelper.load(MyApplication.getContext(), item?.icon,
                            helper?.getView<ImageView>(R.id.icon_img1), GlideHelper.TYPE_1_TO_1)

                }
            }
            "3" -> {
                course_layout?.visibility = View.VISIBLE
                system_layout?.visibility = View.GONE
                helper?.setText(R.id.lab_text,item?.bigTitle)
                helper?.setText(R.id.title_text,item?.title)
                helper?.setText(R.id.content_text,item?.content)
                helper?.setText(R.id.time_text,item?.time)
                helper?.setText(R.id.publicer_text,item?.send)
                if (item?.img != null) {
                    GlideHelper.load(MyApplication.getContext(), item?.img,
                            helper?.getView<ImageView>(R.id.cover_img), GlideHelper.TYPE_5_TO_3)

                }
            }
        }
        // Listeners are set again on every bind, so the lambda captures this row's item and not
        // one from an earlier bind of the reused view. The listener is attached whatever the
        // skip_type.
        this.course_layout?.setOnClickListener { View->
            IntentUtil.toVideoDetail(item?.id,"1")
        }
        // A skip_type of "0" shows this layout, but tapping it does nothing, since only "2"
        // navigates, passing the item's id as the "id" extra.
        this.system_layout?.setOnClickListener { View->
            when (item?.skip_type) {
                "2" -> ARouter.getInstance().build("/com/FArticleDetailActivity").withString("id",item?.id).navigation()
            }
        }
    }
}
