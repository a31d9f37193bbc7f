/*
 * Lists the user's meetings in a RecyclerView backed by a list that is built when the activity is
 * constructed. Because that happens before initUI runs, the adapter receives a full list when it
 * is created. Tapping any row opens the detail screen through the router, and the refresh layout
 * pulls only from the bottom.
 */
package com.xf.activity.ui.find

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.FindMeetingBean
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.ui.adapter.FMeetingListAdapter
import com.xf.activity.view.recyclerview.adapter.OnItemClickListener

class FMeetingMineActivity : BaseActivity<HomePagePresenter>() {

    /**
     * Reassigned on every loop pass, so after construction it holds the last entry added.
     */
    private lateinit var mBean: FindMeetingBean
    private val mList: ArrayList<FindMeetingBean> = ArrayList()
    private lateinit var mFMeetingListAdapter: FMeetingListAdapter

    // Placeholder meeting entries shown in the list
    init {
        // Runs 20 times (indices 0 to 19), giving 20 rows that all carry the same values.
        for (index in 0 until 20) {
            mBean = FindMeetingBean("今天", "15：32", "今晚聚餐", "13800001111")
            mList.add(mBean)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = getString(R.string.f_meeting_mine)
        setRefreshLayout(findViewById(R.id.mRefreshLayout))
        // BOTTOM restricts the pull gesture to the end of the list.
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTTOM)
        findViewById<RecyclerView>(R.id.common_recycler).layoutManager = LinearLayoutManager(getMActivity())
        mFMeetingListAdapter = FMeetingListAdapter(this, mList, R.layout.find_activity_meeting_mine_item)
        findViewById<RecyclerView>(R.id.common_recycler).adapter = mFMeetingListAdapter
        mFMeetingListAdapter.setOnItemClickListener(object : OnItemClickListener {
            // obj and position are not used, so every row opens the same detail screen with no
            // extras.
            override fun onItemClick(obj: Any?, position: Int) {
                getMARouter().build("/com/FMeetingDetailActivity").navigation()
            }

        })
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            // Both the bar's back arrow and the layout's back_button close the screen.
            R.id.bar_back, R.id.back_button -> {
                finish()
            }
            else -> {
            }
        }
    }
}
