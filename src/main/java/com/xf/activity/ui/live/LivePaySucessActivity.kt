/*
 * Shows the payment result. It keeps the liveId from the intent so the "go to live" button can
 * open that live course's detail screen.
 */
package com.xf.activity.ui.live

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.base.EmptyContract
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

import kotlinx.android.synthetic.main.activity_live_pay_sucess.*

class LivePaySucessActivity:BaseShortActivity<EmptyPresenter>(),EmptyContract.View{
    private var liveId: String? = null
    override fun initUI() {
        bar_title.text = "支付结果"
        if (intent.hasExtra("liveId"))
            liveId = intent.getStringExtra("liveId")
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            // Closes this screen first, then routes to the detail screen with the same liveId,
            // which may be null if the extra was missing.
            R.id.tv_to_live -> {
                finish()
                mARouter.build("/com/TrainingCampLiveDetailActivity")
                        .withString("liveId", liveId)
                        .navigation()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_pay_sucess
    }

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {

    }

}
