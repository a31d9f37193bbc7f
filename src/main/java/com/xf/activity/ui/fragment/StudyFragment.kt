/*
 * Shows the user's study summary in a list header, with the studied courses below it, 10 per page,
 * through StudyPresenter. lazyLoad and getPagedData request a page, and the reply arrives in
 * setResultData. setResultData fills the header and then replaces, extends or ends the list, based
 * on the page counter held by the base class. A StudyRefreshEvent on EventBus resets to page 1 and
 * reloads. The registration in initUI is paired with the unregistration in onDestroy.
 */
package com.xf.activity.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.bean.StudyBean
import com.xf.activity.bean.event.StudyRefreshEvent
import com.xf.activity.mvp.contract.StudyContract
import com.xf.activity.mvp.presenter.StudyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.StudyAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.common_recycler_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * The study tab: the user's study totals over the list of courses studied, 10 a page.
 */
class StudyFragment : BaseFragment<StudyPresenter>(), StudyContract.View {
    /**
     * Created in initUI; the item click uses !! because it can only fire after the adapter exists.
     */
    private var mStudyAdapter: StudyAdapter? = null

    /**
     * The presenter is attached at construction, before any view exists, so it is ready when
     * lazyLoad runs.
     */
    init {
        mPresenter = StudyPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        // Handing the base class the refresh layout and status view lets its paging and isRefresh
        // state drive this screen.
        setRefreshLayout(mRefreshLayout as RefreshLayout)
        mLayoutStatusView = multipleStatusView
        // Inflated without a parent, because the adapter attaches it as the header.
        header = layoutInflater.inflate(R.layout.fragment_study_header, null)
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        mStudyAdapter = StudyAdapter(R.layout.fragment_study_item)
        mStudyAdapter?.addHeaderView(header)
        common_recycler.adapter = mStudyAdapter
        // BaseQuickAdapter item positions leave out header views, so the position indexes data
        // directly.
        mStudyAdapter?.setOnItemClickListener { _, _, position ->
            val item = mStudyAdapter!!.data[position]
            IntentUtil.toVideoDetail(item.parent_id, item.course_position)
        }
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
    }

    override fun lazyLoad() {
        mPresenter?.getStudy(page, "10")
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getStudy(page, "10")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudyRefreshEvent(event: StudyRefreshEvent) {
        // Events with isRefresh false are ignored. Setting page to 1 before the request makes
        // setResultData treat the reply as a fresh list.
        if (event.isRefresh) {
            page = 1
            mPresenter?.getStudy(page, "10")
        }
    }

    override fun setResultData(baseResponse: BaseResponse<StudyBean>) {
        val data = baseResponse.data
        // Missing totals show as "0". The cumulative figure joins number and unit, so "12" and "h"
        // give "12h", and a missing unit adds nothing.
        ViewUtils.setText(header?.findViewById<TextView>(R.id.tv_jianchi_study), data.jianChiStudy ?: "0")
                .setText(header?.findViewById<TextView>(R.id.tv_leiji_study), (data.leiJiStudyNum ?: "0") + (data.leiJiStudyUnit ?: ""))
                .setText(header?.findViewById<TextView>(R.id.tv_watch_course), data.watchCourse ?: "0")
        // A null course list counts as empty: on page 1 it clears the list, and on a later page it
        // ends paging.
        val list = data.courselist ?: ArrayList()
        // Page 1 replaces the data and a later non-empty page appends; an empty later page calls
        // loadFinish so no more pages are asked for.
        if (page == 1) {
            mStudyAdapter?.setNewData(list)
        } else if (list.isNotEmpty()) {
            mStudyAdapter?.addData(list)
        } else {
            loadFinish()
        }
    }

    override fun setGroupData(baseResponse: BaseResponse<ArrayList<MsgGroupBeanItem>>) {
    }

    override fun showLoading() {
        // The full-screen loading view shows only during a refresh, so loading more pages keeps
        // the list visible.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network failures get the no-network view; any other code shows the generic error.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    /**
     * Ends the EventBus subscription made in initUI.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
