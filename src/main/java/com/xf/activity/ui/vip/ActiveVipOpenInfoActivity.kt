/*
 * Collects the real name, ID card number and contact phone needed to open VIP, then passes them on
 * to the order screen. initUI registers with EventBus, reads liveId, fills the phone field from
 * stored preferences and locks any fields already injected by the router. startRequest loads the
 * explanation text, and the next button validates the input before navigating. A
 * FinishActivityEvent that names this class closes the screen, and onDestroy unregisters from
 * EventBus.
 */
package com.xf.activity.ui.vip

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.VipOpenDescBean
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_open_vip_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActiveVipOpenInfoActivity : BaseShortActivity<EmptyPresenter>() {


    /**
     * liveId stays "" unless the intent carries a "liveId" extra, and it is forwarded to the order
     * screen unchanged.
     */
    private var liveId: String? = ""
    @JvmField
    @Autowired
    var truename: String? = ""
    @JvmField
    @Autowired
    var idcard: String? = ""

    override fun getLayoutId(): Int = R.layout.activity_open_vip_info

    override fun initUI() {
        // This registration pairs with the unregister in onDestroy. Without it,
        // finishActivityEvent is never called.
        EventBus.getDefault().register(this)
        if (intent.hasExtra("liveId")) {
            liveId = intent.getStringExtra("liveId")

            println(" liveId----------- $liveId")
        }

        initDefaultTitle(
            getString(R.string.input_report_info),
            R.color.white,
            true,
            R.color.m_charcoal_grey,
            R.mipmap.icon_left_back
        )

        // The phone number comes from the stored "tel" preference and cannot be edited. The cast
        // assumes that a String is stored under "tel".
        val tel = SPUtils["tel", ""] as String
        et_active_contact_number.setText(tel)
        et_active_contact_number.isEnabled = false
        // The watcher is attached before idcard is filled in, so that prefill also triggers
        // onTextChanged, which hides the error label.
        et_active_card_number.addTextChangedListener(textWatcher)
        // A field filled from a non-blank injected value is disabled. A blank or null value leaves
        // the field empty and editable.
        if (!truename.isNullOrBlank()) {
            et_active_real_name.setText(truename)
            et_active_real_name.isEnabled = false
        }
        if (!idcard.isNullOrBlank()) {
            et_active_card_number.setText(idcard)
            et_active_card_number.isEnabled = false
        }

    }

    override fun startRequest() {
        // Requests the explanation of type "1". The result fills tv_report_info_desc.
        Api.service.vipExplain("1").compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<VipOpenDescBean>>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onSuccess(data: BaseResponse<VipOpenDescBean>) {
                    // A null or blank explain falls back to the report_info_desc string. Both
                    // branches start with a red "说明：\n" heading.
                    if (data.data.explain.isNullOrBlank()) {
                        TvUtils.create().addSsbColor("说明：\n", mActivity!!.resources.getColor(R.color.m_red_one))
                            .addSsb(getString(R.string.report_info_desc))
                            .showIn(findViewById<TextView>(R.id.tv_report_info_desc))
                    } else {
                        TvUtils.create().addSsbColor("说明：\n", mActivity!!.resources.getColor(R.color.m_red_one))
                            .addSsb(data.data.explain)
                            .showIn(findViewById<TextView>(R.id.tv_report_info_desc))
                    }
                }

                override fun onErrors(throwable: Throwable) {
                }
            })
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.tv_active_next -> {
                val realName = et_active_real_name.text.toString()
                // The name is only checked for being empty, so a name made only of spaces passes.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showCustomToast("请输入真实姓名")
                    return
                }
                // When UtilHelper.isIdcard rejects the number, the error label is shown. It stays
                // visible until the next edit to the ID field, when the text watcher hides it.
                if (!UtilHelper.isIdcard(et_active_card_number.text.toString())) {
                    ToastUtils.showCustomToast("请输入正确的身份证号码")
                    ViewUtils.visibility(tv_active_error, true)
                    return
                }
                // This screen is not finished when it navigates. It closes only through a
                // FinishActivityEvent naming it, or by normal back navigation.
                ARouter.getInstance().build("/com/ActiveVipOpenOrderActivity")
                    .withString("name", et_active_real_name.text.toString())
                    .withString("tel", et_active_contact_number.text.toString())
                    .withString("card", et_active_card_number.text.toString())
                    .withString("liveId", liveId)
                    .navigation()
            }
        }
    }

    /**
     * This property is declared below initUI, but it is set while the activity is being
     * constructed, so it is already non-null when initUI attaches it.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Any change to the ID field hides the error label.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            ViewUtils.visibility(tv_active_error, false)
        }

        override fun afterTextChanged(s: Editable) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivityEvent(it: FinishActivityEvent) {
        // The check compares the class's simple name, so only events whose className is
        // "ActiveVipOpenInfoActivity" close this screen.
        if (it.className == this.javaClass.simpleName) {

            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy();
        // This is the other half of the EventBus registration made in initUI.
        UtilHelper.unregisterEventBus(this)
    }
}
