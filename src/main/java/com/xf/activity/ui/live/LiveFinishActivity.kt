/*
 * Shows the screen reached when a live broadcast has ended: it sets the bar title, and its click
 * handler either closes the screen or opens the live list route and then closes itself. The
 * loading, error, request and payment-result callbacks from the base contract are left empty.
 */
package com.xf.activity.ui.live

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyContract
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

@Route(path = "/com/LiveFinishActivity")
class LiveFinishActivity : BaseActivity<EmptyPresenter?>(), EmptyContract.View {
    override fun getLayoutId(): Int{
        return R.layout.activity_live_finish
    }

    override fun initUI() {
        val barTitle = findViewById<TextView>(R.id.bar_title)
        barTitle.text = "直播详情"
    }

    override fun startRequest() {

    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {

    }

    /**
     * Unmatched view ids fall to the empty else branch, so only the back bar and the list link
     * react to clicks.
     */
    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back ->
                finish()
            R.id.tv_to_live_list -> {
                mARouter.build("/com/LiveListActivity").navigation()
                finish()
            }
            else -> {
            }
        }
    }
}
