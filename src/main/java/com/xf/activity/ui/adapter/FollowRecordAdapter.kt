/*
 * Binds each follow-up record row: the title, time and body text go into text views, and the
 * record's image list fills a nine-photo grid whose taps open a photo preview. The grid's data and
 * tap handler are set again on every bind, so a recycled row does not keep the previous record's
 * photos or listener.
 */
package com.xf.activity.ui.adapter

import android.app.Activity
import android.view.View

import com.ccr.achenglibrary.photopicker.widget.CCRNinePhotoLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.FollowUpRecordBean
import com.xf.activity.util.PhotoHelper

class FollowRecordAdapter(layoutResId: Int, data: MutableList<FollowUpRecordBean>) : BaseQuickAdapter<FollowUpRecordBean, BaseViewHolder>(layoutResId, data) {

    private var mCCRNinePhotoLayout: CCRNinePhotoLayout? = null

    override fun convert(helper: BaseViewHolder, item: FollowUpRecordBean) {
        mCCRNinePhotoLayout = helper.getView(R.id.mCCRNinePhotoLayout)

        helper.setText(R.id.course_one, item.title)
        helper.setText(R.id.tv_time, item.times)
        helper.setText(R.id.content, item.content)

        mCCRNinePhotoLayout?.setData(item.img)
        mCCRNinePhotoLayout?.setDelegate(object : CCRNinePhotoLayout.Delegate{
            override fun onClickNinePhotoItem(ninePhotoLayout: CCRNinePhotoLayout, view: View?, position: Int, model: String?, models: MutableList<String>?) {

                // The cast requires the adapter's context to be an Activity. The preview is built
                // from the whole grid, so the tapped position and model are not used here.
                PhotoHelper.photoPreviewWrapper(mContext as Activity,ninePhotoLayout)
            }
        })
    }
}
