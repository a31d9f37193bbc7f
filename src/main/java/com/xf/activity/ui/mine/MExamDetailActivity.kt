/*
 * Shows a paged list of exam detail entries for the comid and courseid that ARouter injects.
 * startRequest loads the current page and getPagedData loads a given page. Both go through the
 * presenter, which answers in setListResultData. Page 1 creates the adapter once and replaces its
 * rows, while later pages are appended, and an empty later page ends loading. An item decoration
 * adds extra space below the last row.
 */
package com.xf.activity.ui.mine

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.ExamDetailBean
import com.xf.activity.mvp.presenter.ExamDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.ExamDetailAdapter
import com.xf.activity.util.UtilHelper

import kotlinx.android.synthetic.main.common_recycler_title_layout.*

/**
 * 考试详情
 */
class MExamDetailActivity : BaseListActivity<ExamDetailPresenter, ExamDetailAdapter>(), BaseListContract.View<List<ExamDetailBean>> {
    init {
        mPresenter = ExamDetailPresenter()
        mPresenter?.attachView(this)
    }

    // @JvmField exposes a plain field that ARouter's @Autowired injection can set, and the value
    // stays "" when the extra is missing.
    @JvmField
    @Autowired(name = "comid")
    var comid: String = ""

    @JvmField
    @Autowired(name = "courseid")
    var courseid: String = ""

    override fun getLayoutId() = R.layout.common_recycler_title_layout

    override fun initUI() {
        initDefaultTitle(getString(R.string.exam_detail), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
        common_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // With 5 rows, only position 4 gets a bottom offset of 30dp converted to pixels,
                // and a null or empty adapter gets no offset.
                if (adapter != null && !adapter!!.data.isNullOrEmpty() && itemPosition == adapter!!.data.size - 1) {
                    outRect.bottom = UtilHelper.dip2px(mActivity, 30f)
                }
            }

        })
    }

    override fun startRequest() {
        mPresenter?.getListData(comid, courseid, getPage())
    }

    override fun getPagedData(page: Int) {
        // The base handling runs before the request for that page is sent.
        super.getPagedData(page)
        mPresenter?.getListData(comid, courseid, page)
    }

    override fun setListResultData(data: BaseResponse<List<ExamDetailBean>>) {
        // Page 1 is the first load or a refresh, and any other page is a load-more.
        if (getPage() == 1) {
            // An empty first page shows the empty state and leaves the adapter untouched.
            if ((data.data as Collection<*>?).isNullOrEmpty()) {
                multipleStatusView.showEmpty()
                return
            }
            // The adapter is built once and attached to the recycler, and later refreshes reuse
            // it.
            if (adapter == null) {
                common_recycler?.adapter = setAdapter(ExamDetailAdapter())
                adapter?.setOnItemClickListener { adapter, view, position ->

                }
            }
            // setNewData replaces all rows, so a refresh drops pages loaded earlier.
            adapter?.setNewData(data.data as MutableList<ExamDetailBean>?)
        } else {
            // An empty later page calls loadFinish and appends nothing.
            if ((data.data as Collection<*>?).isNullOrEmpty()) {
                loadFinish()
                return
            }
            adapter?.addData(data.data as Collection<ExamDetailBean>)
        }
    }

    override fun click(v: View) {

    }

}
