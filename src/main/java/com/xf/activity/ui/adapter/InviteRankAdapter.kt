/*
 * Renders the invitation ranking list. Each row shows a circular avatar, a name and an amount, and
 * its rank marker depends on the row's layout position rather than on the data.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.InviteBean
import com.xf.activity.util.GlideHelper

class InviteRankAdapter(layoutResId: Int, data: MutableList<InviteBean.Data>?) : BaseQuickAdapter<InviteBean.Data, BaseViewHolder>(layoutResId, data) {
    private var titleImg : ImageView? = null
    private var numberText : TextView? = null

    override fun convert(helper: BaseViewHolder, item: InviteBean.Data) {
        titleImg = helper.getView(R.id.title_img)
        numberText = helper.getView(R.id.number_text)

        item.img?.run {
            GlideHelper.load(MyApplication.context,this, helper.getView(R.id.coverImg), GlideHelper.TYPE_CIRCLE)
        }

        helper.setText(R.id.title_one, item.name)
        helper.setText(R.id.tv_finish, item.money)

        // Both views are reset to the medal state before the branch. A recycled holder may come
        // from a row below the top three, where the image was hidden.
        numberText?.visibility = View.GONE
        titleImg?.visibility = View.VISIBLE
        when(helper.layoutPosition){
            0 -> titleImg?.setImageResource(R.mipmap.icon_invitation_one)
            1 -> titleImg?.setImageResource(R.mipmap.icon_invitation_two)
            2 -> titleImg?.setImageResource(R.mipmap.icon_invitation_three)
            else -> {
                numberText?.visibility = View.VISIBLE
                titleImg?.visibility = View.GONE
                // Ranks are one-based, so layout position 3 shows "4".
                numberText?.text = (helper.layoutPosition + 1).toString()
            }
        }
    }
}
