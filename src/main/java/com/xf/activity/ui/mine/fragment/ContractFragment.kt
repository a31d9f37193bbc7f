/*
 * Shows a paged list of contracts for one state, fetched through ContractListPresenter and
 * displayed in a RecyclerView. The state comes from getInstance or the "state" argument and is
 * sent with every getPactList request, ten items per page. setResultData replaces the list on page
 * 1 and appends to it on later pages. Tapping an item opens H5Activity when state is "1" or
 * PdfActivity when it is "2". onResume calls onRefresh each time the fragment returns to view.
 */
package com.xf.activity.ui.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.ContractBean
import com.xf.activity.mvp.contract.ContractListContract
import com.xf.activity.mvp.presenter.ContractListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ContractListAdapter
import com.xf.activity.ui.eqian.H5Activity
import com.xf.activity.ui.eqian.PdfActivity
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.fragment_contract.*

class ContractFragment : BaseFragment<ContractListPresenter>(), ContractListContract.View {
    private var mContractListAdapter: ContractListAdapter? = null
    // Nothing in this class changes this value, so every click sends false as "view_file".
    private var viewFile = false

    // Defaults to "1"; onCreate re-reads it from the arguments, so a recreated fragment keeps the
    // state it was built with.
    var state = "1"
    private var currAPosition = -1
    private var mData: ArrayList<ContractBean> = ArrayList()
    // The adapter holds this same list, so page 1 clears and refills it instead of replacing it,
    // and later pages only need to append and call notifyDataSetChanged.
    private val finalData: ArrayList<ContractBean> = ArrayList()

    init {
        // The presenter is created and attached during construction, so it is ready before
        // lazyLoad or getPagedData run.
        mPresenter = ContractListPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        setMLayoutStatusView(multipleStatusView)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // The page size is fixed at "10", passed as a string.
        mPresenter?.getPactList(uid, page, "10", state)
    }

    override fun getLayoutId(): Int = R.layout.fragment_contract

    override fun initListener() {}

    override fun lazyLoad() {
        mPresenter?.getPactList(uid, page, "10", state)
    }

    override fun onClick(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("state")?.let { state = it }
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    override fun setResultData(data: BaseResponse<ArrayList<ContractBean>>) {
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        // On page 1 with 3 items, the list shows 3 rows; with 0 items, the empty view is shown
        // instead.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size == 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // A later page with no items calls loadFinish to stop paging. The !! assumes page 1
            // already created the adapter.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mContractListAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only during a refresh, so loading more pages keeps
        // the list visible.
        if (isRefresh) multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // The toast is always shown; a network error shows the no-network view, and any other code
        // shows the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    // Builds a new layout manager and adapter on each page-1 result. The click handler reads
    // fData, which is finalData, so positions index into the list that later pages append to.
    private fun setData(fData: ArrayList<ContractBean>) {
        val manager = LinearLayoutManager(mActivity)
        common_recycler!!.layoutManager = manager
        mContractListAdapter =
            ContractListAdapter(R.layout.contract_unred_recy_item, fData)
        common_recycler!!.adapter = mContractListAdapter
        mContractListAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // A state other than "1" or "2" makes clicks do nothing.
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // "1" opens the H5 signing page, "2" the signed PDF
                when (state) {
                    "1" -> {
                        val intent = Intent(context, H5Activity::class.java)
                        intent.putExtra("pdrUri", fData[position].party2_url)
                        intent.putExtra("view_file", viewFile)
                        startActivity(intent)
                    }
                    "2" -> {
                        val intent = Intent(context, PdfActivity::class.java)
                        intent.putExtra("pdrUri", fData[position].fileUrl)
                        intent.putExtra("title", fData[position].name)
                        intent.putExtra("view_file", viewFile)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    companion object {
        fun getInstance(state: String): ContractFragment {
            val fragment = ContractFragment()
            val bundle = Bundle()
            bundle.putString("state", state)
            fragment.arguments = bundle
            // Also set directly, so state is correct even before onCreate reads the arguments.
            fragment.state = state
            return fragment
        }
    }
}
