/*
 * Shows the user's invoice records in a list that can be refreshed from the top and extended from
 * the bottom, one page at a time. The presenter is created and attached while the object is
 * constructed. Both startRequest and getPagedData ask it for a page for the stored user id,
 * passing the current page number and "10". Replies arrive in setResultData or showError.
 * finalData keeps every row loaded so far, while mData holds only the newest page. Tapping a row
 * opens a detail screen for that row's id.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.InvoiceHandleBean
import com.xf.activity.mvp.contract.MineInvoiceContract
import com.xf.activity.mvp.presenter.MineInvoicePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MInvoiceAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.base_recycler_layout.*

class MMineInvoiceActivity : BaseActivity<MineInvoicePresenter>(), MineInvoiceContract.View {
	override fun getLayoutId(): Int = R.layout.base_recycler_layout

	private var mData: ArrayList<InvoiceHandleBean> = arrayListOf()
	private var mMInvoiceAdapter: MInvoiceAdapter? = null
	// Accumulates rows across pages. setData builds the adapter on this list, and row taps index
	// into it, so it must stay in step with what the list shows.
	private var finalData: ArrayList<InvoiceHandleBean> = arrayListOf()

	init {
		setMPresenter(MineInvoicePresenter())
		mPresenter?.attachView(this)
	}

	override fun initUI() {
		bar_title.text = getString(R.string.m_tick)
		setRefreshLayout(mRefreshLayout)
		setMLayoutStatusView(multipleStatusView)
		mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
	}

	override fun getPagedData(page: Int) {
		super.getPagedData(page)
		mPresenter?.getMineInvoice(SPUtils.getUid(), page, "10")

	}

	override fun startRequest() {
		mPresenter?.getMineInvoice(SPUtils.getUid(), page, "10")
	}

	override fun showLoading() {
		// The full-screen loading view appears only while isRefresh is true, so loading later
		// pages leaves the rows already shown in place.
		if (isRefresh) multipleStatusView?.showLoading()
	}

	override fun dismissLoading() {
		multipleStatusView?.showContent()
	}

	override fun showError(errorMsg: String, errorCode: Int) {
		ToastUtils.showCustomToast(errorMsg)
		mRefreshLayout.setRefreshing(false)
		// Rows that are already loaded stay visible after a failure. The no-network or error view
		// replaces the list only when nothing has been loaded yet.
		if (finalData.isNotEmpty()) {
		    multipleStatusView?.showContent()
		} else if (errorCode == ErrorStatus.NETWORK_ERROR) {
			multipleStatusView?.showNoNetwork()
		} else {
			multipleStatusView?.showError()
		}
	}

	override fun setResultData(data: BaseResponse<ArrayList<InvoiceHandleBean>>) {
		mRefreshLayout.setRefreshing(false)

		// A response with null data is treated as an empty page.
		mData = data.data ?: arrayListOf()
		// Page 1 replaces all rows and rebuilds the adapter; later pages append. For example, page
		// 1 brings 10 rows, giving 10; page 2 brings 4, giving 14; an empty page 3 calls
		// loadFinish(false) and leaves 14.
		if (page == 1) {
			finalData.clear()
			finalData.addAll(mData)
			setData(finalData)
			if (finalData.size <= 0) {
				multipleStatusView?.showEmpty()
			}
		} else {
			if (mData.size > 0) {
				finalData.addAll(this.mData)
				// The !! assumes a page-1 result has already run setData and created the adapter.
				mMInvoiceAdapter!!.notifyDataSetChanged()
			} else {
				loadFinish(false)
			}
		}
	}

	// Runs on every page-1 result, so each refresh installs a fresh layout manager, adapter and
	// click listener.
	private fun setData(data: ArrayList<InvoiceHandleBean>) {
		val manager = LinearLayoutManager(mActivity)
		manager.orientation = LinearLayoutManager.VERTICAL
		common_recycler.layoutManager = manager
		mMInvoiceAdapter = MInvoiceAdapter(R.layout.mine_activity_invoice_my_item, data)
		common_recycler.adapter = mMInvoiceAdapter
		mMInvoiceAdapter?.notifyDataSetChanged()
		mMInvoiceAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
			override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
				// The position i is looked up in finalData, the same list handed to the adapter in
				// setData.
				getMARouter().build("/com/MInvoiceDetailActivity").withString("id", finalData[i].getId()).navigation()
			}
		})
	}

	override fun click(v: View) {
		when (v.id) {
			R.id.back, R.id.back_button -> finish()
			R.id.create_invoice -> {
				getMARouter().build("/com/MInvoiceAddressActivity").navigation()
			}
			R.id.save -> {
				ToastUtils.showCustomToast("保存")
			}
		}
	}
}
