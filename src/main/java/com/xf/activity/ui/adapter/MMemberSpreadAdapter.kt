/*
 * Draws each region as a row with its name, its count and a progress bar. The bar's maximum comes
 * from UtilHelper.getMemberMax over the whole list on every bind, so all bars share one scale.
 */
package com.xf.activity.ui.adapter

import android.text.TextUtils
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.MemberSpreadBean
import com.xf.activity.util.UtilHelper

class MMemberSpreadAdapter(layoutResId: Int, data: MutableList<MemberSpreadBean>?):
        BaseQuickAdapter<MemberSpreadBean, BaseViewHolder>(layoutResId, data) {

    private var mProgressBar: ProgressBar? = null
    override fun convert(helper: BaseViewHolder, item: MemberSpreadBean) {
        mProgressBar=helper.getView(com.shuyu.gsyvideoplayer.lib.R.id.progress)
        helper.setText(R.id.name_text,item.region)
        helper.setText(R.id.order_num_text,item.num)

        mProgressBar?.setMax(UtilHelper.getMemberMax(mData))
        // For example, if the maximum is 50 and num is "20", the bar fills 20 of 50. An empty or
        // null num leaves the progress as last set on this recycled bar. A non-integer num makes
        // toInt throw NumberFormatException.
        if (!TextUtils.isEmpty(item.num)){
            mProgressBar?.setProgress(item.num!!.toInt())
        }
    }
}
