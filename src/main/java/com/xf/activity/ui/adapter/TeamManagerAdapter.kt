/*
 * Binds team members to rows showing an avatar loaded with GlideHelper.TYPE_CIRCLE, the nickname
 * and the phone number. It registers cancel_text so that taps on it reach the adapter's
 * OnItemChildClickListener.
 */
package com.xf.activity.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.util.GlideHelper

class TeamManagerAdapter(layoutResId: Int, data: MutableList<TeamManagerBean>) : BaseQuickAdapter<TeamManagerBean, BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder, item: TeamManagerBean) {
        // A null img skips the avatar load.
        if (item.img!=null){
            GlideHelper.load(MyApplication.getContext(),item.img!!,helper.getView<ImageView>(R.id.team_manager_img),GlideHelper.TYPE_CIRCLE)
        }
        helper.setText(R.id.name_text,item.nickname)
        helper.setText(R.id.phone_text,item.tel)
        helper.addOnClickListener(R.id.cancel_text)
    }
}
