/*
 * Binds one row per enterprise account, showing avatar, name, position, course count and a
 * not-active tag. Each row also holds a horizontal nested list of that account's courses, built
 * from item.authData with AccountManagerCourseAdapter. Each bind creates a new layout manager and
 * adapter for the nested list. Tapping any course opens the staff detail route with the account's
 * id, not the course's.
 */
package com.xf.activity.ui.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.EnterpriseAccountBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper

class AccountManagerAdapter(layoutResId: Int, data: MutableList<EnterpriseAccountBean.ComData>?
, var refreshLayout:RefreshLayout?

)
    : BaseQuickAdapter<EnterpriseAccountBean.ComData, BaseViewHolder>(layoutResId, data) {
    /**
     * Overwritten on each convert call, so they refer to the row bound most recently.
     */
    private var course_recycler: RecyclerView? = null
    private var mAdapter: AccountManagerCourseAdapter? = null

    override fun convert(helper: BaseViewHolder, item: EnterpriseAccountBean.ComData) {

        course_recycler = helper!!.getView<RecyclerView>(R.id.course_recycler)
        item.avart?.let {
            GlideHelper.load(MyApplication.getContext(), it, helper.getView(R.id.enterprise_icon), GlideHelper.TYPE_CIRCLE)
        }
        helper!!.setText(2131298091, item.realname)
        helper!!.setText(R.id.account_number, item.position)
        // For example, authsNum 3 shows 共3门.
        helper!!.setText(R.id.account_course_number, "共" + item.authsNum + "门")
        var mManager = LinearLayoutManager(mContext)
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        course_recycler?.layoutManager = mManager
        mAdapter = AccountManagerCourseAdapter(R.layout.mine_activity_account_manager_course_item, item.authData)
        course_recycler?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // 员工详情
                ARouter.getInstance().build("/com/MStaffDetailActivity").withString("id",item.id).navigation()
            }
        })
        // Shown only when isok is "0", otherwise gone.
        helper.setGone(R.id.tv_not_active,item.isok == "0")
        // Styles the tag with a white fill, a 10dp corner radius and an m_red_one stroke of width
        // 1.
        ShapeUtils.setShapeCorner2Color2Stroke(helper.getView(R.id.tv_not_active), R.color.white,UtilHelper.dip2pxBackFloat(mContext, 10f),R.color.m_red_one,1)

    }
}
