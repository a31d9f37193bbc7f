/*
 * Lists CEO tasks in one execution state and picks one of three presenter queries from the source
 * given to getInstance. The "mine" source loads the user's own tasks. The "next CEO" source loads
 * tasks by province, city and district ids. Any other source loads subordinate tasks, filtered by
 * month when a date has arrived as a sticky EventBus event. Page 1 creates the adapter if needed
 * and replaces its data, later pages append, and has_more_page decides whether loading more stays
 * on.
 */
package com.xf.activity.ui.ceo.fragment

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseListFragment
import com.xf.activity.bean.CEOTaskListBean
import com.xf.activity.bean.event.SelectActiveDateEvent
import com.xf.activity.mvp.presenter.CEOTaskListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.CEOActiveOrTaskActivity
import com.xf.activity.ui.ceo.adapter.CeoTaskAdapter
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import kotlinx.android.synthetic.main.common_recycler_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 执行状态的任务
 */
class TaskInExecutionFragment :
        BaseListFragment<CEOTaskListPresenter, CeoTaskAdapter>(),
        BaseListContract.View<CEOTaskListBean> {

    override fun getLayoutId(): Int = R.layout.common_recycler_layout

    /**
     * Compared against CEOActiveOrTaskActivity constants for dispatch, and source == 1 also sets
     * the isMyTask flag for the adapter and the detail screen.
     */
    private var source = 1// 来源
    private var taskState = 1// 执行状态的任务
    private var sheng_id: Int = 0// 省
    private var shi_id: Int = 0// 市
    private var qu_id: Int = 0// 区

    /**
     * Empty means no month filter; only onSelectDateEvent sets it.
     */
    private var date = ""
    override fun initListener() {
    }

    init {
        // Attached during construction, before initUI or lazyLoad can call the presenter.
        mPresenter = CEOTaskListPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        // Registering here delivers any sticky date event that was already posted; onDestroy
        // undoes this registration.
        EventBus.getDefault().register(this)
        initDefaultRefreshLayout()
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // The first item gets a 15dp top gap, and every item gets 15dp on the bottom, left
                // and right.
                if (itemPosition == 0)
                    outRect.top = UtilHelper.dip2px(context, 15F)
                //定义底部（右边、左边）边距
                outRect.bottom = UtilHelper.dip2px(context, 15F)
                outRect.right = UtilHelper.dip2px(context, 15F)
                outRect.left = UtilHelper.dip2px(context, 15F)
            }
        })

        common_recycler.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.color_F2F7F9))
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onSelectDateEvent(selectActiveDateEvent: SelectActiveDateEvent) {
        // Acts only on task events, and always sends the subordinate query from page 1 with the
        // month filter, whatever the source is.
        if (selectActiveDateEvent.isTask) {
            date = selectActiveDateEvent.date
            mPresenter?.let {
                page = 1
                mPresenter?.getSonTaskList(
                    taskState,
                    "cust_month",
                    date,
                    page
                )
            }

            // Removing the sticky event keeps it from being delivered again at the next
            // registration.
            EventBus.getDefault().removeStickyEvent(selectActiveDateEvent)
        }
    }

    //网络请求所有要用到的页码都是从第一页起--页码用的索引
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // lazyLoad repeats this same three-way dispatch, so a change here must be made there too.
        when {
            source == CEOActiveOrTaskActivity.SOURCE_MINE -> {
                mPresenter?.getMyTaskList(taskState, page)
            }
            source == CEOActiveOrTaskActivity.SOURCE_NEXT_CEO -> {
                mPresenter?.getRegionTaskList(taskState, sheng_id, shi_id, qu_id, page)
            }
            else -> {
                // The "cust_month" type is sent only with a non-blank date; with date "" both the
                // type and the date are sent empty.
                mPresenter?.getSonTaskList(
                    taskState,
                    if (date.isBlank()) "" else "cust_month",
                    date,
                    page
                )
            }
        }
    }

    override fun lazyLoad() {
        when {
            source == CEOActiveOrTaskActivity.SOURCE_MINE -> {
                mPresenter?.getMyTaskList(taskState, page)
            }
            source == CEOActiveOrTaskActivity.SOURCE_NEXT_CEO -> {
                mPresenter?.getRegionTaskList(taskState, sheng_id, shi_id, qu_id, page)
            }
            else -> {
                mPresenter?.getSonTaskList(
                    taskState,
                    if (date.isBlank()) "" else "cust_month",
                    date,
                    page
                )
            }
        }

    }

    /**
     * 执行与执行完成的任务
     */
    override fun setListResultData(data: BaseResponse<CEOTaskListBean>) {
        ViewUtils.visibility(common_recycler, true)
        if (page == 1) {
            //数据为空的情况
            if (data.data!!.items.isNullOrEmpty()) {
                multipleStatusView.showEmpty()
                ViewUtils.visibility(common_recycler, false)
                return
            }
            // The adapter and its click listener are created once; later page-1 results reuse them
            // through setNewData.
            if (adapter == null) {
                common_recycler?.let {
                    it.adapter = setAdapter(
                        CeoTaskAdapter(
                            isMyTask = source == 1,
                            taskState = taskState
                        )
                    )
                }

                // Opens task detail with the id of the tapped row and the same isMyTask flag that
                // the adapter got.
                adapter?.setOnItemClickListener { _, _, position ->
                    ARouter.getInstance().build("/com/CEOTaskDetailActivity")
                        .withInt(
                            "task_id",
                            adapter!!.data[position].id!!
                        )
                        .withBoolean("isMyTask", source == 1)
                        .navigation()
                }
            }

            adapter?.setNewData(data.data!!.items)
        } else {
            // A later page is appended only when it has items.
            if (!data.data!!.items.isNullOrEmpty()) {
                adapter?.addData(data.data!!.items!!)
            }
        }

        // has_more_page decides whether more pages can be loaded.
        loadFinish(isCanLoadMore = data.data!!.has_more_page)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
    }

    companion object {
        /**
         * taskState defaults to 1, and the region ids are used only when source is
         * SOURCE_NEXT_CEO.
         */
        fun getInstance(
            source: Int,
            taskState: Int = 1,
            sheng_id: Int,
            shi_id: Int,
            qu_id: Int
        ): TaskInExecutionFragment {
            val fragment = TaskInExecutionFragment()
            fragment.source = source
            fragment.taskState = taskState
            fragment.sheng_id = sheng_id
            fragment.shi_id = shi_id
            fragment.qu_id = qu_id
            return fragment
        }
    }
}
