/*
 * Hosts three tabs in `tab_layout` and shows one lazily created fragment per tab inside
 * `fl_ceo_main`. A switch hides the current fragment and either adds or shows the target. The
 * selected index is written to the saved state and read back in `onCreate`, so `initUI` reopens
 * that tab. A badge on tab 1 comes from the message count the presenter returns to `setResultData`
 * and is updated by `CeoMsgRefreshEvent` posts on EventBus. That subscription is registered in
 * `initTab` and dropped in `onDestroy`.
 */
package com.xf.activity.ui.ceo

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CeoMsgNumberBean
import com.xf.activity.bean.TabEntity
import com.xf.activity.bean.event.CeoMsgRefreshEvent
import com.xf.activity.mvp.contract.CEOMainContract
import com.xf.activity.mvp.presenter.CEOMainPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.fragment.CEODataFragment
import com.xf.activity.ui.ceo.fragment.CEOMineFragment
import com.xf.activity.ui.ceo.fragment.CEOMsgFragment
import com.xf.activity.util.SPUtils
import kotlinx.android.synthetic.main.activity_ceo_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CEOMainActivity : BaseActivity<CEOMainPresenter>(), CEOMainContract.View {

    init {
        mPresenter = CEOMainPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * The fragment now shown, which is hidden on the next switch.
     */
    private var mCurrentFragment: Fragment? = null
    /**
     * Each tab's fragment is created on first selection and then reused, so switching tabs hides
     * fragments rather than recreating them.
     */
    private var ceoDataFragment: CEODataFragment? = null
    private var ceoMsgFragment: CEOMsgFragment? = null
    private var ceoMineFragment: CEOMineFragment? = null
    /**
     * Index of the selected tab, 0 unless restored from saved state.
     */
    private var mIndex = 0

    /**
     * The "saveIndex" key must match the one read in `onCreate`.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("saveIndex", mIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Read before `super.onCreate` is called.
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
        return R.layout.activity_ceo_main
    }

    override fun click(v: View) {
    }

    override fun initUI() {

        initTab(mIndex)
    }

    private fun initTab(indexTab: Int) {
        EventBus.getDefault().register(this)

        // The titles and the two icon arrays are index-aligned; tab i uses element i of each, so
        // all three need at least as many entries as `mTitles`.
        val mTitles = arrayOf("数据", "消息", "我的")

        val mIconUnselectIds = intArrayOf(
            R.mipmap.icon_tabbar_date_nor,
            R.mipmap.icon_tabbar_message_nor,
            R.mipmap.icon_tabbar_me_nor
        )

        val mIconSelectIds = intArrayOf(
            R.mipmap.icon_tabbar_date_sel,
            R.mipmap.icon_tabbar_message_sel,
            R.mipmap.icon_tabbar_me_sel
        )

        val mTabEntities = arrayListOf<CustomTabEntity>()
        for (nextInt in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[nextInt], mIconSelectIds[nextInt], mIconUnselectIds[nextInt]))
        }
        tab_layout.setTabData(mTabEntities)
        tab_layout.currentTab = indexTab
        // The listener is attached only after this call, so this direct `switchFragment` call is
        // what shows the initial tab.
        switchFragment(indexTab)

        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })

    }

    /**
     * Positions 0, 1 and 2 map to the data, message and mine fragments. Any other position still
     * updates `mIndex` but returns before touching the fragments.
     */
    private fun switchFragment(position: Int) {
        var to: Fragment? = null
        mIndex = position

        if (position == 0) {
            if (ceoDataFragment == null) {
                ceoDataFragment = CEODataFragment.getInstance()
            }
            to = ceoDataFragment
        } else if (position == 1) {
            if (ceoMsgFragment == null) {
                ceoMsgFragment = CEOMsgFragment.getInstance()
            }
            to = ceoMsgFragment
        } else if (position == 2) {
            if (ceoMineFragment == null) {
                ceoMineFragment = CEOMineFragment.getInstance()
            }
            to = ceoMineFragment
        }
        if (to == null) {
            return
        }

        // Fragments stay added once shown, so a later switch back only calls `show` and keeps that
        // fragment's views and state.
        val transaction = supportFragmentManager.beginTransaction()
        if (mCurrentFragment != null) transaction.hide(mCurrentFragment as Fragment)
        if (!to.isAdded) {
            transaction.add(R.id.fl_ceo_main, to)
        } else {
            transaction.show(to)
        }
        mCurrentFragment = to
        transaction.commitAllowingStateLoss()
    }

    /**
     * Asks the presenter for the message count of the user in `SPUtils.uid`.
     */
    override fun startRequest() {
        mPresenter?.getMessageNum(SPUtils.uid)
    }

    override fun setResultData(data: BaseResponse<CeoMsgNumberBean>) {
        // A positive count shows the badge on tab 1. A zero count leaves any existing badge as it
        // is, unlike the event handler below.
        if (data.data.number!! > 0) {
            tab_layout.showMsg(1, data.data.number!!)
        }
    }

    /**
     * Delivered on the main thread; a count of zero or less hides the tab 1 badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRefreshEvent(it: CeoMsgRefreshEvent) {
        if (it.number > 0) {
            tab_layout.showMsg(1, it.number)
        } else {
            tab_layout.hideMsg(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in `initTab`.
        EventBus.getDefault().unregister(this)
    }


    /**
     * The loading and error callbacks of the view contract do nothing on this screen.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }
}
