/*
 * Shows one row per CompanyLeiJiStudyLengthBean, pairing its date with its minute count in the
 * date and times text views.
 */
package com.xf.activity.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CompanyLeiJiStudyLengthBean

class CompanyLeiJiStudyTimeAdapter(layoutId: Int = R.layout.company_leiji_study_time_item) :
        BaseQuickAdapter<CompanyLeiJiStudyLengthBean, BaseVH>(layoutId) {

    override fun convert(helper: BaseVH, item: CompanyLeiJiStudyLengthBean) {
        helper.setText(R.id.tv_date, item.date)
                .setText(R.id.tv_times, item.minute)
    }

}
