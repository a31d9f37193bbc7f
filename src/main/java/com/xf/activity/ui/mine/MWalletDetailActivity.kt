/*
 * Shows the wallet detail list in pages of ten. startRequest and getPagedData ask
 * MineWalletPresenter for one page of the stored uid, and each page comes back through
 * setDetailResultData. Page 1 replaces the accumulated list and builds a fresh adapter on it.
 * Later pages are appended and the adapter is notified, and an empty later page calls loadFinish.
 * A MultipleStatusView shows the loading, empty and error states.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.WalletDetailBean
import com.xf.activity.mvp.contract.MineWalletContract
import com.xf.activity.mvp.presenter.MineWalletPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MWalletDetailAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import java.util.ArrayList

class MWalletDetailActivity : BaseActivity<MineWalletPresenter>(), MineWalletContract.View {

    /**
     * mData holds only the latest page. finalData accumulates every page and is the list handed to
     * the adapter, so appending to it and notifying shows the new rows.
     */
    private var mData = ArrayList<WalletDetailBean>() //列表数据
    private var finalData = ArrayList<WalletDetailBean>() //列表数据
    private var mMWalletDetailAdapter: MWalletDetailAdapter? = null //适配器

    init {
        mPresenter = MineWalletPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "明细"
        // The base class gets the refresh layout. Direction BOTH enables both pull-down refresh
        // and pull-up loading.
        setRefreshLayout(findViewById<RefreshLayout>(R.id.mRefreshLayout))
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTH)
    }

    override fun getLayoutId(): Int = R.layout.base_recycler_layout
    override fun startRequest() {
        // page comes from the base class; the page size is passed as the string "10".
        mPresenter?.getMineWalletDetail(SPUtils.getUid(),page,"10")
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getMineWalletDetail(SPUtils.getUid(),page,"10")
    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_back, R.id.back_button -> finish()
        }
    }

    /**
     * The full-screen loading state appears only when isRefresh() is true, so a load-more request
     * does not cover the rows already shown.
     */
    override fun showLoading() {
        if (isRefresh()){
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }
    /**
     * A toast appears in every case. A network error switches the status view to no-network, and
     * any other code switches it to the generic error state.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<MineWalletBean>) {}
    override fun setDetailResultData(data: BaseResponse<ArrayList<WalletDetailBean>>) {
        // The refresh indicator is stopped before the data is handled, so it also stops for an
        // empty page.
        findViewById<RefreshLayout>(R.id.mRefreshLayout).isRefreshing = false
        // A null data field throws here.
        mData = data.data!!
        // Example: page 1 with 10 items gives finalData 10 rows and a new adapter. Page 2 with 10
        // more gives 20 rows and a notify. A page 3 with 0 items calls loadFinish.
        if (page == 1){
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
            }
        }else{
            if (mData.size>0) {
                finalData.addAll(mData)
                mMWalletDetailAdapter!!.notifyDataSetChanged()
            }else{
                loadFinish()
            }
        }

    }

    /**
     * Each page-1 response builds a new layout manager and adapter. The adapter keeps the
     * finalData reference that later pages append to.
     */
    private fun setData(data: ArrayList<WalletDetailBean>) {
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.common_recycler).layoutManager = layoutManager

        mMWalletDetailAdapter = MWalletDetailAdapter(R.layout.mine_activity_red_envelope_recoed_item, data)
        findViewById<RecyclerView>(R.id.common_recycler).adapter = mMWalletDetailAdapter
        mMWalletDetailAdapter?.notifyDataSetChanged()
    }
}
