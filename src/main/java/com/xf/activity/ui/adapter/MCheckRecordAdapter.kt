/*
 * Binds each CheckRecordBean to one list row. For every row it shows, the adapter calls convert,
 * which loads img into the avatar view as a circle through GlideHelper. It then copies truename,
 * times, tel and idcard into their text views.
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CheckRecordBean
import com.xf.activity.util.GlideHelper

class MCheckRecordAdapter(layoutResId: Int, data: MutableList<CheckRecordBean>?) :
        BaseQuickAdapter<CheckRecordBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CheckRecordBean) {
        // The Glide load is skipped when img is null, and the avatar is cleared instead.
        val img = item.img
        if (img != null) {
            GlideHelper.load(MyApplication.context, img, helper.getView(R.id.avatar), GlideHelper.TYPE_CIRCLE)
        } else {
            // Rows are recycled, so without this clear a reused row would keep the avatar of the
            // item it showed before.
            helper.setImageDrawable(R.id.avatar, null)
        }
        helper.setText(R.id.nick_name, item.truename)
        helper.setText(R.id.create_time, item.times)
        helper.setText(R.id.user_phone, item.tel)
        helper.setText(R.id.user_id_card, item.idcard)
    }
}
