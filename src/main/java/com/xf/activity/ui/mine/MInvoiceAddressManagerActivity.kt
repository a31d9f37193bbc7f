/*
 * Shows the user's addresses in a pull-to-refresh list loaded by the presenter for the stored uid.
 * Tapping a row returns that address to the caller, and the row's buttons delete it, edit it or
 * make it the default. Before each delete or default request, a child click records the row
 * position and its checkbox view. The presenter's result callbacks then use that saved state to
 * update finalData. finalData is the same list the adapter holds, so changing it and calling
 * notifyDataSetChanged keeps the screen in step.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.InvoiceAddressBean
import com.xf.activity.mvp.contract.InvoiceAddressContract
import com.xf.activity.mvp.presenter.InvoiceAddressPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MInvoiceAddressAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.base_recycler_layout.*

/**
 * Describe:收货地址管理
 */
class MInvoiceAddressManagerActivity : BaseActivity<InvoiceAddressPresenter>(), InvoiceAddressContract.View {
    // The presenter is created and attached when the object is built, before any lifecycle
    // callback, so the request methods below can use it.
    init {
        mPresenter = InvoiceAddressPresenter()
        mPresenter?.attachView(this)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back, R.id.back_button -> {
                finish()
            }
            R.id.bar_submit -> {
                // Opens the address editor with type "1". The edit branch below passes type "2"
                // together with the chosen address.
                mARouter.build("/com/MInvoiceAddressActivity").withString("type", "1").navigation()
            }
            R.id.save -> {
                ToastUtils.showCustomToast("保存")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.base_recycler_layout

    private var mData: ArrayList<InvoiceAddressBean> = ArrayList()
    private var mMInvoiceAddressAdapter: MInvoiceAddressAdapter? = null
    var finalData = arrayListOf<InvoiceAddressBean>()
    override fun initUI() {
        bar_submit.text = getString(R.string.m_add)
        bar_title.text = getString(R.string.m_address_manager)
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.TOP)
    }

    // Every page asks for the whole list for the current uid. setResultData tells first from later
    // loads by the base class's page value.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getAddressList(SPUtils.getUid())
    }
    override fun onStart() {
        super.onStart()
        // Reloads only when the "refAddress" flag is "true", then stores "false" so one set of the
        // flag causes one reload.
        if("true"==getData("refAddress")){
            mPresenter?.getAddressList(SPUtils.getUid())
            saveData("refAddress","false")
        }

    }
    override fun startRequest() {
        mPresenter?.getAddressList(SPUtils.getUid())
    }

    var checkbox: ImageView? = null
    override fun showLoading() {
        // The full-screen loading view appears only during a refresh, not when loading more.
        if (isRefresh())
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        when {
            ErrorStatus.NETWORK_ERROR == errorCode -> multipleStatusView?.showNoNetwork()
            else -> multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<InvoiceAddressBean>>) {
        mRefreshLayout.isRefreshing = false
        // Asserts the response list is non-null, so a null list throws here.
        mData = data.data!!
        // Page 1 replaces finalData and rebuilds the adapter, and an empty list shows the empty
        // view. Later pages append: for example, page 2 with 3 items grows finalData by 3. A later
        // empty page calls loadFinish(false).
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) multipleStatusView?.showEmpty()
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMInvoiceAddressAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish(false)
            }
        }
    }

    // Each call builds a new layout manager and adapter. The adapter is backed by the given list,
    // which is finalData, so later edits to finalData show after a notify.
    private fun setData(data: ArrayList<InvoiceAddressBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mMInvoiceAddressAdapter = MInvoiceAddressAdapter(R.layout.mine_activity_invoice_address_manager_item, data)
        common_recycler.adapter = mMInvoiceAddressAdapter
        mMInvoiceAddressAdapter?.notifyDataSetChanged()
        // Picking an address returns it to the caller
        mMInvoiceAddressAdapter?.setOnItemClickListener { adapter, view, i ->
            intent.putExtra("address", finalData[i])
            // The selected address goes back as the "address" extra on this activity's own intent.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        mMInvoiceAddressAdapter?.setOnItemChildClickListener { adapter, view, position ->
            checkbox = adapter.getViewByPosition(common_recycler, position, R.id.checkbox) as ImageView
            currPosition = position
            when (view.id) {
                R.id.del -> {
                    UtilHelper.delDialog(this@MInvoiceAddressManagerActivity, "删除", "是否删除该条收货地址？", "取消", "确定", object : UtilHelper.DialogClickListener {
                        override fun confirm() {
                            mPresenter?.delAddress(finalData[position].id!!)
                        }
                    })
                }
                R.id.edit -> {
                    mARouter.build("/com/MInvoiceAddressActivity").withParcelable("address", finalData[position]).withString("type", "2").navigation()
                }
                R.id.checkbox -> {
                    mPresenter?.defaultAddress(SPUtils.getUid(), finalData[position].id!!)
                }
            }
        }

    }

    // Stays -1 until a row child is clicked. The result callbacks index finalData with it.
    internal var currPosition = -1
    override fun setDelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        if (!finalData.isEmpty()) {
            // Removes the entry at the position saved when its delete button was clicked.
            finalData.remove(finalData[currPosition])
            mMInvoiceAddressAdapter?.notifyDataSetChanged()
        }
    }

    override fun setDefaultResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        checkbox?.setImageResource(R.mipmap.icon_me_fill_sel)
        if (!finalData.isEmpty()) {
            // Marks every entry "2" and then the chosen one "1". For three rows with index 1
            // chosen, the result is "2", "1", "2".
            for (i in finalData.indices) {
                finalData[i].default = "2"
            }
            finalData[currPosition].default = "1"
            mMInvoiceAddressAdapter?.notifyDataSetChanged()
        }
    }

}
