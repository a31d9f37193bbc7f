/*
 * Shows a paged list of activities loaded by ActiveListPresenter from one of three sources, chosen
 * by fromType: city, nearby or search. lazyLoad asks for the first page, and getPagedData asks for
 * later pages. The presenter answers through onListResult, showError, showLoading and
 * dismissLoading. A first page creates the adapter or replaces its data, and later pages are
 * appended. A short first page, or an empty later page, ends paging and adds the app-slogan
 * footer.
 */
package com.xf.activity.ui.active.fragment

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.mvp.contract.ActiveListContract
import com.xf.activity.mvp.presenter.ActiveListPresenter
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ActiveListAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

class ActiveListFragment : BaseFragment<ActiveListPresenter>(), ActiveListContract.View {

    /**
     * Stays null until a non-empty first page arrives. showLoading and showError only change the
     * full-screen status view while it is null.
     */
    private var adapter: ActiveListAdapter? = null
    /**
     * Holds the search text for FROM_SEARCH and the city name for the other two sources. It is
     * passed as the first argument of every presenter call.
     */
    private var content = ""                             //查询内容
    private var longitude = ""
    private var latitude = ""

    /**
     * Defaults to FROM_CITY. A value outside 1 to 3 matches no branch in lazyLoad or getPagedData,
     * so no request is ever sent.
     */
    var fromType = 1

    /**
     * The presenter is created and attached when the fragment is constructed, before any view
     * exists. Its callbacks use view!!, so they must only arrive once the view is created.
     */
    init {
        mPresenter = ActiveListPresenter()
        mPresenter?.attachView(this)
    }

    companion object {
        const val FROM_CITY = 1     //同城
        const val FROM_NEARBY = 2   //附近
        const val FROM_SEARCH = 3   //搜索

        /**
         * Longitude and latitude stay empty, so this factory suits the city and search sources.
         */
        fun getInstance(content: String, fromType: Int): ActiveListFragment {
            val fragment = ActiveListFragment()
            fragment.content = content
            fragment.fromType = fromType
            return fragment
        }

        /**
         * The city goes into content, which getNearbyListData receives together with the
         * coordinates.
         */
        fun getInstance(city: String, longitude: String, latitude: String, fromType: Int): ActiveListFragment {
            val fragment = ActiveListFragment()
            fragment.content = city
            fragment.fromType = fromType
            fragment.longitude = longitude
            fragment.latitude = latitude
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initUI() {
        refreshLayout = view!!.findViewById(R.id.mRefreshLayout)
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTH)
        mLayoutStatusView = view!!.findViewById(R.id.multipleStatusView)

        view!!.findViewById<RecyclerView>(R.id.common_recycler).layoutManager = LinearLayoutManager(mActivity)
        // Every item gets 16dp on the left, right and bottom, and only item 0 gets a 16dp top. The
        // space above the first card therefore matches the 16dp gap between cards, where the
        // previous card's bottom offset meets a zero top offset.
        view!!.findViewById<RecyclerView>(R.id.common_recycler).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                if (itemPosition == 0) {
                    outRect.top = UtilHelper.dip2px(mActivity, 16f)
                }
                outRect.bottom = UtilHelper.dip2px(mActivity, 16f)
                outRect.left = UtilHelper.dip2px(mActivity, 16f)
                outRect.right = UtilHelper.dip2px(mActivity, 16f)
            }

        })
    }

    override fun initListener() {
    }

    /**
     * Inside this override, page is the parameter, not the inherited property. The base
     * implementation runs first, then the same source dispatch as lazyLoad follows.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        when (fromType) {
            FROM_CITY -> mPresenter?.getCityListData(content, page)
            FROM_NEARBY -> mPresenter?.getNearbyListData(content, longitude, latitude, page)
            FROM_SEARCH -> mPresenter?.getSearchListData(content, page)
        }
    }

    /**
     * Uses the inherited page property for the first load, since lazyLoad receives no page
     * argument.
     */
    override fun lazyLoad() {
        when (fromType) {
            FROM_CITY -> mPresenter?.getCityListData(content, page)
            FROM_NEARBY -> mPresenter?.getNearbyListData(content, longitude, latitude, page)
            FROM_SEARCH -> mPresenter?.getSearchListData(content, page)
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * The page checks here read the inherited property, which decides between replacing the list
     * and appending to it.
     */
    override fun onListResult(list: List<ActiveNewBean.Koubei>?) {
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        if (page == 1) {
            // An empty first page shows the empty state and returns before touching the adapter.
            // An adapter from an earlier load keeps its old rows.
            if (list.isNullOrEmpty()) {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                return
            }
            if (adapter == null) {
                adapter = ActiveListAdapter(R.layout.fragment_main_active_item, list)
                view!!.findViewById<RecyclerView>(R.id.common_recycler).adapter = adapter
            } else {
                // Old footers are removed after the data is replaced, so a slogan from an earlier
                // last page does not stay. The check below adds it back only if this page is
                // short.
                adapter!!.setNewData(list)
                adapter?.removeAllFooterView()
            }
            // A page of fewer than 10 items counts as the last one. For example, 7 items end
            // paging and add the footer, while exactly 10 leave paging open.
            if (list.size < 10) {
                loadFinish()
                adapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, view!!.findViewById<RecyclerView>(R.id.common_recycler) as ViewGroup, 0f))
            }
        } else {
            if (!list.isNullOrEmpty()) {
                adapter?.addData(list)
            } else {
                // An empty later page means the previous page was the last. The footer is added
                // only if none exists yet and some rows are shown, so repeated empty pages do not
                // stack footers.
                loadFinish()
                if (adapter?.footerLayoutCount == 0) {
                    if (!adapter?.data.isNullOrEmpty()) {
                        adapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, view!!.findViewById<RecyclerView>(R.id.common_recycler) as ViewGroup, 0f))
                    }
                }
            }
        }
    }

    /**
     * The full-screen loader only appears before the first list exists. Later refreshes rely on
     * the refresh layout's own indicator.
     */
    override fun showLoading() {
        if (adapter == null) {
            mLayoutStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        // Switches to content only when another state is showing, so repeated calls do not redo
        // the switch.
        if (view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.viewStatus != MultipleStatusView.STATUS_CONTENT) {
            mLayoutStatusView?.showContent()
        }
    }

    /**
     * The toast always shows. The error or no-network page replaces the screen only when no list
     * has been loaded, so an already loaded list stays visible after a failed refresh or page.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        if (adapter == null) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
            } else {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
            }
        }
    }
}
