/*
 * Shows the billing detail of one order. initUI reads order_id from the intent extra, then
 * startRequest asks the presenter for that order's detail. setResultData keeps the returned bean
 * and fills the text views from it. click uses that stored bean to open a member detail page for
 * either the buyer uid or agent_uid, so order_id stays empty unless initUI has read it before
 * startRequest runs.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CeoOrderDatilBean
import com.xf.activity.mvp.contract.MBillDatilContract
import com.xf.activity.mvp.presenter.MBillDatilPresenter
import com.xf.activity.retrofit.BaseResponse

/**
 * 计费明细
 */
class MBillDatilActivity : BaseActivity<MBillDatilPresenter>(), MBillDatilContract.View {
    /**
     * Filled from the "order_id" extra; if the extra is absent it stays the empty string, and that
     * empty value is what startRequest sends.
     */
    var order_id = ""
    /**
     * Null until setResultData runs, so taps on the user and product rows before the response
     * arrives return without navigating.
     */
    var mCeoOrderDatilBean: CeoOrderDatilBean? = null

    /**
     * The presenter is created and bound at construction, before any lifecycle callback, so later
     * calls through mPresenter find this view attached.
     */
    init {
        //获取MVP中的P层
        mPresenter = MBillDatilPresenter()
        mPresenter?.attachView(this)

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_m_bill_datil
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun initUI() {


        if (intent.hasExtra("order_id")) {
            // The string template turns a null extra into the text "null" instead of leaving
            // order_id empty.
            order_id = "${intent.getStringExtra("order_id")}"
        }

        findViewById<TextView>(R.id.bar_title).setText("订单详情")

    }


    override fun startRequest() {
        mPresenter?.getOrderDetail(order_id)
    }

    override fun click(v: View) {
        when (v?.id) {
            R.id.back_btn -> {
                finish()
            }
            R.id.layout_user -> {
                // Both ids must be present for either row to navigate, even though this row only
                // passes uid.
                if (mCeoOrderDatilBean?.agent_uid == null || mCeoOrderDatilBean?.uid == null)
                    return
                getMARouter().build("/com/MMemberDetailActivity").withString("id", mCeoOrderDatilBean?.uid).navigation()
            }
            R.id.layout_product -> {
                if (mCeoOrderDatilBean?.agent_uid == null || mCeoOrderDatilBean?.uid == null)
                    return
                // Same route as the user row, but the id passed is agent_uid.
                getMARouter().build("/com/MMemberDetailActivity").withString("id", mCeoOrderDatilBean?.agent_uid).navigation()
            }
        }
    }

    override fun setResultData(data: BaseResponse<CeoOrderDatilBean>) {
        mCeoOrderDatilBean = data.data
        System.out.println(data)
        findViewById<TextView>(R.id.tv_name).setText(data.data.name)
        findViewById<TextView>(R.id.tv_stact).setText(data.data.status)
        findViewById<TextView>(R.id.tv_order_num).setText(data.data.order_num)
        findViewById<TextView>(R.id.tv_type).setText(data.data.pay_way)
        findViewById<TextView>(R.id.tv_price).setText(data.data.price)

        findViewById<TextView>(R.id.tv_time).setText(data.data.add_time)
        // Appends " >" to the buyer name, e.g. "Tom" is shown as "Tom >".
        findViewById<TextView>(R.id.tv_count).setText("${data.data.buy_name} >")
    }
}
