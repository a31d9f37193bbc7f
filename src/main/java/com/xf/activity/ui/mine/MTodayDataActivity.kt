/*
 * Shows a paged list of AcademyTodayData rows for the id held in comid. Rows are requested through
 * CollegeToadyDataPresenter, which hands each page back through setListResultData. Page 1 either
 * replaces the list or shows the empty state, and later pages are appended. Tapping a row that has
 * a memberid opens the staff detail route.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.AcademyTodayData
import com.xf.activity.mvp.presenter.CollegeToadyDataPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.CollegeTodayDataAdapter

class MTodayDataActivity : BaseListActivity<CollegeToadyDataPresenter, CollegeTodayDataAdapter>(),
        BaseListContract.View<List<AcademyTodayData>> {

    @JvmField
    var comid: String = ""

    /**
     * The presenter is created and attached in the constructor, so it already exists when any
     * lifecycle callback calls startRequest.
     */
    init {
        mPresenter = CollegeToadyDataPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.today_data), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
    }

    override fun click(v: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_title_layout
    }

    /**
     * Both request paths send the same comid together with the page number tracked by the base
     * class.
     */
    override fun startRequest() {
        mPresenter?.getListData(comid, page)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getListData(comid, page)

    }

    override fun setListResultData(data: BaseResponse<List<AcademyTodayData>>) {
        // Page 1 shows the empty view or replaces the adapter contents. A later page is appended,
        // or, when it is empty, loadFinish signals that there is nothing more to load.
        if (page == 1) {
            if (data.data == null || (data.data as Collection<*>).isEmpty()) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            } else {
                // The adapter and its click listener are created only on the first non-empty first
                // page, and later refreshes reuse them.
                if (getAdapter() == null) {
                    val commonRecycler = findViewById<RecyclerView>(R.id.common_recycler)
                    commonRecycler?.adapter = setAdapter(CollegeTodayDataAdapter())
                    // Taps on rows whose memberid is null or blank are ignored. Other rows route
                    // to "/com/MStaffDetailActivity" with that memberid as the "id" extra.
                    getAdapter()?.setOnItemClickListener { _, _, position ->
                        if (null != getAdapter()!!.data[position].memberid && !getAdapter()!!.data[position].memberid.isNullOrBlank()) {
                            ARouter.getInstance().build("/com/MStaffDetailActivity")
                                    .withString("id", getAdapter()!!.data[position].memberid).navigation()
                        }
                    }
                }
                getAdapter()?.setNewData(data.data as MutableList<AcademyTodayData>?)
            }
        } else {
            if (data.data == null || (data.data as Collection<*>).isEmpty()) {
                loadFinish()
            } else {
                getAdapter()?.addData(data.data as Collection<AcademyTodayData>)
            }
        }
    }
}
