/*
 * The app's bottom-tab shell. initUI builds the tab bar and shows the saved tab. switchFragment
 * swaps the tab fragments in one FragmentManager transaction, and EventBus events from other
 * screens change the tab or refresh the popup. The presenter is created in init; in startRequest
 * it fetches the popup, the address list and device info, and the results come back through the
 * MainPopupContract.View callbacks. onStart binds AudioUtil to the bottom audio bar each time the
 * screen starts. The tab index survives recreation under the key saveIndex.
 */
package com.xf.activity.ui

import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.lzx.starrysky.StarrySky
import com.xf.activity.R
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.MainPopupBean
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.bean.TabEntity
import com.xf.activity.bean.event.MainChangeIndexEvent
import com.xf.activity.bean.event.MainPopupEvent
import com.xf.activity.iface.AudioCallBack
import com.xf.activity.jpush.ExampleUtil
import com.xf.activity.mvp.contract.MainPopupContract
import com.xf.activity.mvp.presenter.MainPopupPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CFreeAudioAdapter
import com.xf.activity.ui.fragment.ActiveFragment
import com.xf.activity.ui.fragment.FindFragment
import com.xf.activity.ui.fragment.HomeNewRefleshFragment
import com.xf.activity.ui.fragment.MineFragment
import com.xf.activity.ui.fragment.StudyFragment
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: five bottom tabs (0 home, 1 study, 2 activities, 3 discover, 4 me) over
 * fl_main, the bottom audio bar of the home's free audio, and the home popup.
 */
class MainActivity : BaseActivity<MainPopupPresenter>(), MainPopupContract.View, AudioCallBack {

    /**
     * The presenter is created and attached in the initializer, so mPresenter is set before any
     * lifecycle method of this activity runs.
     */
    init {
        mPresenter = MainPopupPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * The fragment on screen now; switchFragment hides it before it shows the next one.
     */
    private var mCurrentFragment: Fragment? = null
    /**
     * Each tab's fragment is created the first time its tab is picked and reused after that.
     */
    private var mHomeFragment: HomeNewRefleshFragment? = null
    private var mStudyFragment: StudyFragment? = null
    private var mActiveFragment: ActiveFragment? = null
    private var mFindFragment: FindFragment? = null
    private var mMineFragment: MineFragment? = null
    /**
     * Index of the tab on screen, 0-4; 0 on a fresh start.
     */
    private var mIndex = 0

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the tab index is stored, and onCreate reads it back.
        outState.putInt("saveIndex", mIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // initUI calls switchFragment(mIndex), so the saved index is put back into mIndex
            // before super.onCreate and any setup it runs.
            mIndex = savedInstanceState.getInt("saveIndex")
        }
        super.onCreate(savedInstanceState)
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun isUserLightMode(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun click(v: View) {
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        // The titles and the two icon arrays run in parallel: entry i of each describes tab i, in
        // the same order as the indices switchFragment handles.
        val mTitles = arrayOf("首页", "学习", "活动", "发现", "我的")
        val mIconUnselectIds = intArrayOf(
            R.mipmap.icon_tabbar_home_nor, R.mipmap.icon_tabbar_study_nor, R.mipmap.icon_tabbar_active_nor,
            R.mipmap.icon_tabbar_find_nor, R.mipmap.icon_tabbar_me_nor
        )
        val mIconSelectIds = intArrayOf(
            R.mipmap.icon_tabbar_home_sel, R.mipmap.icon_tabbar_study_sel, R.mipmap.icon_tabbar_active_sel,
            R.mipmap.icon_tabbar_find_sel, R.mipmap.icon_tabbar_me_sel
        )
        val mTabEntities = arrayListOf<CustomTabEntity>()
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]))
        }
        tab_layout.setTabData(mTabEntities)
        // Opens the tab held in mIndex: 0 on a fresh start, or the saved tab after recreation.
        switchFragment(mIndex, false)
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(position, false)
            }

            // Tapping the current tab again does nothing.
            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * Shows tab index; each fragment is created once, then hidden and shown. toAgent (the home's
     * enterprise entry) opens the me tab on its agent view.
     */
    fun switchFragment(index: Int, toAgent: Boolean) {
        // An index outside 0-4 (for example 5) returns here, before mIndex, the tab bar or any
        // fragment changes.
        val to: Fragment = when (index) {
            0 -> mHomeFragment ?: HomeNewRefleshFragment.getInstance("首页", this).also { mHomeFragment = it }
            1 -> mStudyFragment ?: StudyFragment().also { mStudyFragment = it }
            2 -> mActiveFragment ?: ActiveFragment.getInstance().also { mActiveFragment = it }
            3 -> mFindFragment ?: FindFragment.getInstance("发现").also { mFindFragment = it }
            4 -> mMineFragment ?: MineFragment.getInstance("我的").also { mMineFragment = it }
            else -> return
        }
        mIndex = index
        // Keeps the tab bar in step when the switch comes from an event or from jumpTarget rather
        // than a tap.
        tab_layout.currentTab = index
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is hidden, not removed, so its views and state remain and coming back to
        // the tab shows it as it was.
        if (mCurrentFragment != null) transaction.hide(mCurrentFragment as Fragment)
        // The first visit adds the fragment to fl_main; later visits only show it again.
        if (!to.isAdded) {
            transaction.add(R.id.fl_main, to)
        } else {
            transaction.show(to)
        }
        mCurrentFragment = to
        transaction.commitAllowingStateLoss()
        if (toAgent && to is MineFragment) {
            // A commit runs later; running the pending transactions first ensures the MineFragment
            // is added before changeToAgentFragment is called on it.
            supportFragmentManager.executePendingTransactions()
            to.changeToAgentFragment()
        }
    }

    /** Opens tab index from inside a tab (the home's "more offline" opens the activities tab). */
    fun jumpTarget(index: Int) {
        switchFragment(index, false)
    }

    override fun startRequest() {
        mPresenter?.getMainPopup(SPUtils.uid, "1")
        // The address pickers (AddressUtil) read the province/city/area list saved as "pca".
        if (getData("pca").isBlank()) {
            // Fetched only while nothing is stored; setThreeLinkResult saves the answer, so later
            // launches skip this request.
            mPresenter?.getThreeLinkData()
        }
        // The version, device model and OS release are sent only while a user is logged in.
        if (SPUtils.isLogin(false)) {
            mPresenter?.submitVersion(SPUtils.uid, "2", ExampleUtil.GetVersion(this))
            mPresenter?.getPhoneInfo(SPUtils.uid, "2", Build.MODEL, Build.VERSION.RELEASE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so AudioUtil is bound to this activity's bar views again after
        // the user returns from another screen.
        AudioUtil.initAudio(
            this,
            findViewById(R.id.audio_cover_img),
            findViewById(R.id.audio_play),
            findViewById(R.id.audio_close),
            findViewById(R.id.audio_time_text),
            findViewById(R.id.audio_name_text),
            findViewById(R.id.audio_progress),
            findViewById(R.id.audio_bottom_layout),
            findViewById(R.id.right_layout)
        )
        // The bar appears only when the player holds a track, whether it is playing or paused.
        if (StarrySky.with().isPlaying() || StarrySky.with().isPaused()) {
            showAudioBar()
        }
    }

    private fun showAudioBar() {
        // Only a bar that is GONE is shown, so repeated calls do not run the show again on a bar
        // already visible.
        if (findViewById<LinearLayout>(R.id.audio_bottom_layout).visibility == View.GONE) {
            UtilHelper.isShow(this, findViewById<LinearLayout>(R.id.audio_bottom_layout), true)
        }
    }

    /** The home has just put its free audio list into the player: play it from the start. */
    override fun playAll(adapter: CFreeAudioAdapter?) {
        // Index 0 is the first track of the queue the player holds now.
        StarrySky.with().playMusicByIndex(0)
        showAudioBar()
    }

    override fun playPosition(position: Int, adapter: CFreeAudioAdapter?) {
        // position indexes the player's queue; for example, 2 plays the third track.
        StarrySky.with().playMusicByIndex(position)
        showAudioBar()
    }

    /** Posted after a login: ask for the home popup of the user now signed in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainPopupEvent(event: MainPopupEvent) {
        if (event.refreshPopup) {
            mPresenter?.getMainPopup(SPUtils.uid, "1")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainChangeIndexEvent(event: MainChangeIndexEvent) {
        // An index outside 0-4 is ignored rather than passed on.
        if (event.index in 0..4) {
            jumpTarget(event.index)
        }
    }

    /** The popup goes to the home tab, which shows it (onMainPopupBeanEvent). */
    override fun setResultData(data: BaseResponse<MainPopupBean>) {
        // Posts the payload rather than the whole response, so subscribers receive the
        // MainPopupBean itself.
        EventBus.getDefault().post(data.data)
    }

    override fun setThreeLinkResult(data: BaseResponse<Any>) {
        // Stored as JSON under "pca", the key startRequest checks before it fetches again.
        saveData("pca", Gson().toJson(data.data))
    }

    override fun setPhoneResult(data: BaseResponse<Any>) {
    }

    override fun setGroupData(data: BaseResponse<java.util.ArrayList<MsgGroupBeanItem>>) {
    }

    override fun setNewYearIconResult(data: Int?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initUI, so EventBus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }
}
