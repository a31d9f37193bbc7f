/*
 * Fills a learning-detail row with the date, then wraps the member count and study hours in fixed
 * labels and units before setting them.
 */
package com.xf.activity.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.StudyDetailMore

class MyCompanyMoreLearnAdapter (layoutId : Int = R.layout.item_user_learn_detail)
    : BaseQuickAdapter<StudyDetailMore, BaseVH>(layoutId) {
    override fun convert(helper: BaseVH, item: StudyDetailMore) {
        helper.setText(R.id.tv_learn_date,item.date)
            .setText(R.id.tv_learn_num,"学习人数：${item.memberCount}人")
            .setText(R.id.tv_learn_times,"学习时长：${item.studyHour}小时")
    }
}
