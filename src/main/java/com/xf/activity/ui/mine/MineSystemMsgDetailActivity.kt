/*
 * Displays a system message that arrives URL-encoded in the "content" intent extra. It makes no
 * requests. The title-bar back button and the hardware back key both go through
 * ActivityUtils.dealPushBack instead of a plain finish.
 */
package com.xf.activity.ui.mine

import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.URLDecoderUtil

/**
 * 系统消息详情
 */
class MineSystemMsgDetailActivity : BaseActivity<HomePagePresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_system_msg_detail
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "系统消息"
        // Without the extra, the content view keeps whatever text the layout gives it.
        if (intent.hasExtra("content")) {
            findViewById<TextView>(R.id.content_text).text = URLDecoderUtil.decode(intent.getStringExtra("content"))
        }
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> ActivityUtils.dealPushBack(mActivity)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                ActivityUtils.dealPushBack(mActivity)
                // Returning true consumes the back key, so the default back handling does not also
                // run.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
