/*
 * Collects the details of one or more people registering for an event, then either submits a free
 * VIP registration directly or passes them on to the order screen. initUI reads the "bd" bundle,
 * seeds the list with one ReportUser and registers for EventBus, and onDestroy unregisters it. The
 * click handler checks each row, turns the adapter's list into JSON and picks the next step from
 * the VIP flag and the prices. Leaving through the back dialog posts a FinishActivityEvent
 * carrying this class's simple name, so every subscriber registered under that name closes as
 * well.
 */
package com.xf.activity.ui.active

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.ReportUser
import com.xf.activity.bean.VipOpenDescBean
import com.xf.activity.bean.event.ActiveNewDetailRefreshEvent
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.active.adapter.ActiveReportUserAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_report_users_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActiveReportUsersActivity : BaseShortActivity<EmptyPresenter>() {
    /**
     * The "bd" bundle from the intent; it is forwarded whole to the next screen, and "oid",
     * "truename" and "idcard" are read from it later.
     */
    private var bundle: Bundle? = null
    private var adapter: ActiveReportUserAdapter? = null
    /**
     * Toggled by tv_need_hotel and sent on as a boolean or as the "1"/"0" hotel flag.
     */
    private var isNeedHotel: Boolean = false
    /**
     * Rebuilt on every next click with one slot per adapter row, so index i matches user i.
     */
    private val errorTipsView: MutableList<View?> = mutableListOf()
    /**
     * Nullable. Checks written as == false treat null like true, so a missing flag skips
     * validation and blocks adding rows.
     */
    private var is_vip: Boolean? = false
    private var price: String? = ""
    private var vip_price: String? = ""
    private var liveId: String? = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivityEvent(it: FinishActivityEvent) {
        // Only finishes when the event names this class, so finish events meant for other screens
        // are ignored.
        if (it.className == this.javaClass.simpleName) finish()
    }

    override fun initUI() {
        (EventBus.getDefault().register(this))
        initDefaultTitle(getString(R.string.input_report_info), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        // Without extras the fields keep their defaults, and the price checks later compare
        // against empty strings.
        if (intent.extras != null) {
            bundle = intent.getBundleExtra("bd")
            is_vip = bundle?.getBoolean("is_vip", false)
            price = bundle?.getString("price")
            vip_price = bundle?.getString("vip_price")
            liveId = bundle?.getString("liveId")
        }
        rv_active_user_info.layoutManager = LinearLayoutManager(mActivity)
        val users = mutableListOf<ReportUser>()
        val user = ReportUser()
        if (is_vip == true) {
            // For VIPs the first row is prefilled from the bundle, but only with non-blank values,
            // so the ReportUser defaults stay otherwise.
            if (!bundle?.getString("truename").isNullOrBlank()) user.truename = bundle?.getString("truename")
            if (!bundle?.getString("idcard").isNullOrBlank()) user.idcard = bundle?.getString("idcard")
            user.flow = "2"
        }
        // Every path prefills the first row's phone number from the stored "tel" preference.
        user.tel = SPUtils.get("tel", "") as String
        users.add(user)
        adapter = ActiveReportUserAdapter(data = users)
        rv_active_user_info.adapter = adapter
        //add_active_user
        ViewUtils.visibility(tv_add_active_user, is_vip == false)
        back_button.setOnClickListener {
            backTip()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Hardware back is consumed and routed through the same confirmation dialog as the title
        // back button.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTip()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun backTip() {
        UtilHelper.finishDialog(this, getString(R.string.tip), getString(R.string.exit_active_order_info),
            getString(R.string.sure), getString(R.string.cancel), object : UtilHelper.DialogClickListener2 {
                // Confirm does nothing and the screen stays open.
                override fun confirm() {
                }

                override fun cancel() {
                    // The cancel callback is the path that leaves. It finishes this screen and any
                    // other instance subscribed under the same class name.
                    EventBus.getDefault().post(FinishActivityEvent(ActiveReportUsersActivity::class.java.simpleName))
                    finish()
                }

            })
    }

    override fun startRequest() {
        Api.service.vipExplain("2").compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<VipOpenDescBean>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onSuccess(t: BaseResponse<VipOpenDescBean>) {
                    // The description is only shown when the returned explanation is non-blank,
                    // and request errors are ignored.
                    if (!t.data.explain.isNullOrBlank()) {
                        TvUtils.create().addSsbColor("说明：\n", mActivity!!.resources.getColor(R.color.m_red_one))
                            .addSsb(t.data.explain)
                            .showIn(tv_report_info_desc)
                    }
                }

                override fun onErrors(throwable: Throwable) {


                }
            })
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.tv_add_active_user -> {
                //添加新用户
                if (is_vip == false) {
                    //VIP无需再添加用户
                    adapter!!.addData(ReportUser())
                    val layoutManager = rv_active_user_info.layoutManager
                    // Scrolls to the newly appended row, whose index is the new size minus one.
                    layoutManager!!.scrollToPosition(adapter!!.data.size - 1)
                }
            }
            R.id.btn_report_info_next -> {
                if (is_vip == false) {
                    //进行非空判断
                    errorTipsView.clear()
                    var item: View?
                    for (i in 0 until adapter!!.data.size) {
                        // findViewByPosition returns null for rows not currently laid out, so
                        // their slot holds null and the safe calls below skip them.
                        item = findView(i, rv_active_user_info)
                        errorTipsView.add(item?.findViewById<View>(R.id.tv_id_card_error_tip))
                    }
                    for (i in 0 until adapter!!.data.size) {
                        val user = adapter!!.data[i]
                        // Checks stop at the first failing user and field and show a single toast.
                        // Only an invalid ID card shows that row's inline tip.
                        if (TextUtils.isEmpty(user.truename)) {
                            ToastUtils.showCustomToast("请输入真实姓名")
                            return
                        }
                        if (TextUtils.isEmpty(user.tel)) {
                            ToastUtils.showCustomToast("请输入联系方式")
                            return
                        }
                        if (!UtilHelper.isIdcard(user.idcard)) {
                            ToastUtils.showCustomToast("请输入正确的身份证号码")
                            errorTipsView[i]?.visibility = View.VISIBLE
                            return
                        }
                        // Hides a tip left over from an earlier failed attempt once the row
                        // passes.
                        errorTipsView[i]?.visibility = View.GONE
                    }
                }
//                获取信息
                val strUser = Gson().toJson(adapter!!.data) as String
                //免费
                if ((is_vip==true&&(vip_price == "0.00" || vip_price == "0"))|| (price == "0.00" || price == "0")) {
                    // Free when the VIP price is zero for a VIP, or the regular price is zero for
                    // anyone. For example, is_vip true, vip_price "0.00" and price "99" takes this
                    // branch, and so does is_vip false with price "0".
                    vipFreeReport(bundle?.getString("oid")?:"",strUser,if (isNeedHotel) "1" else "0")
                } else {
                    //下一步
                    ARouter.getInstance().build("/com/ActiveOrderInfoActivity")
                        .withBundle("bd", bundle)
                        .withString("jsonUsers", strUser)
                        .withBoolean("isNeedHotel", isNeedHotel)
                        .withString("liveId", liveId)
                        .navigation()
                }
            }
            R.id.tv_need_hotel -> {
                // Flips the flag and swaps the left drawable so the icon mirrors the current
                // state.
                isNeedHotel = !isNeedHotel
                //hotel_select_icon
                if (isNeedHotel) tv_need_hotel.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.hotel_select_icon), null, null, null)
                else tv_need_hotel.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.hotel_default_icon), null, null, null)
            }
        }
    }

    private fun findView(position: Int, recyclerView: RecyclerView): View? {
        // Returns null when the row at position has no attached view.
        return recyclerView.layoutManager!!.findViewByPosition(position)
    }

    /**
     * 免费提交VIP报名
     */
    private fun vipFreeReport(oid: String, jsonUsers: String, hotelFlag: String) {
        // A blank order id returns without any request or feedback.
        if (oid.isNullOrBlank()) return
        Api.service.vipApply(SPUtils.uid,
                oid, jsonUsers, hotelFlag)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onSuccess(t: BaseResponse<Any>) {
                        // On success it shows the server message and asks the detail screen to
                        // refresh. It then opens the success screen with the same bundle and user
                        // JSON and closes this one.
                        ToastUtils.showCustomToast(t.message)
                        EventBus.getDefault().post(ActiveNewDetailRefreshEvent(true))
                        ARouter.getInstance().build("/com/ActiveReportSuccessActivity")
                                .withBundle("bd", bundle)
                                .withString("jsonUsers", jsonUsers)
                                .navigation()
                        finish()
                    }

                    override fun onErrors(throwable: Throwable) {
                        // Failures are converted into a readable message by ExceptionHandle and
                        // shown as a toast, leaving the screen open for a retry.
                        ToastUtils.showCustomToast(ExceptionHandle.handleException(throwable))
                    }
                })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initUI, so finish events stop arriving after destruction.
        UtilHelper.unregisterEventBus(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report_users_info
    }
}
