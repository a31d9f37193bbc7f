/*
 * Shows the list of history versions fetched through the presenter and opens a detail screen for a
 * tapped row. The init block creates and attaches the presenter when the activity is constructed.
 * startRequest asks it for the list with the argument "1", and the reply arrives in setResultData,
 * which builds the recycler's layout manager and adapter. The loading and error callbacks drive
 * the multipleStatusView set up in initUI. setInfoResultData stays empty because this screen only
 * makes the list request.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.HistoryVersionBean
import com.xf.activity.mvp.contract.HistoryVersionContract
import com.xf.activity.mvp.presenter.HistoryVersionPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.HistoryVersionAdapter
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

//历史版本
class MHistoryVersionActivity : BaseActivity<HistoryVersionPresenter>(), HistoryVersionContract.View {
    // Replaced by a new adapter on every list result rather than refilled.
    private var mAdapter: HistoryVersionAdapter? = null

    // Runs during construction, so mPresenter is set and attached before any override below uses
    // it.
    init {
        mPresenter = HistoryVersionPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "历史版本"
        // Pull-to-refresh of the shared layout is turned off, so the list loads only through
        // startRequest.
        mRefreshLayout.isEnabled = false
        setMLayoutStatusView(multipleStatusView)

    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun startRequest() {
        mPresenter?.getHistoryVersion("1")
    }

    override fun click(v: View) {
        when (v.id) {
            // Both back buttons in the layout close the screen.
            R.id.bar_back, R.id.back_button -> {
                finish()
            }
        }
    }

    override fun showLoading() {

        // The loading view appears only when isRefresh() is true; otherwise the current content
        // stays visible.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }

    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        multipleStatusView?.run {
            // A network error shows the no-network view and any other code shows the generic error
            // view; the toast appears in both cases.
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                showNoNetwork()
            } else {
                showError()
            }
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<HistoryVersionBean>>) {
        val mData = data.data
        setData(mData)

    }

    private fun setData(data: ArrayList<HistoryVersionBean>) {
        // Each response builds a fresh vertical layout manager and adapter, so a second response
        // replaces the list instead of appending to it.
        common_recycler.layoutManager = LinearLayoutManager(mActivity).apply { orientation = LinearLayoutManager.VERTICAL }
        mAdapter = HistoryVersionAdapter(R.layout.mine_activity_history_version, data)
        common_recycler.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()
        // The lambda captures the same list the adapter shows, so position indexes the tapped row;
        // its vid and hao go to the detail screen as "vid" and "title".
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mARouter.build("/com/MHistoryVersionDetailActivity")
                    .withString("vid", data[position].vid)
                    .withString("title", data[position].hao)
                    .navigation()
        }
    }

    override fun setInfoResultData(data: BaseResponse<HistoryVersionBean>) {
    }

}
