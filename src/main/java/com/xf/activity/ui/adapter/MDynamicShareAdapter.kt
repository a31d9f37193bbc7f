/*
 * Binds each LikeShareBean to a row: it loads img into the avatar as a circle and fills in
 * nickname, position and time.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.LikeShareBean
import com.xf.activity.util.GlideHelper

class MDynamicShareAdapter(layoutResId: Int, data: MutableList<LikeShareBean>?) : BaseQuickAdapter<LikeShareBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: LikeShareBean) {
        val img = item.img
        if (img != null) {
            GlideHelper.load(MyApplication.context, img, helper.getView(R.id.avatar), GlideHelper.TYPE_CIRCLE)
        } else {
            // The avatar is cleared so a recycled row does not show the previous item's image.
            helper.setImageDrawable(R.id.avatar, null)
        }
        helper.setText(R.id.nick_name, item.nickname)
        helper.setText(R.id.position_text, item.position)
        helper.setText(R.id.create_time, item.time)
    }
}
