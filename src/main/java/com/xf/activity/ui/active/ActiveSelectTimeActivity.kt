/*
 * Shows a month calendar above a paged list of items loaded through ActiveSelectTimePresenter.
 * Each list request uses the text in tv_month, with selectDay appended when it is above zero,
 * zero-padded by formatRequestTime and sent with the shared page counter to getRiLiList. A month
 * change, a day click or the refresh button resets page to 1 before requesting. The first
 * startRequest call also fetches getRiLiEventData, whose strings mark calendar days in
 * onRiLiEventResult. onRiLiListResult replaces the list on page 1, appends on later pages, and
 * marks the list as finished when a later page comes back empty.
 */
package com.xf.activity.ui.active

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ActiveRiLiBean
import com.xf.activity.mvp.contract.ActiveSelectTimeContract
import com.xf.activity.mvp.presenter.ActiveSelectTimePresenter
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ActiveListAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.calendarview.view.Calendar
import com.xf.activity.view.calendarview.view.CalendarView
import kotlinx.android.synthetic.main.activity_active_select_time.*

class ActiveSelectTimeActivity : BaseActivity<ActiveSelectTimePresenter>(), ActiveSelectTimeContract.View,
    CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarSelectListener {

    // Stays true until the first startRequest, so the onMonthChange call made from
    // initCalendarView does not request a list before startRequest does.
    private var firstRequest = true
    private var adapter: ActiveListAdapter? = null

    // The presenter is created and attached when the object is constructed, so it already exists
    // when initUI and the calendar callbacks run.
    init {
        mPresenter = ActiveSelectTimePresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        refreshLayout = findViewById(R.id.mRefreshLayout)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        mLayoutStatusView = multipleStatusView
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        // Gives every item 16dp on its left, right and bottom, and only the first item an extra
        // 10dp on top.
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                if (itemPosition == 0) {
                    outRect.top = UtilHelper.dip2px(mActivity, 10f)
                }
                outRect.bottom = UtilHelper.dip2px(mActivity, 16f)
                outRect.left = UtilHelper.dip2px(mActivity, 16f)
                outRect.right = UtilHelper.dip2px(mActivity, 16f)
            }
        })
        initCalendarView()
    }

    private fun initCalendarView() {
        calendarView.setOnMonthChangeListener(this)
        calendarView.setOnCalendarSelectListener(this)
        // Called by hand to fill tv_month with the current year and month. No request goes out
        // here, because firstRequest is still true.
        onMonthChange(calendarView.curYear, calendarView.curMonth)
    }

    private fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    // Each string is split on "-", and entries with fewer than three parts are skipped. A leading
    // zero is dropped by taking only the second character, so "05" becomes 5. Each marked Calendar
    // is keyed by its own toString. A part that is not numeric makes toInt throw.
    override fun onRiLiEventResult(list: List<String>) {
        if (list != null && list.isNotEmpty()) {
            val map: MutableMap<String, Calendar> = HashMap()
            list?.forEach {
                val timeList = it.split("-")
                if (timeList.size > 2) {
                    val month = if (timeList[1].startsWith("0")) timeList[1].substring(
                        1,
                        2
                    ).toInt() else timeList[1].toInt()
                    val day = if (timeList[2].startsWith("0")) timeList[2].substring(
                        1,
                        2
                    ).toInt() else timeList[2].toInt()
                    map[getSchemeCalendar(timeList[0].toInt(), month, day).toString()] = getSchemeCalendar(timeList[0].toInt(), month, day)
                }
            }
            calendarView.setSchemeDate(map)
        }
    }

    override fun onRiLiListResult(t: ActiveRiLiBean) {
        mRefreshLayout?.setRefreshing(false)
        common_recycler.visibility = View.VISIBLE
        // The last flag is cleared on every result and set again only when this response shows
        // there are no more pages.
        adapter?.setIsLastFlag(false)
        LogUtil.i("onRiLiListResult", "$page\t${t.huodonglist.isNullOrEmpty()}")
        if (page == 1) {
            if (adapter == null) {
                adapter = ActiveListAdapter(R.layout.fragment_main_active_item, t.huodonglist, true)
                common_recycler.adapter = adapter
            } else adapter?.setNewData(t.huodonglist)
            if (t.huodonglist.isNullOrEmpty()) {
                LogUtil.i("onRiLiListResult1", "$page\t${t.huodonglist.isNullOrEmpty()}")
                multipleStatusView?.showEmpty()
                common_recycler.visibility = View.GONE
                return
            }
            // A value of 2 inflates the header once and keeps it, adds it only if the adapter has
            // none, then ends loading so no further pages are fetched. Any other value removes
            // headers and turns both refresh directions back on.
            val isGuoQi = t.guoqi
            when (isGuoQi) {
                2 -> {
                    if (header == null) header =
                        LayoutInflater.from(mActivity)
                            .inflate(R.layout.active_select_time_head, null)
                    if (adapter!!.headerLayoutCount == 0) adapter!!.addHeaderView(header!!)
                    loadFinish()
                    adapter?.setIsLastFlag(true)
                }
                else -> {
                    adapter!!.removeAllHeaderView()
                    mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
                }
            }
        } else {
            // On a later page, an empty list ends paging. Otherwise the items are appended to the
            // current data.
            if (t.huodonglist.isNullOrEmpty()) {
                loadFinish()
                adapter?.setIsLastFlag(true)
            } else adapter?.addData(t.huodonglist!!)
        }
    }

    // 0 means the whole month is requested. Otherwise this day of the month is appended to
    // tv_month's text.
    private var selectDay = 0

    override fun onMonthChange(year: Int, month: Int) {
        // tv_month keeps the unpadded month, for example "-3" rather than "-03". Request strings
        // are built from this text, so formatRequestTime pads them.
        tv_month.text = "$year-$month"
        if (!firstRequest) {
            selectDay = 0
            page = 1
            mPresenter?.getRiLiList(formatRequestTime(tv_month.text.toString()), page)
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    // Paging keeps the current day filter, so later pages match the first page's query.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        if (selectDay > 0)
            mPresenter?.getRiLiList(formatRequestTime("${tv_month.text}-${selectDay}"), page)
        else
            mPresenter?.getRiLiList(formatRequestTime(tv_month.text.toString()), page)
    }

    // getRiLiEventData is requested only on the first call. Every call requests the list for the
    // current page.
    override fun startRequest() {
        if (firstRequest)
            mPresenter?.getRiLiEventData()
        if (selectDay > 0)
            mPresenter?.getRiLiList(formatRequestTime("${tv_month.text}-${selectDay}"), page)
        else
            mPresenter?.getRiLiList(formatRequestTime(tv_month.text.toString()), page)
        firstRequest = false
    }

    override fun getLayoutId() = R.layout.activity_active_select_time

    // Only calendar.day is used. The year and month come from tv_month, and page resets so the
    // list is replaced.
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        selectDay = calendar.day
        page = 1
        mPresenter?.getRiLiList(formatRequestTime("${tv_month.text}-${selectDay}"), page)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_last_month -> calendarView.scrollToPre()
            R.id.iv_next_month -> calendarView.scrollToNext()
            R.id.iv_close -> finish()
            // Clears the calendar selection and selectDay, then reloads page 1 for the whole
            // month.
            R.id.common_refresh -> {
                calendarView.clearSingleSelect()
                selectDay = 0
                page = 1
                mPresenter?.getRiLiList(formatRequestTime(tv_month.text.toString()), page)
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading state is shown only for page 1, so loading more pages does not
        // cover the list.
        if (page == 1) mLayoutStatusView?.showLoading()
    }

    override fun dismissLoading() {
        // Returns early when the status view already shows content, so content is not set again.
        if (multipleStatusView?.viewStatus == MultipleStatusView.STATUS_CONTENT) return
        mLayoutStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout?.setRefreshing(false)
        // An error status screen appears only before any list result has created the adapter.
        // After that, only the toast is shown.
        if (adapter == null) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showError()
            }
        }
    }

    // Zero-pads the month and day parts of a "year-month[-day]" string.
    private fun formatRequestTime(timeSrc: String): String {
        // Example: "Y-3-7" becomes "Y-03-07" and "Y-3" becomes "Y-03". Parts that are already two
        // characters long are kept as they are. Text with no "-", or with more than three parts,
        // is returned unchanged.
        return if (timeSrc.contains("-")) {
            val split = timeSrc.split("-")
            if (split.size >= 2) {
                val monthReuest = if (split[1].length == 1) "0${split[1]}" else split[1]
                var result = timeSrc
                if (split.size == 2) {
                    result = "${split[0]}-$monthReuest"
                } else if (split.size == 3) {
                    val dayRequest = if (split[2].length == 1) "0${split[2]}" else split[2]
                    result = "${split[0]}-${monthReuest}-$dayRequest"
                }
                result
            } else timeSrc
        } else timeSrc
    }

}
