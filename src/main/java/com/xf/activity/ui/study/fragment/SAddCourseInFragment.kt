/*
 * Shows one course-list page per entry in the list given to newInstance, in a swipeable pager with
 * a tab strip above it. newInstance stores the list and the isStaff, comid, tel and type values as
 * fields, and lazyLoad reads them later. lazyLoad makes one SAddCourseListFragment per entry and
 * passes each page the same four values. The pager and tab strip are then bound together, and
 * setStlTitleView restyles the tabs whenever the selected page changes.
 */
package com.xf.activity.ui.study.fragment

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.RelativeLayout
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.Children2
import com.xf.activity.util.UtilHelper
import android.view.View
import kotlinx.android.synthetic.main.add_course_fragment_in.*

/*
*   选择班级课程内部Fragment
* */
class SAddCourseInFragment : BaseFragment<EmptyPresenter>() {
    // The empty default means lazyLoad builds no pager until newInstance supplies entries, and a
    // null list does the same.
    private var childrens: List<Children2>? = ArrayList()
    var isStaff: Boolean? = false
    var comid: String? = ""
    var tel: String? = ""
    var type: String = "1"
    override fun getLayoutId(): Int {
        return R.layout.add_course_fragment_in
    }

    //数据部分
    companion object {
        /*
      *   @param childrens 子版面集合

      * */
        fun newInstance(childrens: List<Children2>?, isStaff: Boolean? = false, comid: String? = "", tel: String? = "", type: String): SAddCourseInFragment {
            // Values are kept only as fields on this instance and are not put into an arguments
            // bundle.
            val fragment = SAddCourseInFragment()
            fragment.childrens = childrens
            fragment.isStaff = isStaff
            fragment.comid = comid
            fragment.tel = tel
            fragment.type = type
            return fragment
        }
    }

    // Every title gets the unselected background, 8dp side margins and 11dp by 3.5dp padding. The
    // cast needs each title view's layout params to be RelativeLayout params.
    private fun setStlTitleView(position: Int) {
        for (i in 0 until stl_add_course.tabCount) {
            val titleView = stl_add_course.getTitleView(i);
            val layoutParams = titleView.layoutParams;
            val params = layoutParams as RelativeLayout.LayoutParams
            params.setMargins(UtilHelper.dip2px(mActivity, 8F), 0, UtilHelper.dip2px(mActivity, 8F), 0)
            stl_add_course.getTitleView(i).layoutParams = params
            stl_add_course.getTitleView(i).setBackgroundResource(R.drawable.vip_tag_unselect_bg)
            stl_add_course.getTitleView(i).setPadding(UtilHelper.dip2px(mActivity, 11F), UtilHelper.dip2px(mActivity, 3.5F), UtilHelper.dip2px(mActivity, 11F), UtilHelper.dip2px(mActivity, 3.5F))
        }
        // This runs after the loop, so the selected background is not overwritten.
        stl_add_course.getTitleView(position).setBackgroundResource(R.drawable.vip_tag_select_bg)
    }

    override fun initListener() {

    }

    override fun initUI() {
    }

    override fun onClick(v: View) {
    }

    override fun lazyLoad() {
        val fragments = ArrayList<Fragment>();
        val time = ArrayList<String>();
        // Three entries give three pages and an offscreen limit of 3, so every page stays alive.
        if (!childrens.isNullOrEmpty()) {
            for (item in childrens!!) {
                fragments.add(SAddCourseListFragment.newInstance(item.id, isStaff, comid, tel, type = type));
                time.add(item.name);
            }
            vp_add_course.adapter = BaseFragmentAdapter(childFragmentManager, fragments, time);
            vp_add_course.offscreenPageLimit = childrens!!.size
            stl_add_course.setViewPager(vp_add_course);
            // The first tab is highlighted here because only later page changes reach
            // onPageSelected.
            setStlTitleView(0)
            vp_add_course.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    setStlTitleView(position);
                }

            });
        }
    }

}
