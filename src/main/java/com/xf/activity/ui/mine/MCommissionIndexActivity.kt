/*
 * Runs a withdrawal screen for one of two account types, chosen in initUI by whether the intent
 * carries a "title" extra. initUI also wires the two input fields to the submit button.
 * startRequest loads the matching index, and setResultData stores its binding state and minimum
 * amount. click checks the amount against that minimum before calling the type-specific
 * withdrawal. The WeChat row either starts UMeng authorisation, whose callback sends bindAccount,
 * or opens a binding screen. is_binding, money and name are state shared by click, the text
 * watcher, bindWxResult and onResume.
 */
package com.xf.activity.ui.mine

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.CommissionIndexBean
import com.xf.activity.mvp.contract.MineCommissionContract
import com.xf.activity.mvp.presenter.MCommissionIndexPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.mine_activity_commission.*

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

@Route(path = "/com/MCommissionIndexActivity")
class MCommissionIndexActivity : BaseShortActivity<MCommissionIndexPresenter>(), MineCommissionContract.View {
    /**
     * Set to 1 only in initUI when a "title" extra exists; otherwise it stays 0.
     */
    private var type: Int = 0  // 0 余额（提现）  1佣金
    /**
     * Latest amount text, cached by the combineLatest callback. It stays null until each input has
     * emitted a change after its initial value.
     */
    private var money: String? = null
    private var name: String? = null
    /**
     * Minimum amount from the index result. When it is blank, click skips the minimum check.
     */
    private var minMoney: String? = ""
    /**
     * "2" lets withdrawals go out and shows the nickname. "1" makes the WeChat row start
     * authorisation. Any other value opens the binding screen.
     */
    private var is_binding: String? = ""
    private var title: String? = ""
    private var openid: String? = ""
    private var unionid: String? = ""
    /**
     * WeChat name from the latest authorisation, shown once binding completes; null until then.
     */
    private var wxName: String? = null


    init {
        mPresenter = MCommissionIndexPresenter()
        mPresenter?.attachView(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_commission
    }

    override fun initUI() {
        // Any "title" extra, even an empty one, switches to type 1.
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
            type = 1
        }

        // The bar title still falls back to the default when that extra is empty or null.
        if (TextUtils.isEmpty(title)) {
            ViewUtils.setText(bar_title, getString(R.string.m_commission))
        } else {
            ViewUtils.setText(bar_title, "课程佣金")
        }
        ViewUtils.setText(bar_submit, getString(R.string.record))



        mLayoutStatusCLView = findViewById(R.id.multipleStatusCLView)

        // skip(1) drops the value RxTextView emits on subscribe, so the button is only evaluated
        // after both fields have been edited.
        val money = RxTextView.textChanges(et_jine).skip(1)
        val name = RxTextView.textChanges(et_commission_cash_out_name).skip(1)
        // combineLatest waits until each stream has emitted once, then recomputes on every edit.
        // The callback also caches both texts for click and bindWxResult.
        Observable.combineLatest(money, name, BiFunction<CharSequence, CharSequence, Boolean> { t1, t2 ->
            this.money = t1.toString()
            this.name = t2.toString()
            val money = TextUtils.isEmpty(this.money)
            val name = TextUtils.isEmpty(this.name)
            // Enabled only when both fields are non-empty and the account is bound. For example,
            // amount "50", name "A" and is_binding "1" give false.
            !money && !name && is_binding == "2"
        }).subscribe { t -> ViewUtils.setEnable(next_button, t) }
    }

    override fun startRequest() {
        if (type == 1) {
            mPresenter?.getCommisIndex()
        } else {
            mPresenter?.getmoneyIndex()
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> ActivityUtils.dealPushBack(mActivity)
            R.id.bar_submit -> {
                // Passes the current type as the "type" extra.
                ARouter.getInstance().build("/com/MCommissionListActivity")
                        .withInt("type", type)
                        .navigation()
            }

            // State "1" starts WeChat authorisation here. Any other state, including "2" or empty,
            // opens the separate binding screen.
            R.id.tv_out_wx_view -> if (is_binding == "1") {
                if (wxApi!!.isWXAppInstalled) {
                    // This loading dialog is dismissed in each UMAuthListener callback.
                    CustomProgressDialog.showLoading(this, "正在进行授权绑定。。。")
                    authorization(SHARE_MEDIA.WEIXIN)
                } else {
                    ToastUtils.showCustomToast("请下载微信客户端后进行授权!")
                }
            } else {
                ARouter.getInstance().build("/com/MBindAccountActivity")
                        .navigation()
            }

            // With a minimum present, the amount must parse and reach it. With no minimum, the
            // request goes out without an amount check.
            R.id.next_button -> if (!minMoney.isNullOrBlank()) {
                // A missing or unparseable amount fails the comparison. For example, with minMoney
                // "10", money "9.5" shows the minimum toast and "10" passes.
                if (money?.toFloatOrNull()?.let { it >= minMoney!!.toFloat() } == true) {
                    // Passing the minimum while unbound does nothing and shows no message.
                    if (is_binding == "2") {
                        if (type == 1) {
                            mPresenter?.commisDepo(name!!, money!!)
                        } else {
                            mPresenter?.moneyWithdraw(name!!, money!!)
                        }
                    }
                } else {
                    ToastUtils.showCustomToast("最低提现金额为" + minMoney + "元")
                }

            }else{
                // name and money are non-null here only once the combineLatest callback has run.
                if (is_binding == "2") {
                    if (type == 1) {
                        mPresenter?.commisDepo(name!!, money!!)
                    } else {
                        mPresenter?.moneyWithdraw(name!!, money!!)
                    }
                }
            }
        }
    }

    /**
     * Refreshes shared state from the index. is_binding and minMoney then drive click and the
     * button state.
     */
    override fun setResultData(data: CommissionIndexBean) {
        is_binding = data.is_binding
        minMoney = data.minMoney
        // Both inputs are emptied after each load, including the reload that follows a successful
        // withdrawal.
        et_jine.setText("")
        et_commission_cash_out_name.setText("")
        // Renders "¥" at 20dp and the balance at 34dp on one line, with the label on a second
        // line. For example, a balance of 88.5 shows "¥88.5" above the label.
        TvUtils.create()
                .addSsbSizeAndBold("¥", UtilHelper.dip2px(mActivity, 20f))
                .addSsbSizeAndBold(data.balanceMoney.toString(), UtilHelper.dip2px(mActivity, 34f))
                .addSsb("\n当前金额")
                .showIn(tv_commission_money)
        ViewUtils.setText(tv_commission_desc, data.explain)
        // The nickname is shown only for state "2"; every other state shows the bind prompt.
        if (data.is_binding == "2") {
            ViewUtils.setText(tv_out_wx_name, data.wx_nickname)
        } else {
            ViewUtils.setText(tv_out_wx_name, "绑定微信")
        }
    }

    override fun setTiXianResultData(data: BaseResponse<Any>) {
        // Only result "1" counts as success. Closing the dialog reloads the index for the
        // current type.
        if (data.result == "1") {
            DialogHelper.iKnowDialog(mActivity!!, "申请成功", "提现申请成功，会在3个工作日内反馈申请结果，请注意查收", object : DialogHelper.DialogClickListenerRight {
                override fun onClickRight() {
                    if (type == 1) {
                        mPresenter?.getCommisIndex()
                    } else {
                        mPresenter?.getmoneyIndex()
                    }
                }
            })
        } else {
            ToastUtils.showCustomToast(data.message)
        }
    }

    /**
     * No result code is checked here: the message is toasted and the screen switches to the bound
     * state.
     */
    override fun bindWxResult(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        ViewUtils.setText(tv_out_wx_name, wxName)
        is_binding = "2"
        // onResume reads these saved values back. A saved "isBangWx" of "0" reverts the screen to
        // unbound.
        saveData("isBangWx", "1")
        // Falls back to a placeholder nickname when authorisation returned no name.
        saveData("wx_nickname", wxName ?: "已绑定")
        // Recomputed from the cached texts, because the combineLatest predicate only reruns on
        // edits.
        ViewUtils.setEnable(next_button, !money.isNullOrBlank() && !name.isNullOrBlank())
    }

    override fun onResume() {
        super.onResume()
        // Only an explicit saved "0" resets to unbound; other values leave the state set by
        // setResultData.
        if (getData("isBangWx") == "0") {
            ViewUtils.setText(tv_out_wx_name, "绑定微信")
            is_binding = "1"
            ViewUtils.setEnable(next_button, false)
        }
    }

    /**
     * Fetches the WeChat profile through UMeng. Each outcome closes the loading dialog opened in
     * click, and only completion goes on to bindAccount.
     */
    private fun authorization(share_media: SHARE_MEDIA) {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {}
            // Stores openid, unionid and name; bindWxResult later shows the stored wxName.
            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                CustomProgressDialog.stopLoading()
                openid = map["openid"]
                unionid = map["unionid"]
                wxName = map["name"]
                LogUtil.d("onComplete", "wxName:" + wxName + "\t")
                // Missing unionid, openid, name or iconurl values are sent as "".
                mPresenter?.bindAccount(SPUtils.uid, unionid ?: "", "1", openid
                        ?: "", wxName ?: "", map["iconurl"] ?: "")
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                CustomProgressDialog.stopLoading()
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                CustomProgressDialog.stopLoading()
            }
        })
    }

    /**
     * The back key is consumed and handled like the title bar's back button; other keys keep their
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                ActivityUtils.dealPushBack(mActivity)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
