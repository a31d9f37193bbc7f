package com.xf.activity.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.CTeacherAdapter
import com.xf.activity.ui.adapter.ModuleCourseAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import java.util.ArrayList

/**
 * Home fragment that acts as the HomeContract view and also listens for slider clicks and slider
 * page changes.
 */
class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View,
    BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    @BindView(id = R.id.ll_course_teacher)
    private var ll_course_teacher: View? = null

    @BindView(id = R.id.teacher_recycler)
    private var teacher_recycler: RecyclerView? = null

    private var mCTeacherAdapter: CTeacherAdapter? = null

    var mModuleOneAdapter: ModuleCourseAdapter? = null
    var mModuleTwoAdapter: ModuleCourseAdapter? = null
    var mModuleThreeAdapter: ModuleCourseAdapter? = null
    var mModuleFourAdapter: ModuleCourseAdapter? = null
    var mModuleFiveAdapter: ModuleCourseAdapter? = null
    var mModuleSixAdapter: ModuleCourseAdapter? = null

    /**
     * A null or empty list hides the whole teacher section. Otherwise the adapter is built on the
     * first call only, and later calls just swap its data.
     */
    private fun setTeacher(teacherData: ArrayList<HomeNewBean.HomeLecturer>?) {
        if (teacherData == null || teacherData.isEmpty()) {
            ll_course_teacher?.visibility = View.GONE
        } else {
            // Setup runs only while no adapter exists, so the layout manager, the item decoration
            // and the click listener are each attached once. Repeated refreshes do not stack extra
            // spacing.
            if (mCTeacherAdapter == null) {
                val manager = LinearLayoutManager(mActivity)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                teacher_recycler?.layoutManager = manager
                teacher_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    // Edge items get 16dp on their outer side and inner items get 8dp per side, so
                    // neighbours end up 16dp apart. With 3 items: item 0 gets 16/8, item 1 gets
                    // 8/8, item 2 gets 8/16 (left/right).
                    override fun getItemOffsets(
                        outRect: Rect,
                        itemPosition: Int,
                        parent: RecyclerView
                    ) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0) {
                            outRect.left = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.left = UtilHelper.dip2px(mActivity, 8f)
                        }
                        // This reads the recycler's attached adapter, which is set a few lines
                        // below. With a single item, position 0 is also the last, so it gets 16dp
                        // on both sides.
                        if (itemPosition == parent.adapter!!.itemCount - 1) {
                            outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.right = UtilHelper.dip2px(mActivity, 8f)
                        }
                    }
                })
                mCTeacherAdapter =
                    CTeacherAdapter(R.layout.fragment_home_course_teacher_item, teacherData)
                teacher_recycler?.adapter = mCTeacherAdapter
                mCTeacherAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                        // Opens the teacher page only when SPUtils.isLogin(true) returns true.
                        if (SPUtils.isLogin(true)) {
                            // The id comes from the adapter's current data, so the tapped position
                            // still matches after setNewData replaces the list.
                            mARouter.build("/com/TeacherManagerNewActivity").withString(
                                "tid",
                                (mCTeacherAdapter!!.data[i] as HomeNewBean.HomeLecturer).id
                            ).navigation()
                        }
                    }
                })
            } else {
                // Replaces the list the adapter is bound to, which keeps the existing decoration
                // and listener.
                mCTeacherAdapter!!.setNewData(teacherData)
            }
            ll_course_teacher?.visibility = View.VISIBLE
        }
    }

    /**
     * A null list hides the whole module container. Any non-null list shows it, including an empty
     * one.
     */
    private fun setModule(module: ArrayList<HomeNewBean.NewModule>?) {
        if (module == null) {
            requireView().findViewById<LinearLayout>(R.id.layout_home_module)?.visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_home_module)?.visibility =
                View.VISIBLE
            // Sizes 1 to 6 fill that many sections in list order. Any other size, such as 0 or
            // more than 6, leaves the container visible without touching any section.
            when (module.size) {
                1 -> {
                    // Each section first sets its header from the entry at the same index, then
                    // binds that entry's courses.
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                }
                2 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                    showModuleTwoView(module)
                    setModuleTwo(module[1].course)
                }
                3 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                    showModuleTwoView(module)
                    setModuleTwo(module[1].course)
                    showModuleThreeView(module)
                    setModuleThree(module[2].course)
                }
                4 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                    showModuleTwoView(module)
                    setModuleTwo(module[1].course)
                    showModuleThreeView(module)
                    setModuleThree(module[2].course)
                    showModuleFourView(module)
                    setModuleFour(module[3].course)
                }
                5 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                    showModuleTwoView(module)
                    setModuleTwo(module[1].course)
                    showModuleThreeView(module)
                    setModuleThree(module[2].course)
                    showModuleFourView(module)
                    setModuleFour(module[3].course)
                    showModuleFiveView(module)
                    setModuleFive(module[4].course)
                }
                6 -> {
                    showModuleOneView(module)
                    setModuleOne(module[0].course)
                    showModuleTwoView(module)
                    setModuleTwo(module[1].course)
                    showModuleThreeView(module)
                    setModuleThree(module[2].course)
                    showModuleFourView(module)
                    setModuleFour(module[3].course)
                    showModuleFiveView(module)
                    setModuleFive(module[4].course)
                    showModuleSixView(module)
                    setModuleSix(module[5].course)
                }
            }
        }
    }

    /**
     * This method and the five like it only ever set the section to VISIBLE. A section shown by an
     * earlier call stays shown even if a later list is shorter.
     */
    private fun showModuleOneView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_one)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_one_title).text =
            module[0].block_name
        // The "more" link is shown only when more_display is exactly "1". Any other value,
        // including null, hides it.
        if (module[0].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_one).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_one).visibility = View.GONE
        }
    }

    private fun showModuleTwoView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_two)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_two_title).text =
            module[1].block_name
        if (module[1].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_two).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_two).visibility = View.GONE
        }
    }

    private fun showModuleThreeView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_three)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_three_title).text =
            module[2].block_name
        if (module[2].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_three).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_three).visibility = View.GONE
        }
    }

    private fun showModuleFourView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_four)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_four_title).text =
            module[3].block_name
        if (module[3].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_four).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_four).visibility = View.GONE
        }
    }

    private fun showModuleFiveView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_five)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_five_title).text =
            module[4].block_name
        if (module[4].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_five).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_five).visibility = View.GONE
        }
    }

    private fun showModuleSixView(module: ArrayList<HomeNewBean.NewModule>) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_home_module_six)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_course_module_six_title).text =
            module[5].block_name
        if (module[5].more_display == "1") {
            requireView().findViewById<TextView>(R.id.more_module_six).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.more_module_six).visibility = View.GONE
        }
    }

    /**
     * Works like setTeacher: the adapter is created once and later calls only swap its data. It
     * also adds a 10dp bottom offset to every item.
     */
    private fun setModuleOne(course: ArrayList<HomeNewBean.ModuleCourse>) {
        if (mModuleOneAdapter == null) {
            // The third argument, false, means items are laid out left to right rather than
            // reversed.
            val manager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.module_one_recycler)?.layoutManager =
                manager
            requireView().findViewById<RecyclerView>(R.id.module_one_recycler)
                ?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    // The horizontal spacing follows the teacher row: 16dp on the outer edges and
                    // 8dp per side between items.
                    override fun getItemOffsets(
                        outRect: Rect,
                        itemPosition: Int,
                        parent: RecyclerView
                    ) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0) {
                            outRect.left = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.left = UtilHelper.dip2px(mActivity, 8f)
                        }
                        if (itemPosition == parent.adapter!!.itemCount - 1) {
                            outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.right = UtilHelper.dip2px(mActivity, 8f)
                        }
                        outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
                    }
                })
            mModuleOneAdapter =
                ModuleCourseAdapter(R.layout.fragment_home_course_big_shot_item, course)
            requireView().findViewById<RecyclerView>(R.id.module_one_recycler)
                ?.setAdapter(mModuleOneAdapter)
            // Opens the video detail page using the tapped course's id and course_position, read
            // from the adapter's current data.
            mModuleOneAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    IntentUtil.toVideoDetail(
                        mModuleOneAdapter!!.data[i].id,
                        mModuleOneAdapter!!.data[i].course_position
                    )
                }
            })
        } else {
            mModuleOneAdapter!!.setNewData(course)
        }
    }

}
