/*
 * Hosts the VIP purchase screen, which is a four-page pager of fragments with a tab strip above
 * it. initUI reads the launching intent's extras and builds the pages from them. It then selects
 * the starting tab and overlays a badge on the tab strip once layout has run. The back arrow and
 * the hardware back key both go through ActivityUtils.dealPushBack, and the title bar's right
 * button opens a page through ARouter.
 */
package com.xf.activity.ui.vip

import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.ui.vip.fragment.OpenActiveVipFragment
import com.xf.activity.ui.vip.fragment.OpenPersonVipFragment
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.vip_activity_open.*

class VipOpenActivity : BaseActivity<EmptyPresenter>() {
    companion object {
        /**
         * Type codes handed to OpenPersonVipFragment to choose which kind of VIP its page shows;
         * the pager below lists pages in this order, so "1" is page 0.
         */
        const val VIP_CLASSIFY = "1";
        const val VIP_PERSON = "2";
        const val VIP_COMPANY = "3";
        const val VIP_ACTIVE_POSITION = 4;
    }

    // Starting page index; it stays 0 (the 分类VIP page) when the intent carries no position extra.
    private var position = 0;
    private var cid = ""
    private var isFromVerticalVideo = false;
    private var liveId = "";
    override fun getLayoutId() = R.layout.vip_activity_open
    override fun initUI() {
        if (intent.hasExtra("cid")) {
            cid = intent.getStringExtra("cid").toString()
        }
        if (intent.hasExtra("position")) {
            // The default 1 applies only if the extra exists with a non-int type, since hasExtra
            // has already been checked.
            position = intent.getIntExtra("position", 1)
        }
        if (intent.hasExtra("isFromVerticalVideo")) {
            isFromVerticalVideo = intent.getBooleanExtra("isFromVerticalVideo", false)
        }
        if (intent.hasExtra("liveId")) {
            liveId = intent.getStringExtra("liveId").toString()
        }
        initDefaultTitle(getString(R.string.vip_user), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        ViewUtils.setImageSrc(bar_right_image, R.mipmap.gz_icon)
        // Page order is fixed as classify, person, company, then activity VIP, matching the four
        // titles. The classify page always gets false for the vertical-video flag, while the
        // person and company pages get the intent's value.
        vp_vip_open.adapter = BaseFragmentAdapter(supportFragmentManager, mutableListOf(
                OpenPersonVipFragment.newInstance(VIP_CLASSIFY, cid, liveId, false),
                OpenPersonVipFragment.newInstance(VIP_PERSON, cid, liveId, isFromVerticalVideo),
                OpenPersonVipFragment.newInstance(VIP_COMPANY, cid, liveId, isFromVerticalVideo),
                OpenActiveVipFragment.newInstance(liveId, cid)
        ), mutableListOf("分类VIP", "个人VIP", "企业VIP", "活动VIP"))
        stl_vip_type.setViewPager(vp_vip_open)
        // With four pages, a limit of 4 keeps every fragment alive once created, so swiping
        // between tabs does not rebuild them.
        vp_vip_open.offscreenPageLimit = 4
        // Any non-negative index is passed to the pager as-is; a negative one falls back to page
        // 1, the 个人VIP tab.
        if (position >= 0) {
            vp_vip_open.currentItem = position;
        } else {
            vp_vip_open.currentItem = 1;
        }
        // 在第二个标签上叠加推荐角标
        if (stl_vip_type.getTitleView(1) != null) {
            // Posted so it runs after the tab view is laid out; the null check above only confirms
            // that the strip already has a second tab.
            stl_vip_type.getTitleView(1).post(
                    object : Runnable {
                        override fun run() {
                            val tjIv = ImageView(mActivity);
                            val lp = FrameLayout.LayoutParams(UtilHelper.dip2px(mActivity, 34f), UtilHelper.dip2px(mActivity, 16f));
                            // The left margin is a third of the screen width plus 42dp, and the
                            // top margin is 60dp. For example, on a 1080px-wide screen where
                            // dip2px scales by 3, that is 360 + 126 = 486px left and 180px down,
                            // with the badge 102 by 48px.
                            lp.setMargins((UtilHelper.getScreenWidthPx(mActivity!!) / 3) + UtilHelper.dip2px(mActivity!!, 42f), UtilHelper.dip2px(mActivity!!, 60f), 0, 0);
                            tjIv.layoutParams = lp;
                            tjIv.scaleType = ImageView.ScaleType.FIT_XY
                            tjIv.setImageResource(R.mipmap.icon_tj)
                            // Added to fl_vip_open rather than to the tab itself, so its position
                            // comes only from the margins above, not from where the tab actually
                            // sits.
                            fl_vip_open.addView(tjIv)
                        }

                    }
            )
        }
        back_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Same handler as the back key in onKeyDown, so both exits behave alike.
                ActivityUtils.dealPushBack(mActivity);
            }
        })
    }

    // Empty: the activity itself issues no request.
    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            // Only the title bar's right area is handled; any other view id falls through the when
            // with no effect.
            R.id.bar_right_layout ->
            ARouter.getInstance().build("/com/CommonRichViewActivity").navigation()
        }
    }

    /**
     * 返回键交由 ActivityUtils 处理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.dealPushBack(mActivity);
            // Returning true consumes the key, so the default back handling in super.onKeyDown is
            // skipped.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
