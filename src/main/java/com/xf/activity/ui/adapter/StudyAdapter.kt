/*
 * Binds study-history rows: date, study length, a percentage label and progress bar, a 5:3 cover,
 * an "up" marker and a course title with type icons. The date label is hidden whenever this row's
 * time matches the row before it, so a run of same-date rows shows its date once. The view fields
 * are overwritten on every bind and so hold only the most recently bound row's views.
 */
package com.xf.activity.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.StudyBean
import com.xf.activity.util.GlideHelper

class StudyAdapter (layoutResId: Int) : BaseQuickAdapter<StudyBean.Courselist, BaseVH>(layoutResId) {

    /**
     * Public, so other code can read the progress bar, but it points only at the last bound row.
     */
    var mProgressBar: ProgressBar? = null
    private var dateText: TextView? = null
    private var upText: TextView? = null

    override fun convert(helper: BaseVH, item: StudyBean.Courselist) {
        dateText = helper.getView(R.id.date_text)
        upText = helper.getView(R.id.up_text)
        helper.setText(R.id.date_text, item.time)
        helper.setText(R.id.study_text, item.length)
        // The label shows the raw study_progress string with "%" appended, even when it is empty.
        helper.setText(R.id.text_progress, item.study_progress + "%")
        mProgressBar = helper.getView(com.shuyu.gsyvideoplayer.lib.R.id.progress)
        // A non-empty study_progress must parse as an integer, for example "45" sets progress 45;
        // an empty or null value sets 0.
        if(!TextUtils.isEmpty(item.study_progress)) {
            mProgressBar!!.progress = Integer.valueOf(item.study_progress)
        } else {
            mProgressBar!!.progress = 0
        }
        if (item.img != null) {
            GlideHelper.load(MyApplication.context, item.img!!,helper.getView(R.id.icon_img),GlideHelper.TYPE_5_TO_3)
        } else {
            // Clearing the drawable stops a recycled view from showing the previous item's cover
            // when img is null.
            helper.getView<ImageView>(R.id.icon_img)?.setImageDrawable(null)
        }

        // The marker is VISIBLE for any up value other than "1", null included; "1" keeps it
        // INVISIBLE so it still takes up space.
        if(item.up != "1"){
            upText?.visibility = View.VISIBLE
        }else{
            upText?.visibility = View.INVISIBLE
        }
        // Layout position 1 always shows its date. Later rows compare data entries at
        // layoutPosition - 1 and layoutPosition - 2.
        if(helper.layoutPosition == 1){
            dateText?.visibility = View.VISIBLE
        }else{
            // For example, at layout position 3, data[2] and data[1] are compared, and equal times
            // hide this row's date.
            if(data[helper.layoutPosition - 1].time == data[helper.layoutPosition - 2].time){
                dateText!!.visibility = View.GONE
            }else{
                dateText?.visibility = View.VISIBLE
            }
        }

        helper.setMasterOrVipText(R.id.course_icon_img
            , R.id.course_name, item.name, item.course_type
            , item.course_type_word, item.course_icon)


    }

}
