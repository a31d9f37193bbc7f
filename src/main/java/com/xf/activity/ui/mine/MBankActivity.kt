/*
 * Lists the user's bank cards ten per page and lets the user pick a valid card or delete an
 * invalid one. startRequest and getPagedData ask the presenter for a page, and onStart reloads
 * page 1 when the saved flag "refBank" is "true". setResultData rebuilds the adapter over
 * finalData for page 1, appends later pages to it, and calls loadFinish when a later page is
 * empty. Tapping a card with status "1" returns its account and bank to the caller as RESULT_OK.
 * Any other status opens a delete dialog, and setDelResultData removes the row at currPosition.
 * When from is "teacher", taps do nothing.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.classic.common.MultipleStatusView
import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.BankListBean
import com.xf.activity.mvp.contract.BankListContract
import com.xf.activity.mvp.presenter.BankListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MBankAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

class MBankActivity : BaseActivity<BankListPresenter>(), BankListContract.View {
    private var mMBankAdapter: MBankAdapter? = null
    /**
     * Holds only the most recent page; finalData below accumulates every page and is the list the
     * adapter is built on.
     */
    private var mData = ArrayList<BankListBean>()
    var finalData = ArrayList<BankListBean>()
    /**
     * Index of the last tapped row, -1 until a tap; the removal after a delete response uses it,
     * so it must still point at the row the delete was sent for.
     */
    var currPosition = -1
    var from: String? = null
        get() = field
    override fun getLayoutId(): Int = R.layout.base_recycler_layout

    init {
        mPresenter = BankListPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        if (intent.hasExtra("from")) {
            from = intent.getStringExtra("from")
        }
        val title = findViewById<TextView>(R.id.bar_title)
        title.text = "添加银行卡"
        val mRefreshLayout = findViewById<RefreshLayout>(R.id.mRefreshLayout)
        // The refresh layout is handed to the base class; pull direction is set to BOTH but the
        // layout is disabled, so user pull gestures do not trigger loads.
        refreshLayout = mRefreshLayout
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        mRefreshLayout.setEnabled(false)
        // Inflated without a parent so it can later be attached as the adapter's footer.
        footer = layoutInflater.inflate(R.layout.mine_activity_bank_bottom, null)
    }

    override fun getPagedData(page: Int) {
        // The base implementation runs before the request, which is sent with the page passed in
        // and a fixed size of "10".
        super.getPagedData(page)
        mPresenter?.getBankList(SPUtils.getUid(), page, "10")
    }

    override fun startRequest() {
        mPresenter?.getBankList(SPUtils.getUid(), page, "10")
    }

    override fun onStart() {
        super.onStart()
        if (getData("refBank") == "true") {
            // Resetting page makes setResultData treat the reply as a first page, replacing the
            // list instead of appending to it.
            page = 1
            mPresenter?.getBankList(SPUtils.getUid(), page, "10")
            saveData("refBank", "false")
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back, R.id.back_button -> finish()
            R.id.add_layout, R.id.add_button -> mARouter!!.build("/com/MBankAddActivity").navigation()
        }
    }

    override fun showLoading() {
        if (isRefresh) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<BankListBean>>) {
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        // The non-null assertion throws if the response carries no list.
        mData = data.data!!
        // Example: page 1 with 3 cards replaces finalData and builds a new adapter; page 1 with 0
        // cards shows the empty page and the add button; page 2 with 0 cards calls loadFinish.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
                val addButton = findViewById<StateButton>(R.id.add_button)
                addButton.visibility = View.VISIBLE
            }
        } else {
            if (mData.size > 0) {
                // Later pages are added in place to finalData, which the current adapter already
                // holds, so a full data-set notification is enough to show them.
                finalData.addAll(mData)
                mMBankAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    private fun setData(data: ArrayList<BankListBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        val commonRecycler = findViewById<RecyclerView>(R.id.common_recycler)
        commonRecycler.layoutManager = manager
        mMBankAdapter = MBankAdapter(R.layout.mine_activity_bank_item, data)
        commonRecycler.adapter = mMBankAdapter
        mMBankAdapter?.notifyDataSetChanged()
        // setData runs on every first-page load, and a view with a parent cannot be added to
        // another one, so the footer is detached from its previous parent before addFooterView.
        if (footer != null) {
            if (footer!!.parent != null) {
                if (footer!!.parent is ViewGroup) {
                    val vParent = footer!!.parent as ViewGroup
                    vParent.removeView(footer)
                }
            }
        }
        mMBankAdapter!!.addFooterView(footer)
        mMBankAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if("teacher"!=from) {
                currPosition = position
                // Status "1" puts account and bank into this activity's own intent and returns it
                // as the result. Any other status shows the account and reason in a dialog whose
                // confirm asks the presenter to delete that account.
                when (finalData[position].status) {
                    "1" -> {
                        intent.putExtra("banknum", finalData[position].account)
                        intent.putExtra("bank", finalData[position].bank)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    else ->
                        UtilHelper.delDialog(this@MBankActivity, finalData[position].account.toString(), "失效原因:" + finalData[position].reason, "取消", "删除", object : UtilHelper.DialogClickListener {
                            override fun confirm() {
                                mPresenter?.delBank(finalData[position].account.toString())
                            }
                        })
                }
            }
        })
    }

    override fun setDelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        // Only emptiness is checked before removing at currPosition. Example: with 4 cards and a
        // tap on row 1, row 1 is removed, notifyItemRemoved(1) is sent, then rows 1 through 2 are
        // refreshed (range size 3 - 1 = 2).
        if (!finalData.isEmpty()) {
            finalData.remove(finalData[currPosition])
            mMBankAdapter?.notifyItemRemoved(currPosition)
            mMBankAdapter?.notifyItemRangeChanged(currPosition, finalData.size - currPosition)
        }
    }
}
