/*
 * Shows a header of category labels above a paged list of courses. startRequest asks the presenter
 * for the categories. setAllClassifyData marks one label as selected, requests the first course
 * page for typeID and fills the four-column label grid. Course pages come back through
 * setAllCourseData. Page 1 rebuilds the list adapter with setData, later pages are appended to
 * finalData, and an empty later page ends loading. typeID, page, isRefresh and finalData are
 * shared by these callbacks and by the label click handlers, which reset page to 1 before
 * requesting again.
 */
package com.xf.activity.ui.main

import android.annotation.SuppressLint
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.mvp.contract.AllClassifyContract
import com.xf.activity.mvp.presenter.AllClassifyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AllClassifyLabelNewAdapter
import com.xf.activity.ui.adapter.PaidCourseAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.base_recycler_layout.*

class AllClassifyActivity : BaseActivity<AllClassifyPresenter>(), AllClassifyContract.View {

    private var mTagFlowLayout: TagFlowLayout? = null
    private var tagAdapter: TagAdapter<*>? = null
    // Starts as "0" unless the "fid" extra replaces it. The fid "0" is also the fallback label
    // selected when no label matches typeID.
    private var typeID = "0"
    private var recycler: RecyclerView? = null
    private var mAllClassifyLabelAdapter: AllClassifyLabelNewAdapter? = null
    private var mPaidCourseAdapter: PaidCourseAdapter? = null
    // Holds only the most recent page returned by the presenter. finalData accumulates every page
    // and is the list given to the course adapter, so appending to it and notifying shows the new
    // rows.
    private var mData = ArrayList<CourseClassifyBean>()
    private var finalData = ArrayList<CourseClassifyBean>()


    // The presenter is created and attached at construction, so mPresenter is already set when
    // startRequest or getPagedData call it.
    init {
        mPresenter = AllClassifyPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "全部分类"
        if (intent.hasExtra("fid"))
            typeID = intent.getStringExtra("fid").toString()
        // The header is inflated without a parent. setData later attaches it to the course adapter
        // as a header view, so it scrolls with the course rows.
        setHeader(layoutInflater.inflate(R.layout.main_activity_all_classify_header, null))
        mTagFlowLayout = getHeader()?.findViewById(R.id.all_flow) as TagFlowLayout?
        recycler = getHeader()?.findViewById(R.id.free_course_recycler) as RecyclerView?
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        // BOTH enables pull-to-refresh and load-more. An empty first page narrows this to TOP, and
        // a label click restores BOTH.
        mRefreshLayout?.direction = RefreshLayoutDirection.BOTH

        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // The header added by setData sits at adapter position 0, so it gets 11dp side
                // insets and course rows get 16dp. Every item gets a 16dp bottom gap.
                if (itemPosition == 0) {
                    outRect.left = UtilHelper.dip2px(mActivity, 11f)
                    outRect.right = UtilHelper.dip2px(mActivity, 11f)
                } else {
                    outRect.left = UtilHelper.dip2px(mActivity, 16f)
                    outRect.right = UtilHelper.dip2px(mActivity, 16f)
                }
                outRect.bottom = UtilHelper.dip2px(mActivity, 16f)
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun click(v: View) {
        if (v.id==R.id.all_iv_back || v.id==R.id.back_button){
            finish()
        }
    }

    override fun startRequest() {
        mPresenter?.getAllClassify()
    }

    /**
     * 请求课程列表
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // The page size is sent as the string "10".
        mPresenter?.getAllCourse(typeID, page, "10")
    }

    override fun showLoading() {
        // A label click sets isRefresh to false, so switching category does not cover the current
        // list with the full-screen loading view.
        if (this.isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // When courses are already shown they stay visible and only the toast reports the failure.
        // Otherwise the view tells a network error apart from any other error.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()

        } else {
            multipleStatusView?.showError()
        }
    }

    /**
     * 全部课程数据
     * @param data BaseResponse<ArrayList<CourseClassifyBean>>
     */
    override fun setAllCourseData(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
        println(" AllCourseData------------ ${data.data.size} ")
        mRefreshLayout.isRefreshing = false
        mData = data.data
        // page is read here as it stood when the response arrived. Page 1 discards earlier rows
        // and builds a new adapter, while other pages extend the existing one.
        when (page) {
            1 -> {
                finalData.clear()
                finalData.addAll(mData)
                setData(finalData)
                // An empty first page turns off load-more, so no further pages are requested for
                // this category.
                if (finalData.size <= 0) {
                    mRefreshLayout.direction = RefreshLayoutDirection.TOP
                    ToastUtils.showCustomToast("暂无数据")
                }
            }
            else -> {
                if (mData.size > 0) {
                    finalData.addAll(mData)
                    mPaidCourseAdapter?.notifyDataSetChanged()
                } else {
                    // An empty later page means the end of the list. The slogan footer is added
                    // only when there is no footer yet and rows exist. For example, with 10 rows
                    // and 0 footers it is added once, and a second empty page sees 1 footer and
                    // skips it.
                    loadFinish()
                    if (mPaidCourseAdapter?.footerLayoutCount == 0 && !(mPaidCourseAdapter?.data.isNullOrEmpty())) {
                        mPaidCourseAdapter?.let {
                            it.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 0f))
                        }
                    }
                }
            }
        }
    }

    /**
     * 标签数据
     * @param data BaseResponse<ArrayList<ClassifyCatalogBean>>
     */
    override fun setAllClassifyData(data: BaseResponse<ArrayList<ClassifyCatalogBean>>) {
        println(" AllClassifyData------------ ${data.data.size} ")
        // Only the first label whose fid equals typeID is selected. If none matches, the label
        // with fid "0" is selected, and if that is also absent nothing is selected.
        var isIn = false
        for (i in data.data) {
            if (typeID == i.fid) {
                i.isSelect = true
                isIn = true
                break
            }
        }
        if (!isIn) {
            for (i in data.data) {
                if ("0" == i.fid) {
                    i.isSelect = true
                    break
                }
            }
        }
        // The first course request goes out only after the labels arrive, using typeID as it was
        // before any label click.
        mPresenter?.getAllCourse(typeID, page, "10")

        val mAdapter = GridLayoutManager(this, 4)
        mAdapter.orientation = RecyclerView.VERTICAL
        recycler?.layoutManager = mAdapter
        mAllClassifyLabelAdapter = AllClassifyLabelNewAdapter(R.layout.main_activity_all_classify_new_item, data.data)
        recycler?.adapter = mAllClassifyLabelAdapter
        // Marks the clicked label as the only selected one, then sets typeID to its fid. page is
        // reset to 1 so setAllCourseData rebuilds the list rather than appending to it.
        mAllClassifyLabelAdapter?.setOnItemClickListener { _, _, position ->
            for (i in 0 until (mAllClassifyLabelAdapter?.data!!.size)) {
                mAllClassifyLabelAdapter?.data!![i].isSelect = i == position
            }
            mAllClassifyLabelAdapter?.notifyDataSetChanged()
            typeID = mAllClassifyLabelAdapter?.data!![position].fid!!
            page = 1
            isRefresh = false
            // Restores load-more in case an empty first page of the previous category had limited
            // the direction to TOP.
            mRefreshLayout.direction = RefreshLayoutDirection.BOTH
            mPresenter?.getAllCourse(typeID, page, "10")
        }
    }



    /**
     * 设置免费课程Adapter数据
     * @param data ArrayList<CourseClassifyBean>
     */
    private fun setData(data: ArrayList<CourseClassifyBean>) {
        // Runs for every page 1 response, giving the list a new layout manager and adapter that
        // wrap finalData.
        val mAdapter = LinearLayoutManager(this)
        mAdapter.orientation = RecyclerView.VERTICAL
        common_recycler.layoutManager = mAdapter
        mPaidCourseAdapter = PaidCourseAdapter(R.layout.main_activity_course_free_zone_new_item, data)
        common_recycler.adapter = mPaidCourseAdapter
        // The header still belongs to the previous adapter's header container after a rebuild. A
        // view with a parent cannot be added to another ViewGroup, so it is detached first.
        if (getHeader() != null) {
            if (getHeader()?.parent != null) {
                val p = getHeader()?.parent
                if (p is ViewGroup) {
                    p.removeView(getHeader())
                }
            }
        }
        mPaidCourseAdapter?.addHeaderView(getHeader())
        // Clears the slogan footer added for a previous category's end of list.
        mPaidCourseAdapter?.removeAllFooterView()
        mPaidCourseAdapter?.notifyDataSetChanged()
        // Opens the detail screen for the tapped course, passing its cid and course_position from
        // finalData.
        mPaidCourseAdapter?.setOnItemClickListener { _, _, position ->
            IntentUtil.toVideoDetail(finalData[position].cid, finalData[position].course_position)
        }
    }

    /**
     * Tag标签Adapter数据设置和Tag点击事件
     * @param tagData ArrayList<ClassifyCatalogBean>
     */
    private fun setTagData(tagData: ArrayList<ClassifyCatalogBean>) {
        // Renders each category as a text tag: red background with white text when its fid equals
        // typeID, grey outline otherwise. A tag click requests page 1 for that fid, stores it in
        // typeID and redraws the tags. Returning true marks the click as handled.
        tagAdapter = object : TagAdapter<ClassifyCatalogBean>(tagData) {
            @SuppressLint("InflateParams")
            override fun getView(parent: FlowLayout, position: Int, bean: ClassifyCatalogBean): View {
                val tv = View.inflate(mActivity, R.layout.main_activity_all_classify_item, null) as TextView
                tv.text = bean.name
                if (bean.fid == typeID) {
                    tv.background = resources.getDrawable(R.drawable.m_red_radius3_rectangle_style)
                    tv.setTextColor(resources.getColor(R.color.white))
                } else {
                    tv.background = resources.getDrawable(R.drawable.m_gray_radius3_line_style)
                    tv.setTextColor(resources.getColor(R.color.m_charcoal_grey))
                }
                return tv
            }
        }
        mTagFlowLayout?.adapter = tagAdapter
        mTagFlowLayout?.setOnTagClickListener { _, position, _ ->
            page = 1
            isRefresh = false
            mPresenter?.let { it.getAllCourse(tagData[position].fid!!, page, "10") }
            typeID = tagData[position].fid!!
            tagAdapter!!.notifyDataChanged()
            true
        }
    }

}
