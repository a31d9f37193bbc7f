/*
 * Shows the user's orders as three swipeable pages (unpaid, paid, cancelled), each backed by its
 * own fragment, with a tab strip above the pager. initUI fills the title and fragment lists in
 * matching order and hands both to one adapter. It then opens the page given by the "position"
 * extra and gives that tab's text a bold style. A tab listener keeps the pager and the tab styles
 * in step as the user switches. The back button and the back key both leave through
 * ActivityUtils.dealPushBack, and the right header image opens the order rules screen.
 */
package com.xf.activity.ui.mine

import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.ui.mine.fragment.OrderAlreadyCancelFragment
import com.xf.activity.ui.mine.fragment.OrderAlreadyPayFragment
import com.xf.activity.ui.mine.fragment.OrderNoPayFragment
import com.xf.activity.util.ActivityUtils
import android.support.design.widget.TabLayout
import kotlinx.android.synthetic.main.mine_activity_order.*

class MOrderActivity: BaseActivity<HomePagePresenter>() {
    // Start page index from the "position" extra; stays 0 when the extra is absent, so the unpaid
    // page opens by default.
    private var position = 0

    // Tab titles; index i must match fragments[i], because the adapter pairs them by position.
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    override fun getLayoutId() = R.layout.mine_activity_order

    override fun initUI() {
        bar_right_image.setImageResource(R.mipmap.icon_order_notice)

        if (intent.hasExtra("position")) {
            position = intent.getIntExtra("position",0)
        }


        bar_title.text="我的订单"

        tabList.add("待付款")
        tabList.add("已付款")
        tabList.add("已取消")

        fragments.add(OrderNoPayFragment.getInstance("待付款"))
        fragments.add(OrderAlreadyPayFragment.getInstance("已付款"))
        fragments.add(OrderAlreadyCancelFragment.getInstance("已取消"))

        mViewPager.adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        // A limit of 3 with only 3 pages keeps every fragment alive. For example, from page 0,
        // pages 1 and 2 stay built, so switching tabs does not recreate their views.
        mViewPager?.offscreenPageLimit = tabList.size

        tabLayout.setupWithViewPager(mViewPager)

        // Set after setupWithViewPager so the tab strip follows. The title lookup below reads
        // currentItem back from the pager rather than using position.
        mViewPager.currentItem = position

        // The tab text view sits at tab strip -> tab view -> child index 1
        val tv_title = ((tabLayout.getChildAt(0) as LinearLayout).getChildAt(mViewPager.currentItem) as LinearLayout).getChildAt(1) as TextView
        // The tab of the page selected above gets the selected style here.
        tv_title.textSize = 16f
        tv_title.setTextAppearance(mActivity, R.style.OrderTabLayoutTextStyle)

        // Switching pages also swaps styles by hand: the tab being left drops the bold style, and
        // the newly selected tab gets it.
        tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val title_kill = ((tabLayout.getChildAt(0) as LinearLayout).getChildAt(tab.position) as LinearLayout).getChildAt(1) as TextView
                title_kill.textSize = 16f
                // Appearance id 0 removes the selected style. Size stays 16 so that only the style
                // differs between selected and unselected tabs.
                title_kill.setTextAppearance(mActivity, 0)
            }
            override fun onTabSelected(tab: TabLayout.Tab) {
                mViewPager.currentItem = tab.position
                val title = ((tabLayout.getChildAt(0) as LinearLayout).getChildAt(tab.position) as LinearLayout).getChildAt(1) as TextView
                title.textSize = 16f
                title.setTextAppearance(mActivity, R.style.OrderTabLayoutTextStyle)
            }
        })




    }

    override fun startRequest() {
        
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                ActivityUtils.dealPushBack(mActivity)
            }


            R.id.bar_right_image ->{
                mARouter.build("/com/MOrderNoticeActivity").navigation()

            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key by returning true, so the default back handling in super never
        // runs and the exit goes through dealPushBack, the same as bar_back.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 在这里重新设置back键的方法
            ActivityUtils.dealPushBack(mActivity)
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

}
