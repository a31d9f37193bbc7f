/*
 * Binds one voice-area entry from the home data into a list row: cover image, title, lecturer with
 * position, formatted price, and a VIP-free tag.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.HomeNewBean

class CVoiceAreaAdapter constructor(layoutResId:Int,data:ArrayList<HomeNewBean.VoiceArea>) :
    BaseQuickAdapter<HomeNewBean.VoiceArea,BaseVH>(layoutResId,data) {

    override fun convert(helper: BaseVH, item: HomeNewBean.VoiceArea) {
        helper.setImageLoadUrl(R.id.iv_voice_cover,item.minimg)
        helper.setText(R.id.tv_voice_title,item.name)
        helper.setLecturer(R.id.tv_voice_name,item.lecturer_name,item.lecturer_position)
        helper.setFreePriceFormat(R.id.tv_voice_price,item.price)
        // Only the exact string "1" shows the tag, and null or any other value hides it.
        helper.setVisible(R.id.iv_vip_free_tag,item.te_free=="1")
    }
}
