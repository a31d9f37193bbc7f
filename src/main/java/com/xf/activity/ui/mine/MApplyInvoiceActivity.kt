/*
 * Lists the user's orders, ten per request, so they can be ticked for an invoice and the ticked
 * money summed. Presenter results arrive in setResultData: page 1 replaces finalData and builds a
 * new adapter, while later pages are appended or end loading. The checked state lives on the beans
 * in finalData, which the adapter, select-all, item clicks and calculationSum all share. Every
 * change to the checks is followed by notifyDataSetChanged and calculationSum, so totalPrice and
 * the price label stay in step. Apply requires totalPrice to be at least minPrice, joins the
 * checked ids with commas and routes them on with the address and total.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.InvoiceListBean
import com.xf.activity.mvp.contract.InvoiceListContract
import com.xf.activity.mvp.presenter.InvoiceListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MApplyInvoiceAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_apply_invoice.*

import java.math.BigDecimal
import java.text.DecimalFormat

class MApplyInvoiceActivity : BaseActivity<InvoiceListPresenter>(), InvoiceListContract.View{

    private var mMApplyInvoiceAdapter : MApplyInvoiceAdapter?=null

    /**
     * Tracks only the select-all toggle. Item clicks change the icon but not this flag, and a
     * page-1 result resets it to false.
     */
    private var isAll = false

    private var mData = arrayListOf<InvoiceListBean.Data>()
    private var finalData = arrayListOf<InvoiceListBean.Data>()

    /**
     * Minimum total, parsed from the response's amount on every result.
     */
    private var minPrice = 0.0
    /**
     * Scratch value holding the money of the bean currently being added in calculationSum.
     */
    private var currPrice = 0.0
    private var totalPrice = 0.0

    /**
     * Reused for every apply and cleared first, so ids from an earlier tap never leak in.
     */
    private val orderID = StringBuilder()

    /**
     * Address from the latest response, passed to the info screen as a parcelable.
     */
    private var addressBean : InvoiceListBean.Address? = null

    init {
        mPresenter = InvoiceListPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = getString(R.string.m_apply_open_invoice)
        bar_right_image.setImageResource(R.mipmap.icon_me_help)
        refreshLayout = mRefreshLayout
        mLayoutStatusView = multipleStatusView
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)
    }

    override fun onStart() {
        super.onStart()
        if (getData("refInvoice") == "true") {
            // Resetting to page 1 makes the result replace the list instead of appending to it.
            page = 1
            mPresenter?.getInvoiceList(SPUtils.uid, page, "10")
            saveData("refInvoice" , "false")
        }
    }
    /**
     * The base class handles the page bookkeeping; this then fetches that page, ten rows at a
     * time.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getInvoiceList(SPUtils.uid, page, "10")
    }

    override fun startRequest() {
        mPresenter?.getInvoiceList(SPUtils.uid, page,"10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.bar_right -> {
                mARouter!!.build("/com/MInvoiceNoticeActivity").navigation()
            }
            // Toggles every loaded bean; rows from pages not yet loaded are unaffected.
            R.id.check_all -> {
                if (isAll) {
                    for (i in finalData.indices) {
                        finalData[i].isCheck = false
                    }
                    all_select.setImageResource(R.mipmap.icon_me_fill)
                    isAll = false
                } else {
                    for (i in finalData.indices) {
                        finalData[i].isCheck = true
                    }
                    all_select.setImageResource(R.mipmap.icon_me_fill_sel)
                    isAll = true
                }
                mMApplyInvoiceAdapter?.notifyDataSetChanged()
                calculationSum(finalData)
            }
            R.id.apply ->{
                if (totalPrice < minPrice){
                    ToastUtils.showCustomToast("申请发票金额不能低于100")
                    return
                }
                // For example, if the checked beans have ids 5 and 9, the result is "5,9"; the
                // comma is added only before the second and later ids.
                orderID.setLength(0)
                for (i in finalData.indices){
                    if (finalData[i].isCheck == true){
                        if (orderID.isNotEmpty()){
                            orderID.append(",")
                        }
                        orderID.append(finalData[i].id)
                    }
                }
                mARouter!!.build("/com/MInvoiceInfoActivity")
                        .withParcelable("address",addressBean)
                        .withDouble("price",totalPrice)
                        .withString("orderID",orderID.toString())
                        .navigation()
            }
        }
    }

    override fun showLoading() {
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // If rows are already shown, a failed later page keeps them on screen instead of replacing
        // them with an error view.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<InvoiceListBean>) {
        mRefreshLayout.isRefreshing = false
        // Throws if amount, address's parent, or data is null, and amount must parse as a number.
        minPrice = data.data!!.amount!!.toDouble()
        addressBean = data.data!!.address
        mData = data.data!!.data!!

        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            // A fresh list has no checked beans, so the select-all state and icon are reset to
            // match.
            isAll = false
            all_select.setImageResource(R.mipmap.icon_me_fill)
            calculationSum(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // New rows go into the list the adapter already holds, so a notify is enough; an empty
            // later page calls loadFinish(false) instead.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMApplyInvoiceAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish(false)
            }
        }
    }

    /**
     * Builds a new adapter over the shared finalData list, so later addAll calls show up after a
     * notify.
     */
    private fun setData(data :  ArrayList<InvoiceListBean.Data>) {
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = layoutManager
        mMApplyInvoiceAdapter = MApplyInvoiceAdapter(R.layout.mine_activity_apply_invoice_item, data)
        common_recycler.adapter = mMApplyInvoiceAdapter
        mMApplyInvoiceAdapter?.notifyDataSetChanged()
        mMApplyInvoiceAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            finalData[position].isCheck = finalData[position].isCheck != true
            // The first unchecked bean sets the empty icon and stops the loop; if every bean is
            // checked, the selected icon stays; an empty list leaves the icon unchanged.
            for (i in finalData.indices) {
                if (finalData[i].isCheck == false) {
                    all_select.setImageResource(R.mipmap.icon_me_fill)
                    break
                } else {
                    all_select.setImageResource(R.mipmap.icon_me_fill_sel)
                }
            }
            mMApplyInvoiceAdapter?.notifyDataSetChanged()
            calculationSum(finalData)
        }
    }

    //计算已选和
    private fun calculationSum(data : ArrayList<InvoiceListBean.Data>) {

        // Both totals restart at zero, then each checked bean's money string is parsed and added;
        // a checked bean with null money throws. Callers always pass finalData, which the loop
        // reads directly.
        totalPrice = 0.0
        currPrice = 0.0

        for (i in data.indices) {
            if (finalData[i].isCheck == true) {
                currPrice = finalData[i].money!!.toDouble()
                totalPrice = add(totalPrice, currPrice)
            }
        }

        // For example, checked amounts 0.1 and 0.2 are shown as "¥ 0.30".
        val decimal = DecimalFormat("0.00")
        total_price_text.text = "¥ "+decimal.format(totalPrice)
    }

    /**
     * Adds through BigDecimal built from the decimal string form, so 0.1 + 0.2 gives 0.3 rather
     * than the binary-rounding result 0.30000000000000004.
     */
    fun add(d1: Double, d2: Double): Double {
        val b1 = BigDecimal(d1.toString())
        val b2 = BigDecimal(d2.toString())
        return b1.add(b2).toDouble()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_apply_invoice
    }

}
