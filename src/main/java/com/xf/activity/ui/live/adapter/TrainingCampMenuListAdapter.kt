/*
 * Binds training-camp lesson rows: title, start time and live-status text. The lock and position
 * icons are hidden on every row.
 */
package com.xf.activity.ui.live.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.TrainingCampLiveDetailData

import java.util.ArrayList

class TrainingCampMenuListAdapter(layoutResId: Int, data: ArrayList<TrainingCampLiveDetailData.MiniData>) :
    BaseQuickAdapter<TrainingCampLiveDetailData.MiniData, BaseViewHolder>(layoutResId, data) {
    /**
     * These four fields are overwritten on each bind, so they always point at the views of the
     * most recently bound row.
     */
    private var lockImg: ImageView? = null
    private var positionImg: ImageView? = null
    private var positionText: TextView? = null
    private var freeText: TextView? = null
    override fun convert(helper: BaseViewHolder?, item: TrainingCampLiveDetailData.MiniData?) {
        // The casts are nullable, so a null holder leaves each field null instead of throwing.
        lockImg = helper?.getView(R.id.lock_img) as ImageView?
        positionImg = helper?.getView(R.id.position_img) as ImageView?
        positionText = helper?.getView(R.id.position_text) as TextView?
        freeText = helper?.getView(R.id.free_text) as TextView?
        helper?.setText(R.id.title,item?.title)
        helper?.setText(R.id.time,item?.start_time)
        // The free_text view shows the item's live status string.
        helper?.setText(R.id.free_text,item?.live)
        // Both icons are hidden unconditionally, whatever the item holds.
        helper?.setVisible(R.id.lock_img,false)
        helper?.setVisible(R.id.position_img,false)
    }
}
