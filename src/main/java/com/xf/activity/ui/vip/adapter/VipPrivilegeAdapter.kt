/*
 * Binds each VipPrivilege row: title, a two-line body from text1 and text2, and an icon through
 * GlideHelper.
 */
package com.xf.activity.ui.vip.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.VipPrivilege
import com.xf.activity.util.GlideHelper

class VipPrivilegeAdapter(layoutId: Int = R.layout.item_vip_privilege,data: MutableList<VipPrivilege>) :

        BaseQuickAdapter<VipPrivilege, BaseVH>(layoutId,data)
{
    override fun convert(helper: BaseVH, item: VipPrivilege) {
        // The leading empty string makes this a String concatenation; text1 and text2 go on
        // separate lines.
        helper.setText(R.id.tv_title,item.title).setText(R.id.tv_content,""+item.text1+"\n"+item.text2)
        //加载图片
        GlideHelper.load(mContext, item.icon?:"",helper.getView<ImageView>(R.id.iv_icon),14)
    }
}
