/*
 * Hosts the ticket-check screen: a ViewPager filled by CheckTicketPagerAdapter and a two-button
 * RadioGroup. The radio buttons and the pager are kept in step both ways. Checking qr_img or
 * qr_code moves the pager to position 0 or 1, and pageChangeListener sets the matching check state
 * when the page changes. The title-bar submit button opens the records screen by its router path.
 * No presenter is created here.
 */
package com.xf.activity.ui.mine

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.RadioGroup
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.ui.adapter.CheckTicketPagerAdapter
import kotlinx.android.synthetic.main.mine_activity_check_ticket.*

/**
 * desc  验票页面
 */
class MCheckTicketActivity : BaseActivity<HomePagePresenter>() {


    override fun startRequest() {

    }

    override fun getLayoutId(): Int = R.layout.mine_activity_check_ticket

    override fun initUI() {
        bar_title.text = "验票"
        bar_submit.text = "验票记录"
        view_pager.adapter = CheckTicketPagerAdapter(this, supportFragmentManager)

        // Keeps pages within two positions of the current one alive, so switching between
        // positions 0 and 1 does not recreate either page.
        view_pager.offscreenPageLimit = 2
        view_pager.setOnPageChangeListener(pageChangeListener)
        // qr_img maps to position 0 and qr_code to position 1; both check states are set
        // explicitly alongside the page change.
        mRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.qr_img -> {
                        qr_img.isChecked = true
                        qr_code.isChecked = false
                        // Setting currentItem leads to onPageSelected applying the same check
                        // states, so both listeners agree.
                        view_pager.currentItem = 0
                    }
                    R.id.qr_code -> {
                        qr_img.isChecked = false
                        qr_code.isChecked = true
                        view_pager.currentItem = 1
                    }
                }
            }

        })
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_btn -> {
                finish()
            }
            R.id.bar_submit -> {
                // This path string must match the route registered for the records screen.
                mARouter.build("/com/MCheckRecordActivity").navigation()
            }
        }
    }


    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        // Every position other than 0 checks qr_code.
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    qr_img.isChecked = true
                    qr_code.isChecked = false
                }
                else -> {
                    qr_img.isChecked = false
                    qr_code.isChecked = true
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }
}
