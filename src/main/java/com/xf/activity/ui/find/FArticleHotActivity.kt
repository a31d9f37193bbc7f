/*
 * Shows a paged, pull-to-refresh list of hot articles from the same presenter as the article list.
 * It requests pages of 10 without a user id and receives them through setHotResultData, leaving
 * setResultData empty. Page 1 rebuilds the adapter over finalData, later pages append to it, and
 * an empty later page only ends loading.
 */
package com.xf.activity.ui.find

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.bean.HotArticleBean
import com.xf.activity.mvp.contract.ArticleListContract
import com.xf.activity.mvp.presenter.ArticleListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ArticleHotListAdapter
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

/**
 * 描    述：热门文章
 */
class FArticleHotActivity : BaseActivity<ArticleListPresenter>(), ArticleListContract.View {
    // Created by setData on page 1; later pages notify this same instance.
    private var mArticleListAdapter: ArticleHotListAdapter? = null
    // The latest page only; finalData accumulates all pages and backs the adapter, so it is
    // cleared and refilled rather than replaced.
    private var mData: ArrayList<HotArticleBean> = arrayListOf()
    private val finalData = arrayListOf<HotArticleBean>()

    // The presenter is attached at construction, before any lifecycle callback can trigger a
    // request.
    init {
        mPresenter = ArticleListPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun initUI() {
        bar_title.text = getString(R.string.f_hot_article)
        setRefreshLayout(mRefreshLayout)
        setMLayoutStatusView(multipleStatusView)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Unlike the article list, the hot list request carries no user id.
        mPresenter?.getHotArticleList(page, "10")
    }

    override fun startRequest() {
        mPresenter?.getHotArticleList(getPage(), "10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back, R.id.back_button -> finish()
            // These bar buttons are handled here, but initUI sets no images for them.
            R.id.bar_right_image -> mARouter.build("/com/FArticleCreateActivity").navigation()
            R.id.bar_right_image2 -> mARouter.build("/com/CourseSearchActivity").navigation()
        }
    }

    override fun showLoading() {
        if (this.isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.setRefreshing(false)
        // Keeps already loaded rows visible on failure; the no-network or error screen is used
        // only when the list is empty.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArticleListBean>) {
    }

    override fun setHotResultData(data: BaseResponse<ArrayList<HotArticleBean>>) {
        mRefreshLayout.setRefreshing(false)
        // The response data is taken as the page's list directly, with no null fallback.
        mData = data.data

        // Example: page 1 with 10 items rebuilds the adapter; page 2 with 4 items appends for 14
        // rows; page 3 with 0 items calls loadFinish.
        when {
            page == 1 -> {
                finalData.clear()
                finalData.addAll(mData)
                setData(finalData)
                if (finalData.isEmpty()) {
                    multipleStatusView?.showEmpty()
                }
            }
            mData.isNotEmpty() -> {
                finalData.addAll(mData)
                // Needs the adapter that a page-1 response has already built.
                mArticleListAdapter!!.notifyDataSetChanged()
            }
            else -> {
                loadFinish()
            }
        }
    }

    private fun setData(data: ArrayList<HotArticleBean>) {
       val linearLayoutManager= LinearLayoutManager(mActivity )
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager=linearLayoutManager
        // The adapter holds finalData itself, so later appends only need notifyDataSetChanged.
        mArticleListAdapter = ArticleHotListAdapter(R.layout.find_activity_article_list_item, data)
        common_recycler.adapter=mArticleListAdapter
        mArticleListAdapter?.notifyDataSetChanged()
    }

}
