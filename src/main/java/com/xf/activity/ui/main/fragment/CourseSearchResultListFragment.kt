/*
 * Shows search results either for one content type as a paged list, or, in the all mode, as one
 * list of sections with one section per content type. The query, type and group id come in through
 * getInstance and the arguments bundle. lazyLoad and getPagedData pick the presenter call by type,
 * and the presenter answers through setResultData or setResultAllData. Typed results replace the
 * list on page 1, append on later pages and add a slogan footer once the end is reached. The all
 * mode loads one unpaged response, and loading, empty and error states are shown through the
 * multiple status view.
 */
package com.xf.activity.ui.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.SearchAllBean
import com.xf.activity.bean.SearchAllLocalBean
import com.xf.activity.bean.SearchBean
import com.xf.activity.mvp.contract.CourseSearchResultListContract
import com.xf.activity.mvp.presenter.CourseSearchResultListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.CourseSearchResultAllListAdapter
import com.xf.activity.ui.adapter.CourseSearchResultListAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout.*

/**
 * Describe: 搜索列表展示
 */
class CourseSearchResultListFragment : BaseFragment<CourseSearchResultListPresenter>(), CourseSearchResultListContract.View {


    // The presenter is created and attached when the instance is built, before onCreate, so it
    // already exists when lazyLoad or getPagedData first call it.
    init {
        mPresenter = CourseSearchResultListPresenter()
        mPresenter?.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each field is only overwritten when its key is present, so values set by getInstance
        // stay in place; after the system recreates the fragment these lines restore them from the
        // arguments.
        arguments?.getString("searchContent")?.let { searchContent = it }
        arguments?.getString("searchType")?.let { searchType = it }
        arguments?.getString("imGroupId")?.let { imGroupId = it }
    }

    private var adapter: CourseSearchResultListAdapter? = null
    private var adapterAll: CourseSearchResultAllListAdapter? = null

    /*搜索内容*/
    private var searchContent = ""
    /*搜索内容类型*/
    private var searchType = VIDEO_TYPE
    private var imGroupId = ""

    override fun initUI() {
        mLayoutStatusView = multipleStatusView
        setRefreshLayout(mRefreshLayout)
        common_recycler.layoutManager = LinearLayoutManager(context)
        // searchType is read each time offsets are computed, and in the all mode no offsets are
        // added. Typed lists get 16dp on the bottom, left and right of every row and 24dp on top
        // of row 0 only, so rows end up 16dp apart.
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (searchType == ALL_TYPE) {
                    return
                }
                outRect.bottom = UtilHelper.dip2px(context, 16f)
                outRect.left = UtilHelper.dip2px(context, 16f)
                outRect.right = UtilHelper.dip2px(context, 16f)
                if (itemPosition == 0) {
                    outRect.top = UtilHelper.dip2px(context, 24f)
                }
            }
        })
    }


    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // The all mode ignores page and fetches the whole grouped result again.
        if (searchType != ALL_TYPE) {
            mPresenter?.getSearchResult(searchContent, searchType, page)
        } else {
            mPresenter?.getSearchAllResult(searchContent)
        }
    }

    override fun lazyLoad() {
        if (searchType == ALL_TYPE) {
            // Pulling is limited to the top edge here because the grouped result has no further
            // pages to load.
            mRefreshLayout.setDirection(RefreshLayoutDirection.TOP)
            mPresenter?.getSearchAllResult(searchContent)
        } else {
            mPresenter?.getSearchResult(searchContent, searchType, page)
        }
    }


    /**
     * 设置搜索的结果数据
     */
    override fun setResultData(data: BaseResponse<SearchBean>) {
        // Every response stops the refresh indicator, whatever page it answers.
        mRefreshLayout.isRefreshing = false
        if (page == 1) {
            // An empty first page shows the empty view and leaves any existing adapter as it was.
            if (data.data.items.isNullOrEmpty()) {
                mLayoutStatusView?.showEmpty()
            } else {
                //获取第一页的列表数据
                if (adapter == null) {
                    // The row layout is fixed once, on the first non-empty page, by searchType.
                    // For example, "voice_class" picks the audio item layout, and an unknown type
                    // falls back to the video layout.
                    adapter = when (searchType) {
                        VIDEO_TYPE ->
                            CourseSearchResultListAdapter(R.layout.mian_activity_search_result_video_item, data.data.items, searchType, imGroupId)
                        ACTIVE_TYPE ->
                            CourseSearchResultListAdapter(R.layout.mian_activity_search_result_active_item, data.data.items, searchType, imGroupId)
                        POLYV_TYPE ->
                            CourseSearchResultListAdapter(R.layout.mian_activity_search_result_polyv_item, data.data.items, searchType, imGroupId)
                        AUDIO_TYPE ->
                            CourseSearchResultListAdapter(R.layout.mian_activity_search_result_audio_item, data.data.items, searchType, imGroupId)
                        ARTICLE_TYPE ->
                            CourseSearchResultListAdapter(R.layout.mian_activity_search_result_article_item, data.data.items, searchType, imGroupId)
                        else ->
                            CourseSearchResultListAdapter(R.layout.mian_activity_search_result_video_item, data.data.items, searchType, imGroupId)
                    }
                    common_recycler.adapter = adapter
                } else {
                    // A repeated page 1 replaces the rows and drops the old footer, so the footer
                    // comes back only if this page is short again.
                    adapter?.setNewData(data.data.items)
                    adapter?.removeAllFooterView()
                }
                // On page 1, fewer than 10 items counts as the last page: 7 items stop further
                // loading and add the footer, while exactly 10 keep loading on. Later pages rely
                // on has_more_page instead.
                if (data.data.items.size < 10) {
                    //加载完成，显示footView
                    loadFinish()
                    adapter?.addFooterView(UtilHelper.addFooterAppSlogan2(mActivity!!, common_recycler, 0f))
                }
            }
        } else {
            // A later page with no items appends nothing but can still end the paging below.
            if (!data.data.items.isNullOrEmpty()) {
                adapter?.addData(data.data.items)
            }
            if (data.data.has_more_page == "0") {
                //加载完成，显示footView
                loadFinish()
                // The footer is added at most once, and only when the list already holds rows.
                if (adapter != null && adapter?.footerLayoutCount == 0 && !adapter?.data.isNullOrEmpty()) {
                    adapter?.addFooterView(UtilHelper.addFooterAppSlogan2(mActivity!!, common_recycler, 0f))
                }
            }
        }
    }

    /**
     * 设置全部搜索的结果
     */
    override fun setResultAllData(data: BaseResponse<SearchAllBean>) {
        mRefreshLayout.isRefreshing = false
        // When all five groups are null or empty, the empty view is shown and adapterAll is left
        // unchanged.
        if (data.data.college?.items.isNullOrEmpty() && data.data.course?.items.isNullOrEmpty() && data.data.offile_class?.items.isNullOrEmpty()
                && data.data.voice_class?.items.isNullOrEmpty() && data.data.polyv?.items.isNullOrEmpty()) {
            mLayoutStatusView?.showEmpty()
            return
        }
        // Sections are built in a fixed order (course, voice_class, polyv, college, offile_class),
        // and only non-empty groups become sections. A missing total becomes "0" and a missing
        // type becomes VIDEO_TYPE. For example, if only polyv and college have items, the list
        // gets two sections with polyv first.
        val list = mutableListOf<SearchAllLocalBean.ItemBean>()
        if (data.data.course?.items?.isNullOrEmpty() == false) {
            list.add(SearchAllLocalBean.ItemBean(data.data.course?.items ?: mutableListOf(), data.data.course?.total
                    ?: "0", data.data.course?.type ?: VIDEO_TYPE))
        }
        if (data.data.voice_class?.items?.isNullOrEmpty() == false) {
            list.add(SearchAllLocalBean.ItemBean(data.data.voice_class?.items
                    ?: mutableListOf(), data.data.voice_class?.total
                    ?: "0", data.data.voice_class?.type ?: VIDEO_TYPE))
        }
        if (data.data.polyv?.items?.isNullOrEmpty() == false) {
            list.add(SearchAllLocalBean.ItemBean(data.data.polyv?.items
                    ?: mutableListOf(), data.data.polyv?.total
                    ?: "0", data.data.polyv?.type ?: VIDEO_TYPE))
        }
        if (data.data.college?.items?.isNullOrEmpty() == false) {
            list.add(SearchAllLocalBean.ItemBean(data.data.college?.items ?: mutableListOf(), data.data.college?.total
                    ?: "0", data.data.college?.type ?: VIDEO_TYPE))
        }
        if (data.data.offile_class?.items?.isNullOrEmpty() == false) {
            list.add(SearchAllLocalBean.ItemBean(data.data.offile_class?.items
                    ?: mutableListOf(), data.data.offile_class?.total
                    ?: "0", data.data.offile_class?.type ?: VIDEO_TYPE))
        }
        if (adapterAll == null) {
            adapterAll = CourseSearchResultAllListAdapter(R.layout.mian_activity_search_result_all_item, list, imGroupId)
            common_recycler.adapter = adapterAll
        } else {
            adapterAll?.isAddItemDecoration(true)
            adapterAll?.setNewData(list)
        }
        // Checking footerLayoutCount keeps repeated responses from stacking more than one footer
        // under the sections.
        if (adapterAll != null && adapterAll?.footerLayoutCount == 0) {
            adapterAll?.addFooterView(UtilHelper.addFooterAppSlogan2(mActivity!!, common_recycler, 16f))
        }
    }


    override fun showLoading() {
        // The full-screen loading view appears only before either adapter exists; after that,
        // reloads show only the refresh indicator.
        if (adapter == null && adapterAll == null) {
            mLayoutStatusView?.showLoading()
        }
    }


    override fun dismissLoading() {
        // 0 为内容显示状态
        if ((multipleStatusView == null || multipleStatusView.viewStatus != MultipleStatusView.STATUS_CONTENT)) {
            mLayoutStatusView?.showContent()
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // Only the typed adapter is checked here. Once it exists, an error shows just the toast
        // and the current rows stay visible; before that, a network error picks the no-network
        // page and any other code picks the error page.
        if (adapter == null) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showError()
            }
        }
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    // These strings are sent to the presenter as searchType and matched in the adapter's when
    // block; ALL_TYPE switches the fragment to the grouped mode.
    companion object {
        /*视频类型*/
        const val VIDEO_TYPE = "course"
        /*音频类型*/
        const val AUDIO_TYPE = "voice_class"
        /*文章类型*/
        const val ARTICLE_TYPE = "college"
        /*直播类型*/
        const val POLYV_TYPE = "polyv"
        /*面授课*/
        const val ACTIVE_TYPE = "offline_class"
        /*全部*/
        const val ALL_TYPE = "all_type"

        /**
         * The fields are set on the new instance and kept in its arguments, which onCreate reads back
         * when the system recreates the fragment. A blank query falls back to "" and the type
         * defaults to VIDEO_TYPE.
         */
        fun getInstance(searchContent: String?, searchType: String = VIDEO_TYPE, imGroupId: String? = ""): CourseSearchResultListFragment {
            val fragment = CourseSearchResultListFragment()
            fragment.arguments = Bundle().apply {
                putString("searchContent", searchContent ?: "")
                putString("searchType", searchType)
                putString("imGroupId", imGroupId ?: "")
            }
            // The fields are also set directly, so the instance holds its values even before
            // onCreate reads the arguments.
            fragment.searchContent = searchContent ?: ""
            fragment.searchType = searchType
            fragment.imGroupId = imGroupId ?: ""
            return fragment
        }
    }
}
