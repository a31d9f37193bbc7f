/*
 * Shows a paged list of invited friends below a header with the friend count and total money, fed
 * by InvitationPresenter. lazyLoad and getPagedData ask for a page only when a uid exists, and
 * show the empty state otherwise. On page 1, setResultData replaces finalData and builds a fresh
 * adapter over it; on later pages it appends rows to the same list. The header view is inflated
 * once in initUI and moved onto each new adapter.
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.InviteBean
import com.xf.activity.mvp.contract.InvitationContract
import com.xf.activity.mvp.presenter.InvitationPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.InviteShareAdapter
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.common_recycler_layout.*

class InviteMineFragment: BaseFragment<InvitationPresenter>(), InvitationContract.View{

    companion object {
        /**
         * The title goes into a field, not into the empty arguments bundle.
         */
        fun getInstance(title:String): InviteMineFragment {
            val fragment = InviteMineFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle:String? = null
    private var mInviteShareAdapter: InviteShareAdapter? = null
    private var priceText: TextView? = null
    private var numberText: TextView? = null
    private  var mData: ArrayList<InviteBean.Data> = ArrayList()
    private val finalData: ArrayList<InviteBean.Data> = ArrayList()

    override fun initUI() {
        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)
        setMLayoutStatusView(multipleStatusView)

        // The header is inflated without a parent, and setData later attaches it to the adapter.
        setHeader(layoutInflater.inflate(R.layout.mine_activity_invite_share_header, null))
        priceText = getHeader()?.findViewById(R.id.wage_tv)
        numberText = getHeader()?.findViewById(R.id.number_tv)

    }

    // The presenter is created and bound when the fragment object is built, before any view
    // exists.
    init {
        mPresenter = InvitationPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initListener() {

    }

    // This sends the same request as lazyLoad but takes the page number as a parameter instead of
    // the base-class page field.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        if ("" != getUid()) {
            mPresenter?.getInvitation(getUid(), "2", page, "10")
        }else {
            multipleStatusView?.showEmpty()
        }
    }

    override fun lazyLoad() {
        if ("" != getUid()) {
            mPresenter?.getInvitation(getUid(), "2", page, "10")
        }else {
            multipleStatusView?.showEmpty()
        }
    }

    override fun showLoading() {
        // The full-screen loading state is shown only on refresh, so loading further pages keeps
        // the list visible.
        if (isRefresh()){
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR){
            multipleStatusView?.showNoNetwork()
        }else{
            multipleStatusView?.showError()
        }
    }

    // The header numbers are overwritten with each page's values.
    override fun setResultData(data: BaseResponse<InviteBean>) {
        mRefreshLayout?.isRefreshing = false
        numberText?.text = data.data.friendNum
        priceText?.text = data.data.totalMoney
        // A null list is treated as empty.
        mData = data.data.listData ?: ArrayList()
        // Page 1 resets the list, so a pull-to-refresh never repeats rows.
        if (page == 1){
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size == 0){
                mLayoutStatusView?.showEmpty()
            }

        }else {
            // The adapter holds a reference to finalData, so appending and notifying is enough
            // without a new adapter.
            if (mData.size > 0){
                finalData.addAll(mData)
                mInviteShareAdapter?.notifyDataSetChanged()
            } else{
                // An empty later page is reported to the base class with loadFinish(false).
                loadFinish(false)
            }
        }
    }

    // This runs on every page-1 result and replaces the layout manager and adapter each time.
    private fun setData(fData: ArrayList<InviteBean.Data>) {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = linearLayoutManager
        mInviteShareAdapter = InviteShareAdapter(R.layout.mine_activity_invite_share_item, fData)
        common_recycler.adapter = mInviteShareAdapter
        mInviteShareAdapter?.notifyDataSetChanged()
        // detach the header from any previous parent before adding it to the new adapter
        if (getHeader() != null ){
            // A View that already has a parent cannot be added to another one, so the header is
            // removed from the old adapter's container first.
            if (getHeader()?.parent != null && getHeader()?.parent is ViewGroup){
                val viewGroup = getHeader()?.parent as ViewGroup
                viewGroup.removeView(getHeader())
            }
        }
        mInviteShareAdapter!!.addHeaderView(getHeader())
    }

    override fun onClick(v: View?) {
    }
}
