/*
 * Binds one study-report feed entry: avatar, name, position, company, text, time and label, and
 * then chooses how its images are shown. With no text, the nine-photo grid shows every image. With
 * text, zero images hide both image views, one image goes into the grid, and two or more show only
 * the first as a single cover picture. Tapping a photo in the grid opens a preview built from that
 * grid.
 */
package com.xf.activity.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ccr.achenglibrary.photopicker.widget.CCRNinePhotoLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.StudyReportBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PhotoHelper

class StudyReportAdapter(layoutId: Int, datas: List<StudyReportBean>?) : BaseQuickAdapter<StudyReportBean, BaseViewHolder>(layoutId, datas) {
    /**
     * These three hold the views of the row bound most recently, and each convert call overwrites
     * them before use.
     */
    private var contentLayout: LinearLayout? = null
    private var photoLayout: CCRNinePhotoLayout? = null
    private var cover_img: ImageView? = null
    override fun convert(helper: BaseViewHolder, item: StudyReportBean) {
        contentLayout = helper.getView(com.huawei.updatesdk.R.id.content_layout)
        photoLayout = helper.getView(R.id.moments_nine_pl)
        cover_img = helper.getView(R.id.cover_img)

        //加载头像
        item.avart?.let {
            GlideHelper.load(MyApplication.context, it, helper.getView(R.id.cover_people_img), GlideHelper.TYPE_CIRCLE)
        }
        //姓名
        helper.setText(R.id.realname_text_v2, item.realname)
        //岗位
        helper.setText(R.id.position_text_v2, item.position)
        helper.setText(R.id.company_text_v2, item.name)
        //内容
        helper.setText(R.id.moments_text_tv, item.content)
        //时间
        helper.setText(R.id.time_text_v2, item.createtime)
        helper.setText(R.id.labe_text, item.fname)


        // Null or empty content selects the image-only layout.
        if (TextUtils.isEmpty(item.content)) {
            contentLayout?.visibility = View.GONE
            photoLayout?.visibility = View.VISIBLE
            photoLayout?.setData(item.imgData)
        } else {
            contentLayout?.visibility = View.VISIBLE
            photoLayout?.visibility = View.GONE
            // When content is present, a null image list throws here.
            if (item.imgData!!.isEmpty()) {
                cover_img?.visibility = View.GONE
                photoLayout?.visibility = View.GONE
            } else if (item.imgData!!.size == 1) {
                cover_img?.visibility = View.GONE
                photoLayout?.setData(item.imgData)
                photoLayout?.visibility = View.VISIBLE
            } else {
                photoLayout?.visibility = View.GONE
                cover_img?.visibility = View.VISIBLE
                if (!item.imgData!!.isEmpty()) {
                    // The cover shows only the first image URL, loaded with the 5:3 type.
                    GlideHelper.load(MyApplication.context, item.imgData!![0], cover_img!!, GlideHelper.TYPE_5_TO_3)
                }
            }
        }

        // The delegate is set again on every bind, and mContext must be an Activity for the cast
        // in the preview call to work.
        photoLayout?.setDelegate(object:CCRNinePhotoLayout.Delegate{
            override fun onClickNinePhotoItem(ninePhotoLayout: CCRNinePhotoLayout?, view: View?, position: Int, model: String?, models: MutableList<String>?) {
                PhotoHelper.photoPreviewWrapper(mContext as Activity, ninePhotoLayout!!)
            }
        })
    }
}
