/*
 * Shows the current user's activities as a list that can be refreshed and paged, and sends taps to
 * other screens according to each item's status. Requests go through ActiveManagerPresenter from
 * getPagedData or startRequest. setResultData gets the answer: on page 1 it replaces the list and
 * rebuilds the adapter, and on later pages it appends. finalData is the one list shared by the
 * adapter, the click handler and the delete callback. curPosition links a delete request to its
 * result.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ActiveManagerBean
import com.xf.activity.mvp.contract.ActiveManagerContract
import com.xf.activity.mvp.presenter.ActiveManagerPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ActivityManagerAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.mine_activity_manager.*

class MActivityManagerActivity : BaseActivity<ActiveManagerPresenter>(), ActiveManagerContract.View {
    // Holds only the latest page from the response, while finalData collects every page and is the
    // list passed to the adapter.
    private var mData = ArrayList<ActiveManagerBean>()
    var finalData = ArrayList<ActiveManagerBean>()
    private var mActivityManagerAdapter: ActivityManagerAdapter? = null
    // A value of "2" from the "active" extra relabels the submit button and hides
    // active_manager_layout.
    private var hasActive: String? = null
    // Stays at -1 until a delete is requested. del() sets it before deleteActive so
    // setDelResultData knows which row to drop.
    var curPosition = -1

    // The presenter is created and attached during construction, so it exists before any lifecycle
    // callback issues a request.
    init {
        mPresenter = ActiveManagerPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_manager
    }

    override fun initUI() {
        bar_title.text = "活动管理"
        mLayoutStatusView = multipleStatusView
        setRefreshLayout(mRefreshLayout)
        // Lets the layout refresh from both ends, feeding both page 1 reloads and later-page
        // loads.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        if (intent.hasExtra("active")) {
            hasActive = intent.getStringExtra("active")
            if (hasActive == "2") {
                bar_submit.text = "归属组织"
                active_manager_layout.visibility = View.GONE
            }
        }
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Same request as startRequest, but it uses the page number the base class hands in.
        mPresenter?.getActiveManager(SPUtils.getUid(), "1", page, "10")
    }

    override fun startRequest() {
        mPresenter?.getActiveManager(SPUtils.getUid(), "1", getPage(), "10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.divider -> {
                mARouter.build("/com/MainActivity").navigation()
            }
            R.id.bar_submit -> {
                mARouter.build("/com/MAscriptionOrganizeActivity").navigation()
            }
            R.id.active_team -> {
                mARouter.build("/com/MTeamManagerActivity").navigation()
            }
            R.id.active_profit -> {
                mARouter.build("/com/MActivityIncomeActivity").navigation()
            }
            R.id.active_history -> {
                mARouter.build("/com/MActivityHistoryActivity").navigation()
            }
            R.id.active_release -> {
                mARouter.build("/com/MActivityReleaseActivity").navigation()
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only when refreshing, so loading a later page
        // leaves the rows on screen.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.setRefreshing(false)
        // If rows are already loaded, they stay visible after a failure. The no-network or error
        // view appears only when nothing is shown.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<ActiveManagerBean>>) {
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        // For example, page 1 returns 3 items, so finalData holds 3. Page 2 then returns 0, so
        // loadFinish runs and the list is unchanged.
        if (getPage() == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                // The !! relies on setData having built the adapter on page 1.
                mActivityManagerAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    private fun setData(data: ArrayList<ActiveManagerBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = RecyclerView.VERTICAL
        common_recycler.layoutManager = manager
        mActivityManagerAdapter = ActivityManagerAdapter(R.layout.mine_activity_manager_item, data)
        common_recycler.adapter = mActivityManagerAdapter
        mActivityManagerAdapter?.notifyDataSetChanged()
        // The handler reads finalData at tap time, so positions match the list after appends and
        // removals.
        mActivityManagerAdapter?.setOnItemClickListener { _, _, position ->
            // status "4" offers edit/delete, "1"/"3" open details, "2" and "5" only show a notice
            if (finalData[position].status == "4") {
                // Both dialog texts are forced non-null, so a status "4" item without them throws
                // here.
                DialogList.ShowActivityDialog(this@MActivityManagerActivity, finalData[position].checknotitle!!, finalData[position].checknomsg!!, object : DialogList.ItemClickListener {
                    override fun confirm(dialog: Dialog) {
                        dialog.dismiss()
                        // Opens the release screen with this item's id and flag "1".
                        mARouter.build("/com/MActivityReleaseActivity").withString("id", finalData[position].id.toString()).withString("flag", "1").navigation()
                    }

                    override fun del(dialog: Dialog) {
                        dialog.dismiss()
                        curPosition = position
                        mPresenter?.deleteActive(finalData[position].id.toString())
                    }

                    override fun cancel(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
            } else if (finalData[position].status == "1" || finalData[position].status == "3") {
                mARouter.build("/com/MActivityDetailActivity").withString("id", finalData[position].id.toString()).navigation()
            } else if (finalData[position].status == "2") {
                ToastUtils.showCustomToast("该活动正在审核中。。。")
            } else if (finalData[position].status == "5") {
                ToastUtils.showCustomToast("该活动已经结束")
            }
        }
    }

    override fun setDelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        if (finalData.size > 0) {
            // Removes by the index saved in curPosition, and notifyItemRemoved updates only that
            // row instead of redrawing the whole list.
            finalData.remove(finalData[curPosition])
            mActivityManagerAdapter?.notifyItemRemoved(curPosition)
            // Removing the last row switches to the empty view.
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            multipleStatusView?.showEmpty()
        }
    }

}
