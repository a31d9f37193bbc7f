/*
 * Shows the staff of one department as a paged, pull-to-refresh list. The routed title and did
 * pick the heading and the department. Requests go through DepartmentUsersPresenter, which hands
 * each page to setListResultData: page 1 replaces the rows, and later pages append them. A
 * DelStaffRefreshEvent removes the matching row locally. onStart reloads when the refStaff value
 * reads "true". Event bus registration in initUI is paired with unregistering in onDestroy.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.DepartmentStaffBean
import com.xf.activity.bean.event.DelStaffRefreshEvent
import com.xf.activity.mvp.presenter.DepartmentUsersPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.MyDepartmentUserAdapter
import com.xf.activity.util.UtilHelper

import kotlinx.android.synthetic.main.common_recycler_title_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/com/MDepartmentUsersActivity")
class MDepartmentUsersActivity : BaseListActivity<DepartmentUsersPresenter, MyDepartmentUserAdapter>(), BaseListContract.View<List<DepartmentStaffBean>> {
    @Autowired
    @JvmField
    var title: String? = ""
    @Autowired
    @JvmField
    var did: String? = ""

    override fun getLayoutId(): Int = R.layout.common_recycler_title_layout

    /**
     * The presenter is attached during construction, so it exists before any lifecycle method
     * issues a request.
     */
    init {
        mPresenter = DepartmentUsersPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        // Falls back to the heading 部门 when no title extra arrived.
        initDefaultTitle(title ?: "部门", R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
    }

    override fun click(v: View) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelStaffRefreshEvent(event: DelStaffRefreshEvent) {
        // Scans the rows linearly and removes only the first row whose id equals the event id.
        // Nothing changes if no row matches or no list has loaded yet.
        if (getAdapter() == null) return
        for (i in 0 until getAdapter()!!.data.size) {
            if (getAdapter()!!.data[i].id == event.id) {
                getAdapter()!!.remove(i)
                break
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The reload runs only when the stored value is exactly "true". isRefresh is cleared
        // before the request starts.
        if (getData("refStaff") == "true") {
            isRefresh = false
            startRequest()
        }
    }

    /**
     * Loads the requested page for the same department, sending "0" when did is null.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getList(did ?: "0", page)
    }

    override fun startRequest() {
        // Resetting page to 1 makes setListResultData replace the list rather than append to it.
        page = 1
        mPresenter?.getList(did ?: "0", page)
    }

    /**
     * For page 1, a null or empty result shows the empty state and leaves any adapter untouched.
     * For later pages, an empty result calls loadFinish. For example, page 3 returning zero rows
     * ends loading, while five rows are appended.
     */
    override fun setListResultData(data: BaseResponse<List<DepartmentStaffBean>>) {
        val list = data.data as Collection<*>?
        if (page == 1) {
            if (list == null || list.isEmpty()) {
                multipleStatusView.showEmpty()
                return
            }
            // The adapter and its click handler are built once. The handler reads the tapped row
            // at click time and opens MStaffDetailActivity with that row's id.
            if (getAdapter() == null) {
                common_recycler?.setAdapter(setAdapter(MyDepartmentUserAdapter()))
                getAdapter()?.apply {
                    setOnItemClickListener { _, _, position ->
                        ARouter.getInstance().build("/com/MStaffDetailActivity").withString("id", getAdapter()!!.data[position].id).navigation()
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            getAdapter()?.setNewData(data.data as List<DepartmentStaffBean>?)
        } else {
            @Suppress("UNCHECKED_CAST")
            if (list == null || list.isEmpty()) {
                loadFinish()
            } else getAdapter()?.addData(data.data as Collection<DepartmentStaffBean>)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        UtilHelper.unregisterEventBus(this)
    }
}
