/*
 * Fills each today-data row with a circular avatar and the AcademyTodayData fields position,
 * realname, minute and wind. It uses chained BaseVH setters, each of which returns the holder.
 */
package com.xf.activity.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.AcademyTodayData

class CollegeTodayDataAdapter(layoutId: Int = R.layout.mine_activity_today_data_item) :
        BaseQuickAdapter<AcademyTodayData, BaseVH>(layoutId) {

    override fun convert(helper: BaseVH, item: AcademyTodayData) {
        helper.setImageCircleLoadUrl(R.id.iv_head, item.avart)
                .setText(R.id.tv_user_station, item.position)
                .setText(R.id.tv_user, item.realname)
                .setText(R.id.tv_jieye_time, item.minute)
                .setText(R.id.tv_jieye_status, item.wind)


    }

}
