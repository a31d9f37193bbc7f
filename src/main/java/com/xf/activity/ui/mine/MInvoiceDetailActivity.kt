/*
 * Shows one invoice's detail: a header with invoice and delivery fields above a vertical list of
 * the orders it covers. The initializer builds and binds the presenter. initUI reads the "id"
 * extra and looks up the header's text views, and startRequest asks the presenter for that id. The
 * presenter answers through setResultData, showError and the loading callbacks, which switch
 * multipleStatusView between the loading, content, error and no-network states. setResultData
 * builds a fresh adapter for the orders, re-attaches the shared header, then fills in the header's
 * text views.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.InvoiceDetailBean
import com.xf.activity.mvp.contract.InvoiceDetailContract
import com.xf.activity.mvp.presenter.InvoiceDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MInvoiceDetailAdapter
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

class MInvoiceDetailActivity : BaseActivity<InvoiceDetailPresenter>(), InvoiceDetailContract.View {
    // Header text views are looked up once in initUI; one stays null if the header lacks that id,
    // and the safe calls in setResultData then skip that field.
    private var s_num_text: TextView? = null
    private var s_title_text: TextView? = null
    private var s_type_text: TextView? = null
    private var s_time_text: TextView? = null
    private var s_price_text: TextView? = null
    private var s_status_text: TextView? = null
    private var r_name_text: TextView? = null
    private var r_address_text: TextView? = null
    private var r_zip_text: TextView? = null
    private var r_phone_text: TextView? = null
    private var r_logistics_text: TextView? = null
    private var r_num_text: TextView? = null

    // Invoice id from the "id" extra; startRequest asserts it is non-null, so the launching intent
    // must supply it.
    private var id: String? = null
    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    private var mMInvoiceDetailAdapter: MInvoiceDetailAdapter?= null

    // Creates and binds the presenter at construction, before any lifecycle callback can use
    // mPresenter.
    init {
        mPresenter=InvoiceDetailPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text=getString(R.string.m_invoice_detail)
        mLayoutStatusView=multipleStatusView
        // Inflated without a parent, so it is attached only later, when setData adds it to the
        // adapter.
        header=layoutInflater.inflate(R.layout.mine_activity_invoice_detail_header, null)
        refreshLayout=mRefreshLayout
        // Pull-to-refresh is disabled, so the list changes only when setResultData runs.
        mRefreshLayout.isEnabled=false
        if (intent.hasExtra("id")) {
            id=intent.getStringExtra("id")
        }

        s_num_text= header?.findViewById(R.id.s_num_text)
        s_title_text= header?.findViewById(R.id.s_title_text)
        s_type_text= header?.findViewById(R.id.s_type_text)
        s_time_text= header?.findViewById(R.id.s_time_text)
        s_price_text = header?.findViewById(R.id.s_price_text)
        s_status_text= header?.findViewById(R.id.s_status_text)
        r_name_text= header?.findViewById(R.id.r_name_text)
        r_address_text= header?.findViewById(R.id.r_address_text)
        r_zip_text= header?.findViewById(R.id.r_zip_text)
        r_phone_text= header?.findViewById(R.id.r_phone_text)
        r_logistics_text= header?.findViewById(R.id.r_logistics_text)
        r_num_text= header?.findViewById(R.id.r_num_text)
    }

    override fun startRequest() {
        mPresenter?.getInvoiceDetail(id!!)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back, R.id.back_button -> {
                finish()
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading state is shown only while the base class's isRefresh flag is
        // set; otherwise the current content stays visible.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }


    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network failures get their own no-network page and every other error code falls to the
        // generic error page; the message is toasted in either case.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<InvoiceDetailBean>) {
        // The order list is required: a null order throws before any header field is set.
        finalData = data.data.order!!
        setData(finalData)


        s_num_text?.text=data.data.invoiceNumber
        s_title_text?.text=data.data.invoiceTitle
        s_type_text?.text=data.data.invoiceType
        s_time_text?.text=data.data.invoiceTime
        // The amount string gets the yuan suffix appended, e.g. "100.00" shows as "100.00元".
        s_price_text?.text=data.data.invoiceMoney+"元"
        s_status_text?.text=data.data.invoiceState

        r_name_text?.text=data.data.addressPerson
        r_address_text?.text=data.data.addressDetail
        r_zip_text?.text=data.data.addressCode
        r_phone_text?.text=data.data.addressTel
        r_logistics_text?.text=data.data.addressWuLiuCompany
        r_num_text?.text=data.data.addressKuaiDiNum
    }
    // Holds the order list last passed to setData; each result replaces it rather than appending
    // to it.
    private var finalData: ArrayList<InvoiceDetailBean.Order> = arrayListOf()

    private fun setData(data: ArrayList<InvoiceDetailBean.Order>) {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = linearLayoutManager
        // A new adapter is created on every call rather than updating the old one.
        mMInvoiceDetailAdapter = MInvoiceDetailAdapter(R.layout.mine_activity_invoice_detail_item, data)
        common_recycler.adapter = mMInvoiceDetailAdapter
        mMInvoiceDetailAdapter?.notifyDataSetChanged()
        // Detach the header from its previous parent before adding it to the new adapter
        if (header?.parent is ViewGroup) {
            val viewGroup = header?.parent as ViewGroup
            viewGroup.removeView(header)
        }
        // On a second result the header still sits in the previous adapter's header container, and
        // Android allows a view only one parent, hence the removal just before this call.
        mMInvoiceDetailAdapter!!.addHeaderView(header)
    }

}
