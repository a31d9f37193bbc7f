/*
 * Shows a single order: its course list in a RecyclerView plus order number, times, payment
 * method, discount, bonus balance and amount paid. The intent supplies the order number and a
 * type, and only type "1" reveals the pay button. The presenter is attached at construction and
 * startRequest asks it for the detail by user id and order number. The result comes back in
 * setDetailResultData, which fills finalData and the labels. The pay button reads finalData, so
 * before the response arrives a tap does nothing.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.MyOrderBean
import com.xf.activity.bean.MyOrderDetailBean
import com.xf.activity.mvp.contract.MyOrderContract
import com.xf.activity.mvp.presenter.MyOrderPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.MyOrderDetailAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import kotlinx.android.synthetic.main.mine_activity_order_detail.*

class MOrderDetailActivity : BaseActivity<MyOrderPresenter>(), MyOrderContract.View{
    private var mMyOrderAdapter: MyOrderDetailAdapter? = null

    private var type: String? = null

    private var orderNumber : Long? = null

    override fun getLayoutId() = R.layout.mine_activity_order_detail


    // Runs at construction, so the presenter exists and has this view attached before initUI or
    // startRequest can use it.
    init {
        mPresenter = MyOrderPresenter()
        mPresenter?.attachView(this)

    }

    override fun initUI() {
        bar_title.text="订单详情"

        if (intent.hasExtra("num")) {
            // hasExtra is checked first, so the 0 default is only used if "num" holds a non-Long
            // value.
            orderNumber = intent.getLongExtra("num",0)
            LogUtil.d("Acheng","orderNumber:"+orderNumber)
        }

        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type")
            // Any other type, or no type at all, leaves the button at its layout visibility.
            if (type == "1") {
                submit_button.visibility = View.VISIBLE
            }
        }

    }

    override fun startRequest() {
        // The order number is sent as text. Without a "num" extra it stays null and becomes the
        // string "null".
        mPresenter?.getMyOrderDetail(SPUtils.uid,orderNumber.toString())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }

            R.id.submit_button -> {
                // More than one course uses type "1" with no course id. Otherwise type "2" passes
                // the first course's id; an empty list does nothing.
                if (finalData.size>1) {
                    mARouter.build("/com/CoursePayActivity").withString("type","1").navigation()
                } else if (finalData.isNotEmpty()) {
                    mARouter.build("/com/CoursePayActivity").withString("type","2")
                            .withString("cid",finalData[0].courseid.toString()).navigation()}
            }
        }
    }



    override fun setResultData(data: BaseResponse<ArrayList<MyOrderBean>>){}

    // Starts empty and is replaced wholesale by each detail response. The submit branch reads its
    // size to choose the pay type.
    private var finalData : ArrayList<MyOrderDetailBean.Courselist> = arrayListOf()

    override fun setDetailResultData(data: BaseResponse<MyOrderDetailBean>) {
        finalData = data.data.courselist!!
        //创建adapter
        val linearLayoutManager = LinearLayoutManager(this)
        order_recycler?.layoutManager = linearLayoutManager
        // A new adapter is built on every response instead of updating the old one, so the list
        // always shows the latest finalData.
        mMyOrderAdapter = MyOrderDetailAdapter(R.layout.mine_activity_order_item_new,finalData)
        order_recycler?.adapter = mMyOrderAdapter


        number_text.text="共${data.data.course_num}门课程"
        order_num_text.text="订单编号："+data.data.ordernum
        order_time_text.text="订单时间："+data.data.order_time
        order_pay_time_text.text="支付时间："+data.data.pay_time
        order_pay_way_text.text="支付方式："+data.data.payway
        order_discount_text.text="优惠折扣："+data.data.discount
        order_zs_text.text="赠送余额："+data.data.give_yue+"元"
        order_price_text.text="实付金额："+data.data.yingfu_money+"元"
    }

    override fun setCancelResultData(data: BaseResponse<Any>) {

    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }
}
