package com.xf.activity.ui.fragment

import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.CCourseHotAdapter
import com.xf.activity.ui.adapter.CSuperCourseAdapter
import com.xf.activity.ui.adapter.CTeacherAdapter
import com.xf.activity.util.DataServer
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

/**
 * Home tab that fills the teacher, hot course and value course sections. Each section hides itself
 * when its data is null or empty.
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
	@BindView(id = R.id.cl_course_new_teacher)
    private var cl_course_new_teacher: ConstraintLayout? = null
    @BindView(id = R.id.hot_recycler)
    private var hot_recycler: RecyclerView? = null
    @BindView(id = R.id.ll_course_hot)
    private var ll_course_hot: View? = null
    @BindView(id = R.id.ll_course_super)
    private var ll_course_super: View? = null
    @BindView(id = R.id.ll_course_teacher)
    private var ll_course_teacher: View? = null

    private var mCCourseHotAdapter: CCourseHotAdapter? = null
    private var mCSuperCourseAdapter: CSuperCourseAdapter? = null
    private var mCTeacherAdapter: CTeacherAdapter? = null
    @BindView(id = R.id.more_value, clickable = true)
    private var more_value: TextView? = null
    @BindView(id = R.id.new_recycler_teacher)
    private var new_recycler_teacher: RecyclerView? = null
    @BindView(id = R.id.super_recycler)
    private var super_recycler: RecyclerView? = null
    @BindView(id = R.id.teacher_recycler)
    private var teacher_recycler: RecyclerView? = null
    @BindView(id = R.id.tv_course_hot_title)
    private var tv_course_hot_title: TextView? = null
    @BindView(id = R.id.tv_course_more_value_title)
    private var tv_course_more_value_title: TextView? = null
    @BindView(id = R.id.tv_course_teacher_title)
    private var tv_course_teacher_title: TextView? = null

	/**
	 * Shows the horizontal new-teacher row with the given title, or hides the whole block when
	 * there are no lecturers.
	 */
	private fun setNewTeacher(teacherData: ArrayList<HomeNewBean.HomeLecturer>?, title: String) {
        // Returning early means the title and adapter are left untouched when the block is hidden.
        if (teacherData.isNullOrEmpty()) {
            this.cl_course_new_teacher?.setVisibility(View.GONE)
            return
        }
        ViewUtils.setText(this.tv_course_teacher_title, title)
        // The layout manager, decoration and click listener are set up only when the adapter is
        // first created. Later calls just swap the data, so the decoration is not added twice and
        // the insets are not doubled.
        if (this.mCTeacherAdapter != null) {
            this.mCTeacherAdapter!!.setNewData(teacherData)
        } else {
            val linearLayoutManager: LinearLayoutManager? = LinearLayoutManager(this.getMActivity())
            linearLayoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
            this.new_recycler_teacher?.setLayoutManager(linearLayoutManager)
            this.new_recycler_teacher?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // The first item gets 16dp on the left and every other item 8dp, so two
                    // neighbours sit 8 + 8 = 16dp apart, the same gap as at the screen edges.
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                    } else {
                        outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                    }
                    val adapter: RecyclerView.Adapter<*> = parent.getAdapter()
                    // The last item gets 16dp on the right. A single item is both first and last,
                    // so it gets 16dp on each side.
                    if (itemPosition == adapter.getItemCount() - 1) {
                        outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                    } else {
                        outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                    }
                }
            })
            // The isNullOrEmpty check above guarantees teacherData is non-null here.
            this.mCTeacherAdapter = CTeacherAdapter(R.layout.fragment_home_course_teacher_item_new, teacherData!!, true)
            this.new_recycler_teacher?.setAdapter(this.mCTeacherAdapter)
            this.mCTeacherAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                public override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (SPUtils.isLogin(true)) {
                        // The lecturer is read from the adapter's current data when the click
                        // happens, so a later setNewData is picked up. Navigation happens only
                        // when SPUtils.isLogin(true) returns true.
                        this@HomeFragment.getMARouter()!!.build("/com/TeacherManagerNewActivity").withString("tid", (this@HomeFragment.mCTeacherAdapter!!.getData()!!.get(position) as HomeNewBean.HomeLecturer).getId()).navigation()
                    }
                }
            })
        }
        // The block is made visible only after its data is bound.
        this.cl_course_new_teacher?.setVisibility(View.VISIBLE)
    }

    /**
     * Same as setNewTeacher but fills teacher_recycler with the older item layout, and sets no
     * title.
     */
    private fun setTeacher(teacherData: ArrayList<HomeNewBean.HomeLecturer>?) {
        if (teacherData.isNullOrEmpty()) {
            this.ll_course_teacher?.setVisibility(View.GONE)
            return
        }
        if (this.mCTeacherAdapter != null) {
            this.mCTeacherAdapter!!.setNewData(teacherData)
        } else {
            val linearLayoutManager: LinearLayoutManager? = LinearLayoutManager(this.getMActivity())
            linearLayoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
            this.teacher_recycler?.setLayoutManager(linearLayoutManager)
            this.teacher_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                    } else {
                        outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                    }
                    val adapter: RecyclerView.Adapter<*> = parent.getAdapter()
                    if (itemPosition == adapter.getItemCount() - 1) {
                        outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                    } else {
                        outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                    }
                }
            })
            this.mCTeacherAdapter = CTeacherAdapter(R.layout.fragment_home_course_teacher_item, teacherData!!)
            this.teacher_recycler?.setAdapter(this.mCTeacherAdapter)
            this.mCTeacherAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                public override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (SPUtils.isLogin(true)) {
                        this@HomeFragment.getMARouter()!!.build("/com/TeacherManagerNewActivity").withString("tid", (this@HomeFragment.mCTeacherAdapter!!.getData()!!.get(position) as HomeNewBean.HomeLecturer).getId()).navigation()
                    }
                }
            })
        }
        this.ll_course_teacher?.setVisibility(View.VISIBLE)
    }

    /**
     * Vertical list of hot courses under the given title. An empty list hides ll_course_hot.
     */
    private fun setHotCourse(hotCourseData: ArrayList<HomeNewBean.OldCourse>?, title: String) {
        if (hotCourseData.isNullOrEmpty()) {
            this.ll_course_hot?.setVisibility(View.GONE)
            return
        }
        ViewUtils.setText(this.tv_course_hot_title, title)
        if (this.mCCourseHotAdapter != null) {
            // Raw courses are always converted with DataServer.getMultipleItemData, both on the
            // first call and on later refreshes, because the adapter holds the converted items.
            this.mCCourseHotAdapter!!.setNewData(DataServer.getMultipleItemData(hotCourseData!!))
        } else {
            this.hot_recycler?.setLayoutManager(LinearLayoutManager(this.getMActivity()))
            this.mCCourseHotAdapter = CCourseHotAdapter(DataServer.getMultipleItemData(hotCourseData!!))
            this.hot_recycler?.setAdapter(this.mCCourseHotAdapter)
            this.mCCourseHotAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                public override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
					// cid and course_position are read from the adapter's current item at click
					// time.
					IntentUtil.toVideoDetail(this@HomeFragment.mCCourseHotAdapter!!.getData()!!.get(position).cid, this@HomeFragment.mCCourseHotAdapter!!.getData()!!.get(position).course_position)
                }
            })
        }
        this.ll_course_hot?.setVisibility(View.VISIBLE)
    }

    /**
     * Horizontal value course row. A null block, no courses, or value_block_display "2" hides it.
     */
    private fun setSuperCourse(superValueData: HomeNewBean.HomeValueBlock?) {
        if (superValueData != null) {
            val value_course: ArrayList<HomeNewBean.CourseSuperValueArea>? = superValueData.getValue_course()
            // The block is hidden when it has no courses, or when value_block_display is "2", even
            // if courses exist.
            if (value_course.isNullOrEmpty() || superValueData.getValue_block_display() == "2") {
                this.ll_course_super?.setVisibility(View.GONE)
                return
            }
            // The "more" link is shown only when value_more_display is "1". The block name is
            // written to the title either way.
            ViewUtils.visibility(this.more_value, superValueData.getValue_more_display() == "1").setText(this.tv_course_more_value_title, superValueData.getValue_block_name())
            // more_value is bound as clickable, and its tag keeps the block name next to the view.
            this.more_value?.setTag(superValueData.getValue_block_name())
            if (this.mCSuperCourseAdapter != null) {
                this.mCSuperCourseAdapter!!.setNewData(value_course)
            } else {
                this.super_recycler?.setLayoutManager(LinearLayoutManager(this.getMActivity(), LinearLayoutManager.HORIZONTAL, false))
                this.super_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0) {
                            outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                        } else {
                            outRect.left = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                        }
                        val adapter: RecyclerView.Adapter<*> = parent.getAdapter()
                        if (itemPosition == adapter.getItemCount() - 1) {
                            outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 16.0f)
                        } else {
                            outRect.right = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 8.0f)
                        }
                        // Unlike the teacher rows, value items also get 10dp below them.
                        outRect.bottom = UtilHelper.dip2px(this@HomeFragment.getMActivity(), 10.0f)
                    }
                })
                this.mCSuperCourseAdapter = CSuperCourseAdapter(R.layout.fragment_home_course_big_shot_item, value_course!!)
                this.super_recycler?.setAdapter(this.mCSuperCourseAdapter)
                this.mCSuperCourseAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    public override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        IntentUtil.toVideoDetail(this@HomeFragment.mCSuperCourseAdapter!!.getData()!!.get(position).id, this@HomeFragment.mCSuperCourseAdapter!!.getData()!!.get(position).course_position)
                    }
                })
            }
            this.ll_course_super?.setVisibility(View.VISIBLE)
            return
        } else {
            // A null block hides the section the same way an empty course list does.
            this.ll_course_super?.setVisibility(View.GONE)
        }
    }
}
