package com.xf.activity.ui.fragment

import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.bean.LimitTimeBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.CCourseLabelAdapter
import com.xf.activity.ui.adapter.CFreeTimeAdapter
import com.xf.activity.ui.adapter.CFreeTimeContentAdapter
import com.xf.activity.ui.adapter.CTeacherAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    /**
     * 名师
     */
    @BindView(id = R.id.new_recycler_teacher)
    private var new_recycler_teacher: RecyclerView? = null
    private var mCTeacherAdapter: CTeacherAdapter? = null
    @BindView(id = R.id.tv_course_teacher_title)
    private var tv_course_teacher_title: TextView? = null
    @BindView(id = R.id.cl_course_new_teacher)
    private var cl_course_new_teacher: ConstraintLayout? = null

    /**
     * 课程标签
     */
    @BindView(id = R.id.label_recycler)
    private var label_recycler: RecyclerView? = null
    private var mCCourseLabelAdapter: CCourseLabelAdapter? = null
    @BindView(id = R.id.tv_hot_label_title)
    private var tv_hot_label_title: TextView? = null
    @BindView(id = R.id.ll_course_label)
    private var ll_course_label: View? = null

    /**
     * 免费限时
     */
    private var freeLimitTimeAdapter: CFreeTimeAdapter? = null
    @BindView(id = R.id.rv_free_limit_time)
    private var rv_free_limit_time: RecyclerView? = null
    private var freeLimitContentAdapter: CFreeTimeContentAdapter? = null
    @BindView(id = R.id.rv_free_limit_content)
    private var rv_free_limit_content: RecyclerView? = null
    @BindView(id = R.id.tv_free_limit_time_title)
    private var tv_free_limit_time_title: TextView? = null
    @BindView(id = R.id.cl_free_limit)
    private var cl_free_limit: ConstraintLayout? = null
    @BindView(clickable = true, id = R.id.tv_free_limit_order)
    private var tv_free_limit_order: TextView? = null

    /**
     * 免费限时设置数据
     */
    private fun setFreeLimitTime(courseTimeLimit: ArrayList<HomeNewBean.courseTimeLimit>?, title: String?) {
        // The rounded 12dp background is applied on every call, even when the block ends up
        // hidden.
        ShapeUtils.setShapeCorner2Color(tv_free_limit_order, R.color.c_f44336, UtilHelper.dip2pxBackFloat(this.context, 12f))
        // Null or empty input hides the whole free-limit block. The title and lists are left as
        // they were.
        if (courseTimeLimit != null && !courseTimeLimit.isEmpty()) {
            ViewUtils.setText(tv_free_limit_time_title, title)
            val limitTimeBeans: MutableList<LimitTimeBean?> = ArrayList<LimitTimeBean?>()
            var i: Int = 0
            val n: Int = courseTimeLimit.size
            while (i < n) {
                limitTimeBeans.add(LimitTimeBean(courseTimeLimit!![i].id, courseTimeLimit[i].day, courseTimeLimit[i].date, courseTimeLimit[i].is_mark, i == 0))
                i++
            }
            // The layout manager, decoration and click listener are set only when the adapter is
            // first built. Later calls just swap the data, so decorations are never added twice on
            // refresh.
            val timeAdapter0: CFreeTimeAdapter? = freeLimitTimeAdapter
            if (timeAdapter0 == null) {
                if (null != rv_free_limit_time) rv_free_limit_time!!.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                if (null != rv_free_limit_time) rv_free_limit_time!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    public override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // Every day item except positions 3, 6, 9 and so on gets a 10dp left gap,
                        // and positions 2, 5, 8 and so on get a 10dp right gap. For positions 0 to
                        // 5 that gives left gaps on 0, 1, 2, 4 and 5 and right gaps on 2 and 5, so
                        // each run of three ends with its own margin.
                        if (itemPosition <= 0 || itemPosition % 3 != 0) {
                            if (outRect != null) {
                                outRect.left = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 10f)
                            }
                        }
                        if ((itemPosition + 1) % 3 == 0) {
                            if (outRect != null) {
                                outRect.right = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 10f)
                            }
                        }
                    }
                })
                freeLimitTimeAdapter = CFreeTimeAdapter(R.layout.fragment_home_course_free_time_item, limitTimeBeans)
                if (null != rv_free_limit_time) rv_free_limit_time!!.adapter = freeLimitTimeAdapter
                freeLimitTimeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                        // Selection is exclusive: the tapped day is marked and all others are
                        // cleared before the full redraw.
                        for (i in 0 until freeLimitTimeAdapter!!.data.size) {
                            freeLimitTimeAdapter!!.data[i].setSelect(i == position)
                        }
                        freeLimitTimeAdapter!!.notifyDataSetChanged()
                        setFreeLimitContent(courseTimeLimit[position].course)

                        tv_free_limit_order?.apply {
                            // An is_mark of "1" shows the already-ordered text. Any other value,
                            // including null, shows the order text.
                            text = if (freeLimitTimeAdapter!!.data[position].is_mark == "1") this@HomeNewRefleshFragment.context!!.getString(R.string.free_had_order) else this@HomeNewRefleshFragment.context!!.getString(R.string.free_order)
                        }
                        // The tag carries the id of the currently selected day for the clickable
                        // order button. It is updated on every day tap and reset to the first day
                        // on every refresh.
                        tv_free_limit_order?.tag=freeLimitTimeAdapter!!.data[position].id
                    }
                })
            } else {
                timeAdapter0.setNewData(limitTimeBeans)
            }
            setFreeLimitContent(courseTimeLimit[0].course)

            if (tv_free_limit_order != null) {
                tv_free_limit_order!!.text = if (courseTimeLimit!![0].is_mark == "1") context!!.getString(R.string.free_had_order) else context!!.getString(R.string.free_order)
            }
            // After creation or setNewData, data[0] is built from courseTimeLimit[0], so this id
            // matches the label set just above.
            tv_free_limit_order?.tag=freeLimitTimeAdapter!!.data[0].id
            cl_free_limit?.visibility = View.VISIBLE
        } else {
            cl_free_limit?.visibility = View.GONE
        }
    }

    /**
     * 免费限时课程列表
     */
    private fun setFreeLimitContent(data: ArrayList<HomeNewBean.CidOne>?) {
        val contentAdapter0: CFreeTimeContentAdapter? = freeLimitContentAdapter
        // The grid is built once. Later day taps and refreshes only replace the list via
        // setNewData.
        if (contentAdapter0 == null) {
            if (rv_free_limit_content != null) rv_free_limit_content!!.layoutManager = GridLayoutManager(this.context, 2)
            if (rv_free_limit_content != null) rv_free_limit_content!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
                public override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // Even positions are the left column of the 2-span grid and get a 7dp right
                    // gap. Odd positions get a 7dp left gap, so the two columns sit 14dp apart,
                    // and every cell gets a 10dp bottom gap.
                    if (itemPosition % 2 == 0) {
                        if (outRect != null) {
                            outRect.right = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 7f)
                        }
                    }
                    if (itemPosition % 2 != 0) {
                        if (outRect != null) {
                            outRect.left = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 7f)
                        }
                    }
                    if (outRect != null) {
                        outRect.bottom = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 10f)
                    }
                }
            })
            freeLimitContentAdapter = CFreeTimeContentAdapter(R.layout.fragment_home_course_free_limit_content_item, data)
            if (rv_free_limit_content != null) rv_free_limit_content!!.adapter = freeLimitContentAdapter
            freeLimitContentAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                    IntentUtil.toVideoDetail(freeLimitContentAdapter!!.data[position].id, freeLimitContentAdapter!!.data[position].course_position)
                }
            })
        } else {
            contentAdapter0.setNewData(data)
        }
    }

    /**
     * 课程标签 更新数据
     */
    private fun setLabelCourse(hot_label: ArrayList<HomeNewBean.CourseLable>?, title: String?) {
        // A null or empty label list hides the section, and the title is only set when there is
        // data.
        if (hot_label == null || hot_label.isEmpty()) {
            ll_course_label?.visibility = View.GONE
        } else {
            ViewUtils.setText(tv_hot_label_title, title)
            if (mCCourseLabelAdapter == null) {
                label_recycler?.let { it.layoutManager = GridLayoutManager(mActivity, 4) }
                mCCourseLabelAdapter = CCourseLabelAdapter(R.layout.fragment_home_course_label_item, hot_label)
                label_recycler?.let { it.adapter = mCCourseLabelAdapter }
                mCCourseLabelAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    public override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                        // The id of the tapped label is passed as "fid" to the classify screen.
                        mARouter.build("/com/AllClassifyActivity").withString("fid", mCCourseLabelAdapter!!.data[position].id).navigation()
                    }
                })
            } else {
                mCCourseLabelAdapter?.let { it.setNewData(hot_label) }
            }
            ll_course_label?.visibility = View.VISIBLE
        }
    }

    /**
     * 更新名师数据
     */
    private fun setNewTeacher(teacher_data: ArrayList<HomeNewBean.HomeLecturer>?, title: String?) {
        // A null or empty teacher list hides the section. The title and adapter are touched only
        // when there is data.
        if (teacher_data == null || teacher_data.isEmpty()) {
            cl_course_new_teacher?.visibility = View.GONE
        } else {
            ViewUtils.setText(tv_course_teacher_title, title)
            if (mCTeacherAdapter == null) {
                val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(mActivity)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                new_recycler_teacher?.let { it.layoutManager = linearLayoutManager }
                new_recycler_teacher?.let { it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // The first card gets 16dp on the left and the last gets 16dp on the
                        // right. Neighbours each add 8dp, so cards sit 16dp apart, matching the
                        // outer margins. The last-item check reads the adapter's current count, so
                        // it still holds after setNewData.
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
                    }
                }) }
                mCTeacherAdapter = CTeacherAdapter(R.layout.fragment_home_course_teacher_item_new, teacher_data, true)
                new_recycler_teacher?.let { it.adapter = mCTeacherAdapter }
                mCTeacherAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    public override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                        // Navigation to the teacher page happens only when SPUtils.isLogin(true)
                        // returns true. Otherwise the tap does nothing here.
                        if (SPUtils.isLogin(true)) mARouter.build("/com/TeacherManagerNewActivity").withString("tid", mCTeacherAdapter!!.data[position].id).navigation()
                    }
                })
            } else {
                mCTeacherAdapter?.let { it.setNewData(teacher_data) }
            }
            cl_course_new_teacher?.visibility = View.VISIBLE
        }
    }

}
