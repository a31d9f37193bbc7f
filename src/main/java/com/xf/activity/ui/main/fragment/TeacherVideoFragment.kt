/*
 * Shows one teacher's courses as a paged list that loads more when pulled at the bottom. lazyLoad
 * requests page 1 and getPagedData requests later pages through the presenter, using the tid read
 * from the arguments in initUI. The presenter's reply arrives in setListResultData. That method
 * flags the first course of each group and collapses multi-course groups on each page. It then
 * either builds a new adapter for page 1 or appends to the existing one. parent_ids carries the
 * seen parent ids from one page to the next until a page-1 reply clears it.
 */
package com.xf.activity.ui.main.fragment

import android.os.Bundle
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseListFragment
import com.xf.activity.bean.RecommendTeacherBean.Course
import com.xf.activity.mvp.presenter.TeacherVideoListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.TeacherRecommendAdapter
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.common_recycler_layout_teacher.*

class TeacherVideoFragment : BaseListFragment<TeacherVideoListPresenter, TeacherRecommendAdapter>(), BaseListContract.View<List<Course>> {
    // Filled from every page since the last page-1 load, so the group count below also
    // includes groups from earlier pages of the current list.
    private var parent_ids: HashSet<String> = hashSetOf()
    // Created only by setData on page 1, and later pages append to it; while it is null, a later
    // page's reply is dropped.
    var mTeacherRecommendAdapter: TeacherRecommendAdapter? = null
     // Null when the fragment was built without a "tid" argument, since getString returns null for
     // a missing key.
     var tid:String?=""
    override fun initUI() {
        initDefaultRefreshLayout()
        // Only a pull-up at the bottom triggers loading here; page 1 is requested by lazyLoad
        // instead.
        mRefreshLayout?.setDirection(RefreshLayoutDirection.BOTTOM)
        tid=arguments?.getString("tid")
    }
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getList(tid,page)
    }

    override fun lazyLoad() {
        // Resetting page makes setListResultData treat the reply as a fresh list: it clears
        // parent_ids and replaces the adapter.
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
                // Ordered, so groups are handled in the order they first appear on this page;
                // parent_ids.add returns false for ids seen on an earlier page, so those groups
                // are neither flagged nor collapsed again.
                val newIds = linkedSetOf<String>()
                data.data.forEach {
                    // Every course must have a parent_id here; a null one throws.
                    if (parent_ids.add(it.parent_id!!)) {
                        newIds.add(it.parent_id!!)
                    }
                }
                newIds.forEach { parent_id ->
                    for (course in data.data) {
                        if (parent_id == course.parent_id) {
                            course.isFirstItem = true
                            break
                        }
                    }
                }
                // Counts groups across all pages loaded so far, so a page that holds one new group
                // is still collapsed once the list has three groups in total.
                if (parent_ids.size > 2) {
                    // Example: ids A,A,B,C,C,C with no earlier pages give three groups. A keeps
                    // index 0 visible with the more tag and hides index 1. B has one course and is
                    // left as is. C keeps index 3 and hides indexes 4 and 5.
                    newIds.forEach { pid ->
                        var tag = 0
                        data.data.forEach {
                            if (pid == it.parent_id) {
                                tag++
                            }
                        }
                        // Groups with a single course on this page keep their default flags.
                        if (tag >= 2) {
                            tag = 0
                            // tag is reused as a position within the group: the first match gets
                            // the tag, and every later match is hidden.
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
            setData(data.data)
        } else {
            mTeacherRecommendAdapter?.let {
                // An empty later page calls loadFinish() with no arguments instead of appending.
                if ((data.data as List<*>?)?.size ?: 0 > 0) {
                    mTeacherRecommendAdapter?.addData(data.data)
                } else {
                    loadFinish()
                }
            }
        }

        // Runs after every reply, including after the loadFinish() call for an empty page.
        loadFinish(false, false)

    }


    private fun setData(data: List<Course>) {
        // Each page-1 reply builds a new adapter that replaces the old one; setAdapter's return
        // value is kept so later pages append to it.
        mTeacherRecommendAdapter = setAdapter(TeacherRecommendAdapter(R.layout.main_activity_teacher_recommend_item_new, data))

        common_recycler.adapter = mTeacherRecommendAdapter
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        when {
            // A null adapter means no list has been shown yet, so the whole view switches to the
            // no-network or empty state; once a list exists, loading is only stopped and the shown
            // rows stay.
            adapter == null -> when {
                errorCode == ErrorStatus.NETWORK_ERROR -> multipleStatusView?.showNoNetwork()
                else -> multipleStatusView?.showEmpty()
            }
            else -> loadFinish(false, false)
        }
    }

    companion object {

        fun newInstance(tid: String): TeacherVideoFragment {
            val bundle = Bundle()
            // The id travels in the arguments bundle, which Android restores when it recreates the
            // fragment; initUI reads it back from there.
            bundle.putString("tid", tid)
            val fragment = TeacherVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    init {
        // The presenter is attached as soon as the fragment is constructed, before any view
        // exists.
        mPresenter = TeacherVideoListPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout_teacher
    }

    override fun initListener() {}

    override fun onClick(v: View?) {}
}
