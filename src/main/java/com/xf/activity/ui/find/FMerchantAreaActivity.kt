/*
 * Merchant area with two tabbed fragment pages and a drop-down publish menu that the bar's right
 * image toggles. Each publish entry checks login through SPUtils before routing to its release
 * screen, and every entry hides the drop-down whether or not that check passes. The small-video
 * entry chooses between a fresh release screen and a preview based on two stored draft values.
 */
package com.xf.activity.ui.find

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.ui.find.fragment.FollowMerchantFragment
import com.xf.activity.ui.find.fragment.RecommendMerchantFragment
import com.xf.activity.util.SPUtils
import android.support.v4.view.ViewPager

class FMerchantAreaActivity : BaseActivity<HomePagePresenter>() {

    /**
     * Index-matched with fragments: position 0 is the recommended tab and page, and position 1 is
     * the followed tab and page.
     */
    private val tabList: ArrayList<String> = ArrayList()
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.find_activity_merchant_area
    }

    override fun initUI() {
        findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_find_edit)
        tabList.add("推荐")
        tabList.add("关注")
        fragments.add(RecommendMerchantFragment.getInstance("推荐"))
        fragments.add(FollowMerchantFragment.getInstance("关注"))
        // The TabLayout builds its tabs from this adapter's titles once it is linked on the next
        // line.
        findViewById<ViewPager>(R.id.mViewPager).adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        findViewById<TabLayout>(R.id.bar_tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.mViewPager))
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.bar_right_image -> {
                // Only VISIBLE and GONE are handled, so if the menu were INVISIBLE this tap would
                // leave it unchanged.
                when (findViewById<LinearLayout>(R.id.drop_down_layout).visibility) {
                    View.VISIBLE -> {
                        findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
                    }
                    View.GONE -> {
                        findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.VISIBLE
                    }
                }
            }
            // Tapping empty_layout just hides the drop-down.
            R.id.empty_layout -> {
                findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
            }
            R.id.image_layout -> {
                if (SPUtils.isLogin(true)) {
                    getMARouter().build("/com/FReleaseDynamicActivity").navigation()
                }
                findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
            }
            R.id.video_layout -> {
                if (SPUtils.isLogin(true)) {
                    getMARouter().build("/com/FReleaseVideoActivity").navigation()
                }
                findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
            }
            R.id.link_layout -> {
                if (SPUtils.isLogin(true)) {
                    getMARouter().build("/com/FReleaseLinkActivity").navigation()
                }
                findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
            }
            R.id.small_video_layout -> {
                if (SPUtils.isLogin(true)) {
                    // TextUtils.isEmpty is true for null or empty, so a new release starts only
                    // when both stored drafts are absent or empty; if either the video draft or
                    // the text draft has content, the preview screen opens instead.
                    if (TextUtils.isEmpty(getData("edit_small_video")) && TextUtils.isEmpty(getData("edit_small_text")))
                        getMARouter().build("/com/FReleaseSmallVideoActivity").navigation()
                    else
                        getMARouter().build("/com/FVideoPreviewActivity").navigation()
                }
                // Hidden after the routing decision, even when the login check fails.
                findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
            }
            else -> {
            }
        }
    }
}
