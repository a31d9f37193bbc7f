/*
 * Binds course catalog entries into rows showing a name, a duration text, a description, a
 * numbered position, and either a free-preview label or a lock icon. The five view fields and
 * lookTime are overwritten on every convert call, so they only ever hold the row being bound. An
 * item flagged first shows a position image and a red name in place of its number.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.CourseCatalogBean
import com.xf.activity.util.UtilHelper

class CourseCatalogAdapter(layoutResId: Int, data: List<CourseCatalogBean.Course>) : BaseQuickAdapter<CourseCatalogBean.Course, BaseViewHolder>(layoutResId, data) {

    private var freeText: TextView? = null
    private var nameText: TextView? = null
    private var positionText: TextView? = null
    private var lockImg: ImageView? = null
    private var positionImg: ImageView? = null
    private var lookTime: Long? = 0


    override fun convert(helper: BaseViewHolder, item: CourseCatalogBean.Course) {
        freeText = helper.getView(R.id.free_text) as TextView?
        nameText = helper.getView(R.id.name_text) as TextView?
        positionText = helper.getView(R.id.position_text) as TextView?
        lockImg = helper.getView(R.id.lock_img) as ImageView?
        positionImg = helper.getView(R.id.position_img) as ImageView?


        helper.setText(R.id.name_text, item.name)
        helper.setText(R.id.addtime_text, item.long_time)
        helper.setText(R.id.record_text, item.describe)

        // Numbers are 1-based: layoutPosition 0 shows "1、", and position 4 shows "5、".
        positionText?.text = (helper.layoutPosition + 1).toString() + "、"
        // Both branches set the color and both visibilities, so a recycled row never keeps the
        // previous item's highlight.
        if (item.isFirst == true){
            nameText?.setTextColor(UtilHelper.getColor(mContext, R.color.m_red_one))
            positionImg?.visibility = View.VISIBLE
            positionText?.visibility = View.GONE
        }else{
            nameText?.setTextColor(UtilHelper.getColor(mContext, R.color.m_charcoal_grey))
            positionImg?.visibility = View.GONE
            positionText?.visibility = View.VISIBLE
        }

        // When isSee is "1", both the lock and the label are hidden and looktime is not read at
        // all.
        when (item.isSee) {
            "1" -> {
                lockImg?.visibility = View.GONE
                freeText?.visibility = View.GONE
            }

            else ->
                when (item.looktime) {
                    "0" -> {
                        lockImg?.visibility = View.VISIBLE
                        freeText?.visibility = View.GONE
                    }
                    else -> {

                        // Integer division by 60 truncates, so "300" gives 5 and "90" gives 1.
                        // Here looktime must be non-null and numeric, because !! and toLong throw
                        // otherwise.
                        lookTime = item.looktime!!.toLong() / 60
                        // A non-blank looktime_word takes the place of the computed text, for
                        // example "免费试看5分钟".
                        if (item.looktime_word.isNullOrBlank()) {
                            freeText?.text = "免费试看$lookTime"+"分钟"
                        } else {
                            freeText?.text = item.looktime_word
                        }

                        lockImg?.visibility = View.GONE
                        freeText?.visibility = View.VISIBLE

                    }
                }
        }
    }
}
