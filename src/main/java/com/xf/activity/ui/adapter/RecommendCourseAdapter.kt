/*
 * Fills each row of an account list with a person's circular avatar, name, position and a
 * course-count line, then builds a horizontal nested list of that person's courses inside the row.
 * The nested list uses AccountManagerCourseAdapter over item.authData, and tapping one of its
 * entries opens the video detail for that course. Each bind also passes the nested RecyclerView
 * and the refreshLayout given to the constructor to UtilHelper.recyclerGesture.
 */
package com.xf.activity.ui.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.EnterpriseAccountBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.UtilHelper

class RecommendCourseAdapter (layoutResId: Int, data: List<EnterpriseAccountBean.ComData>?,var refreshLayout:RefreshLayout?)
    : BaseQuickAdapter<EnterpriseAccountBean.ComData, BaseViewHolder>(layoutResId, data) {

    /**
     * Holds only the nested adapter and RecyclerView from the most recent convert call; every bind
     * replaces both.
     */
    private var mAdapter: AccountManagerCourseAdapter? = null
    private var course_recycler: RecyclerView? = null

    override fun convert(helper: BaseViewHolder, item: EnterpriseAccountBean.ComData) {
        course_recycler = helper.getView(R.id.course_recycler)

        // The avatar load is skipped when avart is null.
        if(item.avart!= null){
            GlideHelper.load(MyApplication.context, item.avart!!,helper.getView(R.id.project_img),GlideHelper.TYPE_CIRCLE)
        }
        helper.setText(R.id.course_name,item.realname)
        helper.setText(R.id.course_position_tv,item.position)
        helper.setText(R.id.course_num_tv_a_1,"共"+item.authsNum+"门")


        //设置管理的课程
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        course_recycler?.layoutManager = linearLayoutManager
        // A new adapter is created on every bind, so a recycled row always shows the current
        // item's authData.
        mAdapter = AccountManagerCourseAdapter(R.layout.mine_activity_account_manager_course_item, item.authData)
        course_recycler?.adapter = mAdapter

        // The click index i is used directly on item.authData, so it lines up with the nested
        // adapter's data list.
        mAdapter?.setOnItemClickListener { adapter, view, i ->
            IntentUtil.toVideoDetail(item.authData!![i].courseid,item.authData!![i].course_position)
        }
        UtilHelper.recyclerGesture(course_recycler, refreshLayout)
    }
}
