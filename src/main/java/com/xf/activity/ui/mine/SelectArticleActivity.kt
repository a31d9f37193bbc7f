/*
 * Shows a paged, pull-to-refresh list of articles, asking the presenter for pages of "10". Results
 * arrive in setArticleData. Page 1 clears finalData and builds a fresh adapter over it. Later
 * pages append to that same list and notify the adapter, and an empty later page ends loading and
 * adds a slogan footer once. The response's addCollege flag decides whether the search icon, which
 * opens the search screen, is shown.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.mvp.contract.SelectArticleContract
import com.xf.activity.mvp.presenter.SelectArticlePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ArticleListAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.activity_select_article.*

class SelectArticleActivity : BaseActivity<SelectArticlePresenter>(), SelectArticleContract.View {

    // Passed to every new adapter; never changed here.
    private var isShow = false
    private var mArticleListAdapter: ArticleListAdapter? = null
    // Holds only the most recent page's items.
    private var mData = ArrayList<ArticleListBean.College>()
    // Accumulates all loaded pages; the adapter is built over this same list, so addAll followed
    // by notifyDataSetChanged shows the new rows.
    private var finalData = ArrayList<ArticleListBean.College>()

    init {
        mPresenter = SelectArticlePresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "选择文章"
        bar_right_image.setImageResource(R.mipmap.icon_seach_durk)
        setRefreshLayout(mRefreshLayout)
        mLayoutStatusView = multipleStatusView
        // BOTH enables both pull-down refresh and pull-up load-more.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
    }

    // The base handling runs first, then the requested page is fetched with page size "10".
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getArticle(page, "10")
    }

    override fun startRequest() {
        // Initial load uses the current page field.
        mPresenter?.getArticle(page, "10")
    }

    // 点击事件
    override fun click(v: View) {
        when (v.id) {
            R.id.back_image -> this.finish()
            R.id.bar_right_image -> mARouter.build("/com/SearchArticleActivity").navigation()
        }
    }

    override fun setArticleData(data: BaseResponse<ArticleListBean>) {
        // Stops the refresh indicator on every successful response, whichever page it was.
        mRefreshLayout.isRefreshing = false
        // Only the value "1" shows the search icon; any other value, including null, hides it.
        when(data.data.addCollege) {
            "1" -> {
                bar_right_image.visibility = View.VISIBLE
            }
            else -> {
                bar_right_image.visibility = View.GONE
            }
        }
        // A null list is treated as an empty page.
        mData = data.data.college ?: ArrayList()

        // Page 1 rebuilds the list, e.g. 0 items shows the empty view and 10 items shows 10 rows.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // A later page appends, e.g. 10 shown plus 10 new gives 20; this relies on a page-1
            // response having created the adapter.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mArticleListAdapter!!.notifyDataSetChanged()
            } else {
               // An empty later page means no more data, so loading is ended.
               loadFinish()
                // 没有刷新出来 但是有数据的情况下 查看下是否添加底部布局
                if (mArticleListAdapter?.footerLayoutCount == 0) {
                    val users: List<*>? = mArticleListAdapter?.data
                    if (users == null || users.isEmpty()) {
                        return
                    }
                    mArticleListAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 12f))
                }
            }
        }



    }

    // 显示列表
    private fun setData(data: ArrayList<ArticleListBean.College>) {
        // Each call installs a new layout manager and adapter, so page 1 always starts from a
        // fresh list.
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = linearLayoutManager
        mArticleListAdapter = ArticleListAdapter(R.layout.find_activity_article_list_item, data, isShow, mRefreshLayout)
        common_recycler.adapter = mArticleListAdapter
        // Clears any slogan footer left from an earlier end of list.
        mArticleListAdapter?.removeAllFooterView()
        mArticleListAdapter?.notifyDataSetChanged()


    }

    override fun showLoading() {
        // The full-screen loading view shows only during a refresh, so load-more does not hide the
        // rows already shown.
        if (isRefresh())
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A toast shows in every case; a network error picks the no-network view, and any other
        // code shows the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_article
    }
}
