/*
 * Shows one teacher's courses grouped by parent id, one outer row per group, in a list whose pull
 * gestures are switched off. lazyLoad requests page 1 from the presenter, while getPagedData only
 * calls the base class and sends no request of its own. setListResultData flags and collapses
 * courses in the same way as TeacherVideoFragment. On page 1 it then builds a list of groups from
 * parent_ids and gives it to a new TeacherRecommendOutAdapter with an empty footer. On later pages
 * it appends that page's course list to the adapter. parent_ids is shared by the flagging,
 * grouping and paging steps and is cleared only on page 1.
 */
package com.xf.activity.ui.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseListFragment
import com.xf.activity.bean.RecommendTeacherBean.Course
import com.xf.activity.mvp.presenter.TeacherVideoListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.TeacherRecommendOutAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout_teacher.*

class TeacherVideoNewFragment : BaseListFragment<TeacherVideoListPresenter, TeacherRecommendOutAdapter>(), BaseListContract.View<List<Course>> {
    // Filled from every page since the last page-1 load, so grouping on a reload includes only
    // the current ids.
    private var parent_ids: HashSet<String> = hashSetOf()
    // Created only by setData on page 1; while it is null, a later page's reply is dropped.
    var mTeacherRecommendAdapter: TeacherRecommendOutAdapter? = null
     var tid:String?=""
    override fun initUI() {
        initDefaultRefreshLayout()
        mRefreshLayout?.setDirection(RefreshLayoutDirection.BOTTOM)
        // Pull gestures are switched off after the direction is set.
        mRefreshLayout?.isEnabled=false
        tid=arguments?.getString("tid")
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // Every item gets a 10dp gap below it, converted to pixels for mActivity's screen
                // density.
                outRect.bottom = UtilHelper.dip2px(mActivity,10.0f)
            }
        })
        common_recycler.setBackgroundColor(resources.getColor(R.color.c_f2f2f7))
    }
    override fun getPagedData(page: Int) {
        // Only the base class runs; no presenter request is made here.
        super.getPagedData(page)
    }

    override fun lazyLoad() {
        page = 1
        mPresenter?.getList(tid,page)
    }

    override fun setListResultData(data: BaseResponse<List<Course>>) {
        // Mark the first course of each parent group; with more than two groups,
        // only the first course of a multi-course group stays visible with a "more" tag.
        (data.data as Collection<*>?)?.let {
            if (it.isNotEmpty()) {
                if (page == 1) {
                    parent_ids.clear()
                }
                // Unlike TeacherVideoFragment, there is no separate set of new ids here. Every id
                // seen since page 1 is walked below, so on a later page a group that continues
                // from an earlier page also gets its first course on this page flagged.
                data.data.forEach {
                    parent_ids.add(it.parent_id!!)
                }
                parent_ids.forEach { parent_id ->
                    for (course in data.data) {
                        if (parent_id == course.parent_id) {
                            course.isFirstItem = true
                            break
                        }
                    }
                }
                // Example: on page 1 with ids A,A,B,C,C,C, A shows index 0 with the more tag and
                // hides index 1. B is left as is. C shows index 3 and hides indexes 4 and 5.
                if (parent_ids.size > 2) {
                    parent_ids.forEach { pid ->
                        var tag = 0
                        data.data.forEach {
                            if (pid == it.parent_id) {
                                tag++
                            }
                        }
                        // Groups with one course on this page keep their default flags.
                        if (tag >= 2) {
                            tag = 0
                            for (k in 0 until data.data.size) {
                                if (pid == data.data.get(k).parent_id) {
                                    if (tag >= 1) {
                                        data.data.get(k).isShow = false
                                        data.data.get(k).showMoreTag = false
                                    } else {
                                        data.data.get(k).isShow = true
                                        data.data.get(k).showMoreTag = true
                                        data.data.get(k).showMoreText = "查看全部"
                                    }
                                    tag++
                                }
                            }
                        }
                    }
                }
            }
        }
        if (page == 1) {
            // Group the courses by parent id, one inner list per group
            var list:ArrayList<List<Course>> = arrayListOf()
            // parent_ids is a HashSet, so the groups follow its iteration order, not the order of
            // the reply; each inner list keeps its courses in reply order.
            parent_ids.forEach { parent_id ->
                var clist:ArrayList<Course> = arrayListOf()
            data.data.forEach {
                    if (parent_id == it.parent_id) {
                        clist.add(it)
                    }
                }
                // On page 1, parent_ids holds only this page's ids, so every inner list has at
                // least one course.
                list.add(clist)
            }
            setData(list)
        } else {
            mTeacherRecommendAdapter?.let {
                if ((data.data as List<*>?)?.size ?: 0 > 0) {
                    // This page's courses are passed as one flat list to the adapter that setData
                    // built from grouped lists.
                    mTeacherRecommendAdapter?.addData(data.data)
                } else {
                    loadFinish()
                }
            }
        }

        // Runs after every reply, including after the loadFinish() call for an empty later page.
        loadFinish(false,true)

    }


    private fun setData(data: List<List<Course>>) {
        mTeacherRecommendAdapter = setAdapter(TeacherRecommendOutAdapter(R.layout.main_activity_teacher_recommend_item_out_new, data))

        common_recycler.adapter = mTeacherRecommendAdapter
        // An empty footer view is added each time a new adapter is built; activity!! throws if the
        // fragment is not attached.
        val footer = UtilHelper.inflate(activity!!, R.layout.footer_empty_view, common_recycler)
        mTeacherRecommendAdapter!!.addFooterView(footer)
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        when {
            // A null adapter means nothing has been shown yet, so the whole view shows the
            // no-network or empty state; otherwise only loading stops.
            adapter == null -> when {
                errorCode == ErrorStatus.NETWORK_ERROR -> multipleStatusView?.showNoNetwork()
                else -> multipleStatusView?.showEmpty()
            }
            else -> loadFinish(false,true)
        }
    }

    companion object {

        fun newInstance(tid: String): TeacherVideoNewFragment {
            val bundle = Bundle()
            // The id travels in the arguments bundle, which survives recreation of the fragment;
            // initUI reads it back from there.
            bundle.putString("tid", tid)
            val fragment = TeacherVideoNewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    init {
        // The presenter is attached when the fragment is constructed, before initUI has read tid.
        mPresenter = TeacherVideoListPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout_teacher
    }

    override fun initListener() {}

    override fun onClick(v: View?) {}
}
