/*
 * Lists the user's play records page by page and lets the user open or delete each one. The base
 * class drives paging through getPagedData and its page and isRefresh fields. Each reply lands in
 * setResultData: on page 1 it replaces finalData and rebuilds the adapter, and on later pages it
 * appends to finalData or marks loading finished when a page comes back empty. An item click
 * records currPosition, and setDelResultData uses that index to remove the same row once the
 * server confirms the delete.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.PlayRecordBean
import com.xf.activity.mvp.contract.MPlayRecordContract
import com.xf.activity.mvp.presenter.MPlayRecordPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.PlayRecordAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import kotlinx.android.synthetic.main.base_recycler_layout.*

/**
 * @Description 播放记录
 */
class MPlayRecordActivity : BaseActivity<MPlayRecordPresenter>(), MPlayRecordContract.View {

    init {
        setMPresenter(MPlayRecordPresenter())
        getMPresenter()?.attachView(this)
    }

    // Index of the last tapped row, read by setDelResultData; it is -1 until a row is tapped.
    private var currPosition = -1
    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    // Holds only the latest page, while finalData is the accumulated list the adapter shows, so
    // later pages are appended to finalData instead of replacing it.
    private var mData: ArrayList<PlayRecordBean> = ArrayList()
    private var finalData: ArrayList<PlayRecordBean> = ArrayList()
    private var mPlayRecordAdapter: PlayRecordAdapter? = null

    override fun initUI() {
        val titleTv = findViewById<TextView>(R.id.bar_title)
        titleTv.text = getString(R.string.m_play_record)
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        refreshLayout = findViewById(R.id.mRefreshLayout)
    }

    // Each request asks for 10 records of the page the base class passes in.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        getMPresenter()?.getPlayRecord(SPUtils.getUid(), page, "10")
    }

    // The initial load uses the base class page counter.
    override fun startRequest() {
        getMPresenter()?.getPlayRecord(SPUtils.getUid(), page, "10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_back, R.id.back_button -> {
                finish()
            }
        }
    }

    // The full-screen loading state appears only on refresh, so loading more pages keeps the list
    // visible.
    override fun showLoading() {
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    // Rows already shown stay visible on error. Only an empty list switches to the no-network or
    // error view, and errorCode chooses which one.
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.setRefreshing(false)
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<PlayRecordBean>>) {
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        // Page 1 clears and refills finalData and rebuilds the adapter. For example, 10 records on
        // page 1 and then 4 on page 2 give 14 rows, and an empty page 3 calls loadFinish.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size == 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mPlayRecordAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    private fun setData(fData: ArrayList<PlayRecordBean>) {
        // A new layout manager and adapter are built on finalData for every page-1 reply. Later
        // pages append to that list and call notifyDataSetChanged.
        val layoutManager = LinearLayoutManager(this)
        common_recycler.layoutManager = layoutManager
        mPlayRecordAdapter = PlayRecordAdapter(R.layout.mine_activity_play_record_item, fData)
        common_recycler.adapter = mPlayRecordAdapter
        mPlayRecordAdapter?.run {
            notifyDataSetChanged()
            setOnItemChildClickListener { adapter, view, position ->
                currPosition = position
                when (view.id) {
                    R.id.item_layout -> {
                        // An up value of "1" opens the video detail at the saved course position;
                        // any other value only shows a toast.
                        when (finalData[position].up) {
                            "1" -> {
                                IntentUtil.toVideoDetail(finalData[position].cid, finalData[position].course_position)
                            }
                            else -> {
                                ToastUtils.showCustomToast("该课程已下架")
                            }
                        }
                    }
                    R.id.del_img -> {
                        // Deletion waits for the server reply; setDelResultData removes the row.
                        getMPresenter()?.delPlayRecord(SPUtils.getUid(), finalData[position].cid!!)
                    }
                }
            }
        }
    }

    override fun setDelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        if (!finalData.isNullOrEmpty()) {
            // Removes the row at currPosition, then notifies the removal and rebinds the rows
            // after it so their positions stay current. For example, deleting index 2 of 5 leaves
            // 4 rows and rebinds from index 2 with a count of 4 - 2 = 2.
            finalData.remove(finalData[currPosition])
            mPlayRecordAdapter?.notifyItemRemoved(currPosition)
            mPlayRecordAdapter?.notifyItemRangeChanged(currPosition, finalData.size - currPosition)
            // A list emptied by deletion shows the empty state, just as a page 1 with no records
            // does.
            if (finalData.isEmpty()) {
                multipleStatusView?.showEmpty()
            }
        }
    }
}
