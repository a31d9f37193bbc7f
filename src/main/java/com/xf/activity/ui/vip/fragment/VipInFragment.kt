/*
 * Shows one VipFragment category as a second-level tab strip over an inner ViewPager, with one
 * VipCourseListFragment page for each Children item. lazyLoad builds the pages, links the
 * SlidingTabLayout and posts a VipCourseListCurrentEvent with the selected child's fid on EventBus
 * whenever the inner page changes. A page-change listener spots a drag against the first or last
 * inner page and moves the outer pager one step through outFragment.switchFragment. A popup grid
 * lists the same children so the user can jump to any page. newInstance must supply outFragment
 * and a non-empty list before lazyLoad runs, or nothing is built.
 */
package com.xf.activity.ui.vip.fragment

import android.graphics.drawable.ColorDrawable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.SlidingTabLayout
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.Children
import com.xf.activity.bean.event.VipCourseListCurrentEvent
import com.xf.activity.ui.vip.adapter.VipLabelAdapter
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import org.greenrobot.eventbus.EventBus

/**
 * TabLayout的页面
 */
class VipInFragment : BaseFragment<EmptyPresenter>() {
    /**
     * Replaced by newInstance and may end up null; the popup and the events read this same list
     * object.
     */
    private var childrens: MutableList<Children>? = mutableListOf<Children>()
    /**
     * Index of the last selected inner page, so onSendCurrentEvent can post that child's event
     * again later.
     */
    private var backPosition = 0
    override fun lazyLoad() {
        // The outer pager is taken from outFragment here, not in newInstance, so it must exist
        // when lazy loading happens.
        outViewPager = outFragment?.getOutViewPager()
        val fragments: MutableList<Fragment> = mutableListOf()
        val titles = ArrayList<String>()

        if (!childrens.isNullOrEmpty()) {
            if (outViewPager != null && outFragment != null) {
                for (item in childrens!!) {
                    // Each child becomes one page keyed by its fid; type and title are passed
                    // through unchanged and may be null.
                    fragments.add(VipCourseListFragment.newInstance(item.fid, type, title))
                    titles.add(item.name)
                }
                var vipInVpFrame = view!!.findViewById<ViewPager>(R.id.vp_vip_in)
                vipInVpFrame!!.adapter = BaseFragmentAdapter(childFragmentManager, fragments, titles)
                // The limit equals the child count, so every page stays alive and switching tabs
                // never rebuilds a list.
                view!!.findViewById<ViewPager>(R.id.vp_vip_in)!!.offscreenPageLimit = childrens!!.size
                view!!.findViewById<SlidingTabLayout>(R.id.stl_vip_in)!!.setViewPager(vipInVpFrame)
                setStlTitleView(0)
                backPosition = 0
                // The initial page never triggers onPageSelected, so the first child's fid is
                // posted here by hand.
                EventBus.getDefault().post(VipCourseListCurrentEvent(childrens!![0].fid, false))
                view!!.findViewById<ViewPager>(R.id.vp_vip_in)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    private var currentPosition: Int = 0
                    private var oldPosition: Int = 0
                    // Set only when a drag actually moves the page; it stays false when the user
                    // pulls against an end page.
                    private var scrolledDuringGesture = false

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // On page 0 a drag toward the left edge keeps the offset at 0, and so does
                        // a drag past the last page, so neither sets the flag.
                        if (positionOffset > 0f) {
                            scrolledDuringGesture = true
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        currentPosition = position
                        backPosition = position
                        // The loop only checks that position is a valid index; for a valid index
                        // it posts that child's fid once.
                        childrens?.let {
                            for (i in 0..(it.size - 1)) {
                                if (i == position) {
                                    EventBus.getDefault().post(VipCourseListCurrentEvent(it[position].fid, false))
                                    break
                                }
                            }
                        }

                        // Tab backgrounds are restyled on every selection, including those made
                        // from the popup.
                        setStlTitleView(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            // The flag is cleared at the start of each drag, so only movement in
                            // the current gesture counts.
                            scrolledDuringGesture = false
                        }
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            // A settle on the same page with no movement is read as a pull past an
                            // edge. For example, inner page 0 with the outer pager on item 2
                            // switches the outer pager to item 1.
                            if (currentPosition == oldPosition && !scrolledDuringGesture) {
                                if (currentPosition == 0) {
                                    var outCurrentItem = outViewPager!!.currentItem
                                    if (outCurrentItem > 0) {
                                        outFragment!!.switchFragment(outCurrentItem - 1)
                                    }
                                } else if (currentPosition == ((view!!.findViewById<ViewPager>(R.id.vp_vip_in)!!.adapter as FragmentPagerAdapter).count - 1)) {
                                    var outCurrentItem: Int = outViewPager!!.currentItem
                                    // Forward switching stops at the outer pager's last item, just
                                    // as backward switching stops at item 0.
                                    if (outCurrentItem < (outViewPager!!.adapter!!.count - 1)) {
                                        outFragment!!.switchFragment(outCurrentItem + 1)
                                    }
                                }
                            }
                            // Updated on every idle, so the next gesture is compared with the page
                            // it started from.
                            oldPosition = currentPosition
                        }
                    }
                })

            }
        }
    }

    /**
     * Posts the remembered page's fid again; it does nothing if childrens is null or backPosition
     * is out of range.
     */
    fun onSendCurrentEvent() {
        childrens?.let {
            for (i in 0..(it.size - 1)) {
                if (i == backPosition) {
                    EventBus.getDefault().post(VipCourseListCurrentEvent(it[backPosition].fid, false))
                    break
                }
            }
        }
    }

    private fun setStlTitleView(position: Int) {
        // Every tab first gets 8dp side margins, 11 by 3.5dp padding and the unselected
        // background, then only the tab at position gets the selected one, so position must be a
        // valid tab index.
        for (i in 0..(view!!.findViewById<SlidingTabLayout>(R.id.stl_vip_in)!!.tabCount - 1)) {
            var layoutParams = view!!.findViewById<SlidingTabLayout>(R.id.stl_vip_in).getTitleView(i).layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(UtilHelper.dip2px(mActivity, 8F), 0, UtilHelper.dip2px(mActivity, 8F), 0)
            var title = view!!.findViewById<SlidingTabLayout>(R.id.stl_vip_in).getTitleView(i)
            title.layoutParams = layoutParams
            view!!.findViewById<SlidingTabLayout>(R.id.stl_vip_in).getTitleView(i).setBackgroundResource(R.drawable.vip_tag_unselect_bg)
            view!!.findViewById<SlidingTabLayout>(R.id.stl_vip_in).getTitleView(i).setPadding(UtilHelper.dip2px(mActivity, 11F), UtilHelper.dip2px(mActivity, 3.5F), UtilHelper.dip2px(mActivity, 11F), UtilHelper.dip2px(mActivity, 3.5F))
        }
        view!!.findViewById<SlidingTabLayout>(R.id.stl_vip_in).getTitleView(position).setBackgroundResource(R.drawable.vip_tag_select_bg)
    }


    override fun getLayoutId(): Int {
        return R.layout.vip_fragment_home_in
    }

    override fun initUI() {
        println("-----$title---VipInFragment-----$type--")
        // The dropdown icon's clicks are routed to this fragment's onClick.
        ClickUtil.clickViews(this, view!!.findViewById<ImageView>(R.id.iv_vip_in_xl))
    }

    override fun initListener() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_vip_in_xl -> {
                showPopWindow()
            }
        }
    }

    private fun showPopWindow() {
        // Builds a full-width popup anchored over the tab strip, with a four-column grid of the
        // same children.
        val view = LayoutInflater.from(context).inflate(R.layout.vip_xl_vip_type_layout, null)
        val rvType = view.findViewById<View>(R.id.rv_type) as RecyclerView
        val ivClose = view.findViewById<View>(R.id.iv_close_type) as ImageView
        val viewSize = view.findViewById<View>(R.id.view_sizedbox)
        // The popup is created focusable, so it takes input while it is shown.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                popupWindow.dismiss()
            }
        })

        val gridLayouManager = GridLayoutManager(context, 4)
        gridLayouManager.orientation = LinearLayoutManager.VERTICAL
        rvType.layoutManager = gridLayouManager
        // The adapter gets the fragment's own list, not a copy, so the grid matches the tabs one
        // to one.
        val mDatas: MutableList<Children> = childrens!!
        val currentItem = this.view!!.findViewById<ViewPager>(R.id.vp_vip_in)!!.currentItem
        // The inner pager's current item is passed in so the adapter can mark the selected entry.
        val vipLabelAdapter = VipLabelAdapter(R.layout.main_activity_all_classify_new_item, mDatas, currentItem)
        rvType.adapter = vipLabelAdapter
        vipLabelAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Setting the inner pager's page fires onPageSelected, which posts the event and
                // restyles the tabs.
                this@VipInFragment.view!!.findViewById<ViewPager>(R.id.vp_vip_in).currentItem = position
                popupWindow.dismiss()
            }
        }

        // Tapping the spacer view below the grid closes the popup.
        viewSize.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                popupWindow.dismiss()
            }
        })

        popupWindow.isTouchable = true
        // A transparent background is set on the focusable popup so that touches outside it can
        // dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        // The negative y offset equals the strip's measured height, so the popup's top lines up
        // with the top of the strip and covers it.
        popupWindow.showAsDropDown(this.view!!.findViewById<SlidingTabLayout>(R.id.stl_vip_in), 0, -(this.view!!.findViewById<SlidingTabLayout>(R.id.stl_vip_in)!!.measuredHeight))
    }

    /**
     * Set only through newInstance; lazyLoad needs both outFragment and outViewPager to build
     * anything.
     */
    private var outFragment: VipFragment? = null
    private var outViewPager: ViewPager? = null
    private var type: String? = null
    private var title: String? = null
    /**
     * Uses the fragment's view, so it must be called only after the view exists.
     */
    fun showIconXL(isShow: Boolean) {
        ViewUtils.visibility(view!!.findViewById<ImageView>(R.id.iv_vip_in_xl), isShow)
    }


    companion object {
        /**
         * This overload leaves type and title null, and those nulls are passed on to each
         * VipCourseListFragment.
         */
        fun newInstance(outFragment: VipFragment?, childrens: MutableList<Children>?): VipInFragment {
            val fragment = VipInFragment()
            fragment.outFragment = outFragment
            fragment.childrens = childrens
            return fragment
        }

        fun newInstance(outFragment: VipFragment?, childrens: MutableList<Children>?, type: String?, title: String?): VipInFragment {
            val fragment = VipInFragment()
            fragment.outFragment = outFragment
            fragment.childrens = childrens
            fragment.type = type
            fragment.title = title
            return fragment
        }
    }

}
