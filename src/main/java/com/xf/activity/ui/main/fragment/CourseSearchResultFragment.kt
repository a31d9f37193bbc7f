/*
 * Shows search results for one query as six tabbed pages in a ViewPager. Each page is a
 * CourseSearchResultListFragment built with the same query and group id but a different type key.
 * getInstance packs the query and group id into the arguments and onCreate reads them back.
 * onActivityCreated fills any still-blank value from the saved state bundle before initUI builds
 * the pages. The fragment registers with the default EventBus in onActivityCreated and unregisters
 * in onDestroy; while registered, a CourseSearchTypeEvent moves the pager to the page whose type
 * key matches.
 */
package com.xf.activity.ui.main.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.event.CourseSearchTypeEvent

import kotlinx.android.synthetic.main.fragment_course_search_result.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseSearchResultFragment() : BaseFragment<BasePresenter<*>>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Saved state is only a fallback: a non-blank value that came from the arguments is kept.
        if (searchContent.isNullOrBlank() && savedInstanceState != null)
            searchContent = savedInstanceState.getString(SEARCHCONTENT).toString()
        if (imGroupId.isNullOrBlank() && savedInstanceState != null)
            imGroupId = savedInstanceState.getString(IMGROUPID)
        // The isRegistered check stops a second register call when onActivityCreated runs again on
        // the same instance, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            searchContent = arguments!!.getString(SEARCHCONTENT).toString()
            imGroupId = arguments!!.getString(IMGROUPID)
        }
    }

    private var searchContent: String = ""
    private var imGroupId: String? = ""

    override fun getLayoutId(): Int = R.layout.fragment_course_search_result

    override fun initUI() {
        // Page order fixes the index used by courseSearchTypeEvent: all_type 0, course 1,
        // voice_class 2, polyv 3, college 4, offline_class 5, and the tabList labels follow the
        // same order.
        val listFragment = ArrayList<Fragment>()
        listFragment.add(CourseSearchResultListFragment.getInstance(searchContent, "all_type", imGroupId))
        listFragment.add(CourseSearchResultListFragment.getInstance(searchContent, "course", imGroupId))
        listFragment.add(CourseSearchResultListFragment.getInstance(searchContent, "voice_class", imGroupId))
        listFragment.add(CourseSearchResultListFragment.getInstance(searchContent, "polyv", imGroupId))
        listFragment.add(CourseSearchResultListFragment.getInstance(searchContent, "college", imGroupId))
        listFragment.add(CourseSearchResultListFragment.getInstance(searchContent, "offline_class", imGroupId))
        // With six pages and a limit of 6, every page stays attached once created, so switching
        // tabs does not rebuild the lists.
        vp_search_result.offscreenPageLimit = 6
        vp_search_result.adapter = BaseFragmentAdapter(childFragmentManager, listFragment)
        stl_search_type.setViewPager(vp_search_result, tabList)
    }

    override fun initListener() {
    }

    override fun onClick(view: View) {
    }

    override fun lazyLoad() {
    }

    private val tabList = arrayOf("全部", "视频", "音频", "直播", "文章", "活动")

    companion object {
        const val SEARCHCONTENT = "searchContent"
        const val IMGROUPID = "imgroupid"
        // Null inputs are stored as empty strings, so the reads in onCreate find a value; the
        // group id defaults to empty.
        fun getInstance(searchContent: String?, imGroupId: String? = ""): CourseSearchResultFragment {
            val courseSearchResultFragment = CourseSearchResultFragment()
            val bundle = Bundle()
            bundle.putString("searchContent", searchContent ?: "")
            bundle.putString(IMGROUPID, imGroupId ?: "")
            courseSearchResultFragment.arguments = bundle
            return courseSearchResultFragment
        }
    }

    /**
     * Delivered on the main thread because the handler changes the ViewPager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun courseSearchTypeEvent(event: CourseSearchTypeEvent?) {
        event?.let {
            // Unknown types, including all_type, leave the current page unchanged; for example,
            // type "polyv" selects index 3.
            when (it.type) {
                "course" -> {
                    vp_search_result.currentItem = 1
                }
                "offline_class" -> {
                    vp_search_result.currentItem = 5
                }
                "polyv" -> {
                    vp_search_result.currentItem = 3
                }
                "voice_class" -> {
                    vp_search_result.currentItem = 2
                }
                "college" -> {
                    vp_search_result.currentItem = 4
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
