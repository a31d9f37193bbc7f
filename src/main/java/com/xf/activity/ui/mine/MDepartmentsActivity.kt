/*
 * Department management screen that lists departments from DepartmentsPresenter. It toggles a
 * drop-down of actions from the title bar button and opens a department's staff list. Every
 * request asks for page 1 and refresh is pull-down only, so each result replaces the whole list.
 * After a non-empty result, the sum of the departments' number values is posted as a
 * SubAccountNumEvent. onRestart reloads the list so edits made on screens opened from here appear
 * on return.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.bean.event.SubAccountNumEvent
import com.xf.activity.mvp.presenter.DepartmentsPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.MyDepartmentAdapter
import com.xf.activity.util.TvUtils

import kotlinx.android.synthetic.main.activity_mine_departments.*

import org.greenrobot.eventbus.EventBus

/**
 * 用途:部门管理
 */
@Route(path = "/com/MDepartmentsActivity")
class MDepartmentsActivity : BaseListActivity<DepartmentsPresenter, MyDepartmentAdapter>(), BaseListContract.View<List<DepartmentBeanItem>> {

    override fun getLayoutId(): Int = R.layout.activity_mine_departments

    init {
        mPresenter = DepartmentsPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.zzjg), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        bar_submit.text = "添加"
        initDefaultRefreshLayout()
        // Only top-direction refresh is set, matching the single unpaged request.
        mRefreshLayout?.setDirection(RefreshLayoutDirection.TOP)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_submit -> {
                // Toggles the menu between VISIBLE and GONE; an INVISIBLE menu is left as it is.
                if (drop_down_layout.visibility == View.VISIBLE) {
                    drop_down_layout.visibility = View.GONE
                } else if (drop_down_layout.visibility == View.GONE) {
                    drop_down_layout.visibility = View.VISIBLE
                }
            }
            // Tapping the operator area or the view closes an open menu without navigating.
            R.id.ll_operator, R.id.view -> {
                if (drop_down_layout.visibility == View.VISIBLE) {
                    drop_down_layout.visibility = View.GONE
                }
            }
            R.id.image_layout -> {
                // The menu is hidden before navigating, so it is closed when this screen shows
                // again.
                drop_down_layout.visibility = View.GONE
                ARouter.getInstance().build("/com/MDepartmentMangerActivity").navigation()
            }
            R.id.btn_submit -> {
                drop_down_layout.visibility = View.GONE
                mARouter.build("/com/MStaffAddActivity").navigation()
            }
            else -> {
            }
        }
    }

    /**
     * The page argument is ignored: page 1 is always reloaded, and the direction is set back to
     * top.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mRefreshLayout?.setDirection(RefreshLayoutDirection.TOP)
        mPresenter?.getList(1)
    }

    override fun startRequest() {
        mPresenter?.getList(1)
    }

    override fun setListResultData(data: BaseResponse<List<DepartmentBeanItem>>) {
        val list = data.data as Collection<*>?
        if (list == null || list.isEmpty()) {
            multipleStatusView.showEmpty()
            TvUtils.create().addSsb("当前暂无部门\n赶快点击右上角“")
                    .addSsbBold("···", resources.getColor(R.color.c_33))
                    .addSsb("”添加部门吧")
                    .showIn(no_data_text)
            return
        }
        // The adapter is created once. Its click handler passes the row's name and did as the
        // title and did extras that MDepartmentUsersActivity reads.
        if (getAdapter() == null) {
            common_recycler?.setAdapter(setAdapter(MyDepartmentAdapter()))
            getAdapter()?.apply {
                setOnItemClickListener { _, _, position ->
                    ARouter.getInstance().build("/com/MDepartmentUsersActivity").withString("title", getAdapter()!!.data[position].name).withString("did", getAdapter()!!.data[position].did).navigation()
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        getAdapter()?.setNewData(data.data as List<DepartmentBeanItem>?)
        // Sums each department's number. For example, departments with "3" and "5" post
        // SubAccountNumEvent(8).
        var i = 0
        @Suppress("UNCHECKED_CAST")
        for (x in data.data) {
            i += x.number!!.toInt()
        }
        EventBus.getDefault().post(SubAccountNumEvent(i))
    }

    override fun onRestart() {
        super.onRestart()
        startRequest()
    }
}
