/*
 * Forced-logout dialog: as soon as initUI runs, it shows the optional title and content extras,
 * resets the stored session keys, logs out of the IM and JGUser sessions, calls
 * UtilHelper.sendOutLogin, posts HomeRefreshEvent(true) and stops any StarrySky audio that is
 * playing or paused. The screen is left either by tapping ok_text or by the window losing focus,
 * and both routes open /com/MainActivity with no transition animation.
 */
package com.xf.activity.ui.login

import android.view.View
import android.widget.TextView

import cn.jiguang.junion.data.user.JGUser

import com.lzx.starrysky.StarrySky
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.UtilHelper

import org.greenrobot.eventbus.EventBus

class OutLoginActivity : BaseActivity<HomePagePresenter>() {

    private var title: String? = null
    private var content: String? = null


    override fun initUI() {
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
            findViewById<TextView>(R.id.title_text).text = title
        }

        if (intent.hasExtra("content")) {
            content = intent.getStringExtra("content")
            findViewById<TextView>(R.id.content_text).text = content
        }
        // Login is stored as false and uid, sid, ordinary and userType as empty strings, so the
        // stored session is cleared before the SDK logouts run.
        saveData("login", false)
        saveData("uid","")
        saveData("sid","")
        saveData("ordinary","")
        saveData("userType","")
        ImUtils.logout()
        JGUser.getInstance().logout()
        UtilHelper.sendOutLogin(this)
        EventBus.getDefault().post(HomeRefreshEvent(true))
        // Playback is stopped only when it is playing or paused, so an idle player is left alone.
        if(StarrySky.with().isPlaying() || StarrySky.with().isPaused()){
            StarrySky.with().stopMusic()
        }
    }

    override fun startRequest() {

    }



    override fun getLayoutId(): Int {
        return R.layout.login_activity_offline_dialog
    }

    override fun click(v: View) {
        if(v.id == R.id.ok_text){
            getMARouter().build("/com/MainActivity").navigation()
            overridePendingTransition(0, 0)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(!hasFocus){
            getMARouter().build("/com/MainActivity").navigation()
            overridePendingTransition(0, 0)
        }

    }


}
