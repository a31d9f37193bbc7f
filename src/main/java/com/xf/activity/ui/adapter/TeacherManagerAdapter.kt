/*
 * Binds a teacher card: a circular avatar, name, position, study count, a flow layout of label
 * tags and a horizontal list of that teacher's courses. Each convert call first stores the row's
 * course list and tag layout in adapter fields, and setTagData then reads mTagFlowLayout, so those
 * fields must be assigned before setTagData runs. The fields only describe the row currently being
 * bound. Tapping a course opens a video, audio or offline-activity detail page depending on the
 * course's type.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.TeacherManagerBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.UtilHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 老师管理
 */
class TeacherManagerAdapter(layoutResId: Int,data: MutableList<TeacherManagerBean>?,var refreshLayout: RefreshLayout?) : BaseQuickAdapter<TeacherManagerBean, BaseViewHolder>(layoutResId, data)
{

    /**
     * A fresh TeacherManagerCourseAdapter replaces this on every bind, so it refers only to the
     * most recently bound row's course adapter.
     */
    private var  mAdapter: TeacherManagerCourseAdapter? = null
    private var isLogin: Boolean? = null
    private var course_recycler: RecyclerView? = null
    private var mTagFlowLayout: TagFlowLayout? = null


    override fun convert(helper: BaseViewHolder, item: TeacherManagerBean)
    {
        course_recycler = helper.getView(R.id.course_recycler)
        mTagFlowLayout = helper.getView(R.id.mTagFlowLayout)
        item.img?.let { GlideHelper.load(MyApplication.Companion.context, it, helper.getView<ImageView>(R.id.iv_avatar), GlideHelper.TYPE_CIRCLE) }
        helper.setText(R.id.tv_name,item.name)//老师名字
        helper.setText(R.id.tv_teacher_position,item.position)//老师职位
        // For example, a studyNum of 12 shows as "12人学过".
        helper.setText(R.id.tv_play_number,item.studyNum.toString()+"人学过")

        //设置标签
        setTagData(item.lables!!)

        // Each bind builds a new horizontal layout manager and course adapter, so a recycled row
        // never keeps the previous teacher's courses.
        var mLayoutManager = LinearLayoutManager(mContext)
        //设置布局管理器
        mLayoutManager.orientation = RecyclerView.HORIZONTAL
        course_recycler?.layoutManager = mLayoutManager
        mAdapter = TeacherManagerCourseAdapter(R.layout.mine_activity_account_manager_course_item,item.courseData)
        course_recycler?.adapter = mAdapter
        // The lambda captures this row's item, so position indexes that row's own courseData. Type
        // "1" opens video detail with course_position, "2" opens audio detail, "3" opens an
        // offline activity by cid, and any other type does nothing.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            when (item.courseData!![position].type) {
                "1" -> {//视频
                    IntentUtil.toVideoDetail(item.courseData!![position].cid,item.courseData!![position].course_position)
                }
                "2" -> {//音频
                    ARouter.getInstance().build("/com/AudioDetailActivity").withString("id", item.courseData!![position].cid).navigation()
                }
                "3" -> {//线下活动
                    ARouter.getInstance().build("/com/FActiveNewDetailActivity").withString("id", item.courseData!![position].cid).navigation()
                }
            }
        }

        // refreshLayout comes from the constructor and may be null.
        UtilHelper.recyclerGesture(course_recycler,refreshLayout)

    }

    /**
     * 设置标签数据
     */
    private fun setTagData(tagList:List<String>) {
        // Each tag inflates its own TextView with no parent and shows the tag string as its text.
        mTagFlowLayout?.adapter = object : TagAdapter<String>(tagList) {
            override fun getView(parent: FlowLayout, position: Int, tvs: String): View {
                val tv = View.inflate(mContext, R.layout.find_activity_article_detail_tag, null) as TextView
                tv.text=tvs
                return tv
            }
        }
    }
}
