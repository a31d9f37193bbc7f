/*
 * Shows the detail of one purchased ticket or coupon. initUI styles the dark toolbar, reads the
 * "id" and "tr_id" extras and resolves the service phone number. startRequest sends those ids with
 * the user id to the presenter, which answers through setResultData or showError. setResultData
 * fills the text fields and builds one QrCodeFragment per qrcode entry into the ViewPager. It also
 * builds a matching row of indicator dots, and the page listener keeps the code text and the
 * selected dot in step with the current page. The toolbar call icon opens a dialog whose confirm
 * goes through PermissionsUtil, and onPermissionResult places the call.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.TicketDetailBean
import com.xf.activity.mvp.contract.TicketDetailContract
import com.xf.activity.mvp.presenter.TicketDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.fragment.QrCodeFragment
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.DialogList
import com.xf.activity.view.RoundedImageView

/**
 *优惠券详情页
 */
class MCouponDetailActivity : BaseActivity<TicketDetailPresenter>(), TicketDetailContract.View {
    override fun showLoading() {

    }
    override fun dismissLoading() {

    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }
    override fun isUserLightMode(): Boolean {
        return false
    }
    /**
     * Runs at construction, before any lifecycle callback, so the presenter is created and
     * attached before startRequest can use it.
     */
    init {
        mPresenter = TicketDetailPresenter()
        mPresenter?.attachView(this)
    }

    private var id_2: String? = null
    private var tr_id: String? = null
    private var mPosition: Int = 0
    /**
     * Replaced on every result and read again by onPageSelected, so a page index is looked up in
     * the most recent list.
     */
    private var codeData = ArrayList<TicketDetailBean.Qrcode>()
    /**
     * Set once in initUI and read later by both the dialog's confirm and onPermissionResult, so
     * both dial the same number.
     */
    private var phoneNumber = ""

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_active_detail
    }

    override fun initUI() {
        findViewById<ImageView>(R.id.back_button)
                .setImageResource(R.mipmap.icon_left_gray)
        UtilHelper.setStatusBarHeight(findViewById(R.id.status_bar_view), mActivity)

        findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
        findViewById<Toolbar>(R.id.action_bar)
                .setBackgroundColor(UtilHelper.getColor(mActivity, R.color.color_212121))
        findViewById<View>(R.id.status_bar_view).setBackgroundColor(UtilHelper.getColor(mActivity, R.color.color_212121))
        findViewById<TextView>(R.id.bar_title).setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        findViewById<TextView>(R.id.bar_title).text = getString(R.string.ceo_active_detail)
        findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.kf_icon)
        findViewById<View>(R.id.bar_under_line).visibility = View.GONE

        if (intent.hasExtra("id")) {
            id_2 = intent.getStringExtra("id")
        }
        if (intent.hasExtra("tr_id")) {
            tr_id = intent.getStringExtra("tr_id")
        }
        // Falls back to the bundled kefu_phone string when the stored "service_phone" value is
        // null, empty or whitespace only.
        phoneNumber = if (getData("service_phone").isNullOrBlank()) {
            getString(R.string.kefu_phone)
        } else {
            getData("service_phone")
        }

    }

    override fun startRequest() {
        mPresenter?.getTicketDetail(SPUtils.getUid(), "$id_2", "$tr_id")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> {
                finish()
            }
            R.id.toolbar_right_icon -> {
                // Cancel only dismisses the dialog; confirm hands the number to
                // PermissionsUtil.toCallTel, and the call itself happens in onPermissionResult.
                DialogList.CallPhone(mActivity, phoneNumber,"取消","呼叫",//拨打客服电话
                        object : DialogList.DialogClickListener {
                            override fun confirm(dialog: Dialog?) {
                                PermissionsUtil.toCallTel(this@MCouponDetailActivity.mActivity, phoneNumber)
                            }

                            override fun cancel(dialog: Dialog?) {
                                dialog?.dismiss()
                            }
                        })
            }
        }
    }

    override fun onPermissionResult(isPermission: Boolean) {
        // A denied permission leaves this a no-op, so no call is placed and nothing is shown.
        if (isPermission) {
            UtilHelper.call2(mActivity, phoneNumber)
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    /**
     * Holds the QrCodeFragment pages appended in setResultData and handed to the pager adapter.
     */
    val fragments = ArrayList<Fragment>()

    override fun setResultData(data: BaseResponse<TicketDetailBean>) {
        // A null qrcode list is treated as an empty list. An empty list is accepted.
        codeData = data.data.qrcode ?: ArrayList()
        // The cover image is only loaded when img is non-null, so the layout's placeholder stays
        // otherwise.
        data.data.img?.let {
            GlideHelper.load(MyApplication.context, it, findViewById<RoundedImageView>(R.id.cover_img), GlideHelper.TYPE_5_TO_3)
        }
        findViewById<TextView>(R.id.name_text).text = data.data.title
        findViewById<TextView>(R.id.address_text).text = data.data.city
        findViewById<TextView>(R.id.time_text).text = "${data.data.stime}-${data.data.etime}"
        findViewById<TextView>(R.id.price_text).text = "¥${data.data.money}"
        // The guard avoids indexing an empty list, and with no codes qr_code_text keeps whatever
        // the layout set.
        if (codeData.size > 0) {
            findViewById<TextView>(R.id.qr_code_text).text = "验证码：${codeData[0].code}"
        }
        findViewById<TextView>(R.id.order_price_text).text = "实付金额：${data.data.money}元"
        findViewById<TextView>(R.id.order_number_text).text = "订单编号：${data.data.ordernum}"
        findViewById<TextView>(R.id.order_time_text).text = "下单时间：${data.data.order_time}"
        // word carries HTML markup, which fromHtml turns into styled text rather than showing the
        // tags.
        findViewById<TextView>(R.id.desc_text).text = Html.fromHtml("${data.data.word}")
        // A single VIP code gets the VIP tag and no dots. Every other case builds one dot per
        // code: three codes give three dots with the first selected, and zero codes leave the
        // group shown but empty.
        if(codeData.size == 1 && codeData[0].vip == "1"){
            ViewUtils.visibility(findViewById<TextView>(R.id.tv_vip_tag),true)
            ViewUtils.visibility(findViewById<RadioGroup>(R.id.radioGroup),false)
        }else{
            // The RadioGroup can be passed where a LinearLayout is expected because RadioGroup
            // extends LinearLayout.
            initPoint(codeData.size, findViewById(R.id.radioGroup))
            ViewUtils.visibility(findViewById<TextView>(R.id.tv_vip_tag),false)
            ViewUtils.visibility(findViewById<RadioGroup>(R.id.radioGroup),true)
        }


        (0 until codeData.size).forEach {
            fragments.add(QrCodeFragment.getInstance("${codeData[it].code}",codeData[it].status,codeData[it].statusWord))
        }

        findViewById<ViewPager>(R.id.view_pager)?.adapter = BaseFragmentAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.view_pager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // First clears the selected flag on every dot, then sets it on the dot at pos, so
            // exactly that one is marked. For example, moving to page 2 shows codeData[2].code and
            // selects child 2.
            override fun onPageSelected(pos: Int) {
                findViewById<TextView>(R.id.qr_code_text).text = "验证码：${codeData[pos].code}"
                findViewById<RadioGroup>(R.id.radioGroup)?.let {

                    repeat(findViewById<RadioGroup>(R.id.radioGroup)?.childCount ?: 0) {
                        findViewById<RadioGroup>(R.id.radioGroup)?.getChildAt(it)?.isSelected = false
                    }
                    findViewById<RadioGroup>(R.id.radioGroup)?.getChildAt(pos)?.isSelected = true
                }

            }

        })
    }

    /**
     * 初始化页签
     */
    private fun initPoint(pointSize: Int, ll: LinearLayout) {
        // removeAllViews runs first so repeated calls replace the dots rather than stacking them.
        // Each dot is 15dp by 4dp with an 8dp left gap on all but the first, so three dots span
        // 15×3 + 8×2 = 61dp.
        ll.visibility = View.VISIBLE
        ll.removeAllViews()
        for (i in 0 until pointSize) {
            val view = View(mActivity)
            view.setBackgroundResource(R.drawable.study_active_point_selector)
            view.isSelected = false
            val params = LinearLayout.LayoutParams(UtilHelper.dip2px(mActivity, 15f), UtilHelper.dip2px(mActivity, 4f))
            if (i != 0) {
                params.leftMargin = UtilHelper.dip2px(mActivity, 8f)
            }
            view.layoutParams = params
            ll.addView(view)
        }
        // With pointSize 0 there is no child, so nothing is selected.
        if (ll.childCount > 0)
            ll.getChildAt(0).isSelected = true
    }
}
