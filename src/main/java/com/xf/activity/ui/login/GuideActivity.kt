/*
 * Runs a four-page, full-screen onboarding pager: each page shows one image from images, and the
 * ImageViews are built once in initUI and handed out by MyAdapter. A page-change listener keeps
 * four indicator buttons and look_button in step with the selected page. Tapping look_button,
 * which is visible only on the last page, stores a flag, navigates to the main screen and closes
 * this activity.
 */
package com.xf.activity.ui.login

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.login_activity_guide.*

class GuideActivity : BaseActivity<HomePagePresenter>() {
    private var images = arrayOf(
        R.mipmap.icon_boot_page_a,
        R.mipmap.icon_boot_page_b,
        R.mipmap.icon_boot_page_c,
        R.mipmap.icon_boot_page_d
    )
    // Holds one ImageView per entry of images, in the same order. The views are kept here and
    // reused each time the pager adds or removes a page.
    private var imageViews = ArrayList<ImageView>()

    override fun getLayoutId() = R.layout.login_activity_guide
    override fun isUseFullScreenMode() = true

    // The guide needs no presenter request.
    override fun startRequest() {}

    inner class MyAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return images.size
        }

        /**
         * instantiateItem returns the ImageView itself as the page key, so identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Indexes imageViews by position, so that list must already hold one view per image when
         * the pager creates pages.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(imageViews[position])
            return imageViews[position]
        }

        /**
         * The key is the ImageView from instantiateItem, so it can be removed from the container
         * directly.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    override fun initUI() {
        view_pager.adapter = MyAdapter()
        // Builds the page views from images; the adapter's count also comes from images.size.
        val length: Int = images.size
        for (i in 0 until length)
        {
            val imageView = ImageView(this@GuideActivity)
            imageView.setImageResource(images[i])
            imageViews.add(imageView)
        }
        view_pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                LogUtil.d("Acheng", position.toString())
                // Checks the indicator matching the selected index and unchecks the rest. For
                // example, index 3 checks speed_four and shows look_button; any other index hides
                // it.
                when (position) {
                    1 -> {
                        look_button.visibility= View.GONE
                        speed_one.isChecked = false
                        speed_two.isChecked = true
                        speed_three.isChecked = false
                        speed_four.isChecked = false
                    }
                    2 -> {
                        look_button.visibility= View.GONE
                        speed_one.isChecked = false
                        speed_two.isChecked = false
                        speed_three.isChecked = true
                        speed_four.isChecked = false
                    }
                    3 -> {
                        look_button.visibility = View.VISIBLE
                        speed_one.isChecked = false
                        speed_two.isChecked = false
                        speed_three.isChecked = false
                        speed_four.isChecked = true
                    }
                    0 -> {
                        look_button.visibility= View.GONE
                        speed_one.isChecked = true
                        speed_two.isChecked = false
                        speed_three.isChecked = false
                        speed_four.isChecked = false
                    }
                }
            }
        })
        // Both size arguments are converted from dp to pixels for the current screen before
        // look_button's shape is styled.
        ShapeUtils.setShapeCorner2Color2Stroke(look_button, R.color.white, UtilHelper.dip2pxBackFloat(mActivity, 20F), R.color.m_red_one, UtilHelper.dip2px(mActivity, 1F))
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.look_button -> {
                // Stores "false" under "isFirst" before leaving the guide.
                saveData("isFirst","false")
                mARouter.build("/com/MainActivity").navigation()
                // Removes the guide from the back stack, so pressing back on the main screen does
                // not return here.
                finish()
            }
        }
    }



}
