/*
 * Shows the user's wallet balances. startRequest asks MineWalletPresenter for the wallet of the
 * stored uid, and the presenter answers through setResultData, which fills the balance texts,
 * toggles the red-envelope row and saves the user balance. A receiver registered in initUI and
 * removed in onDestroy repeats that request on each "PAY_SUCCRESS" broadcast, so the figures
 * refresh while the screen stays open. Taps on the bar and the rows open other screens by ARouter
 * path.
 */
package com.xf.activity.ui.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.bean.WalletDetailBean
import com.xf.activity.mvp.contract.MineWalletContract
import com.xf.activity.mvp.presenter.MineWalletPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper

import java.util.ArrayList

class MWalletActivity : BaseActivity<MineWalletPresenter>(), MineWalletContract.View {

    /**
     * The presenter is created and attached in the instance initializer, before any lifecycle
     * callback, so startRequest and the receiver can already reach mPresenter.
     */
    init {
        mPresenter = MineWalletPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * On the payment action it runs the same wallet request as startRequest; the answer comes back
     * through setResultData, so the shown balances update in place.
     */
    private var mReceiver: BroadcastReceiver? = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "PAY_SUCCRESS" -> mPresenter?.getMineWallet(SPUtils.getUid())
            }
        }
    }

    override fun initUI() {
        // Registering here pairs with the unregister in onDestroy, so the receiver lives exactly
        // as long as this screen.
        addReceiver()
        findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
        // The status bar height is applied only when mActivity is non-null.
        mActivity?.let {
            UtilHelper.setStatusBarHeight(findViewById(R.id.status_bar_view), it)
        }

        findViewById<TextView>(R.id.bar_title).text = "我的钱包"
        findViewById<TextView>(R.id.bar_submit).text = "明细"
    }

    override fun startRequest() {
        mPresenter?.getMineWallet(SPUtils.getUid())
    }

    /**
     * Both commission ids open the same route; course_commission only adds a "title" extra.
     */
    override fun click(v: View) {
        when(v.id){
            R.id.bar_back -> finish()
            R.id.bar_submit -> {
                mARouter.build("/com/MWalletDetailActivity").navigation()
            }
            R.id.user_recharge -> {
                mARouter.build("/com/MRechargeActivity").navigation()
            }
            R.id.user_commission -> {
                ARouter.getInstance().build("/com/MCommissionIndexActivity").navigation()
            }
            R.id.course_commission -> {
                ARouter.getInstance().build("/com/MCommissionIndexActivity")
                        .withString("title", "课程佣金")
                        .navigation()
            }
            R.id.user_invoice -> {
                mARouter.build("/com/MInvoiceActivity").navigation()
            }
            R.id.user_envelopes -> {
                mARouter.build("/com/MRedEnvelopeActivity").navigation()
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.mine_activity_wallet
    override fun dismissLoading() {}
    override fun setResultData(data: BaseResponse<MineWalletBean>) {
        findViewById<TextView>(R.id.total_balance_text).text = data.data.total
        findViewById<TextView>(R.id.user_balance_text).text = data.data.userYe
        findViewById<TextView>(R.id.ive_balance_text).text = data.data.zsYuer
        findViewById<TextView>(R.id.ive_recharge_text).text = data.data.plan


        // The envelope row is shown only when hongbao equals "1"; any other value, null included,
        // hides it.
        if (data.data.hongbao == "1") {
            findViewById<LinearLayout>(R.id.user_envelopes_layout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.user_envelopes_layout).visibility = View.GONE
        }
        var showPlan= data.data.showPlan
        // The time text is filled and shown only when vip_time is not empty and zsYuer is not
        // "0.00". For example, zsYuer "0.00" skips the block, and the view keeps the visibility it
        // has in the layout.
        if (!data.data.vip_time.equals("") && !data.data.zsYuer.equals("0.00")){
            findViewById<TextView>(R.id.ive_balance_time).text = data.data.vip_time
            findViewById<TextView>(R.id.ive_balance_time).visibility = View.VISIBLE
        }

        // userYe is saved under "yu_e", with "" stored when it is null, so the last fetched
        // balance persists past this screen.
        saveData("yu_e", data.data.userYe?: "")
    }
    /**
     * The wallet screen requests no detail list, and loading and errors have no handling here: on
     * a failure the texts keep their earlier values.
     */
    override fun setDetailResultData(data: BaseResponse<ArrayList<WalletDetailBean>>) {}
    override fun showLoading() {}
    override fun showError(errorMsg: String, errorCode: Int) {}

    override fun isUseFullScreenMode(): Boolean = true

    /**
     * 添加Receiver
     */
    private fun addReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("PAY_SUCCRESS")
        registerReceiver(mReceiver, intentFilter)
    }


    /**卸载receiver
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver that addReceiver registered in initUI.
        mReceiver?.let {
            unregisterReceiver(mReceiver)
        }
    }
}
