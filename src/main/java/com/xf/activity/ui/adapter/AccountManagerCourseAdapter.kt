/*
 * Binds one course inside an account row. It loads the cover with GlideHelper.TYPE_5_TO_3 when
 * minimg is present and sets the course name. The approval-state view is visible only when state
 * is "2".
 */
package com.xf.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.EnterpriseAccountBean
import com.xf.activity.util.GlideHelper

class AccountManagerCourseAdapter (layoutResId: Int, data: MutableList<EnterpriseAccountBean.ComData.AuthData>?) : BaseQuickAdapter<EnterpriseAccountBean.ComData.AuthData, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: EnterpriseAccountBean.ComData.AuthData) {
        item.minimg?.let { GlideHelper.load(MyApplication.getContext(), it, helper!!.getView(R.id.account_course_icon),GlideHelper.TYPE_5_TO_3) }
        helper!!.setText(2131298091,item.cname)
        helper.setGone(R.id.tv_course_review_approve_state,item.state == "2" )
    }

}
