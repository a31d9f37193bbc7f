/*
 * Shows a paged, pull-to-refresh list of articles for the current user, with bar buttons to write
 * an article and to search. The presenter is created and attached at construction. BaseActivity
 * paging calls getPagedData or startRequest, which ask the presenter for pages of 10. The
 * presenter answers through setResultData or showError. Page 1 rebuilds the adapter over
 * finalData, later pages append to the same list, and an empty later page ends loading and adds a
 * slogan footer once.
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
import com.xf.activity.ui.adapter.ArticleListAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.base_recycler_layout.*

/**
 * 描    述：文章页
 */
class FArticleActivity : BaseActivity<ArticleListPresenter>(), ArticleListContract.View {
    //默认为文章
    @JvmField
    var title: String? = "文章"
    // Becomes true once getPagedData has run and is passed to the adapter only when page 1 builds
    // it, so an adapter built from startRequest alone gets false.
    private var isShow = false
    private var mArticleListAdapter: ArticleListAdapter? = null
    // Holds only the most recent page, while finalData accumulates every page and is the list the
    // adapter shows; finalData must therefore be changed in place, never reassigned.
    private var mData: MutableList<ArticleListBean.College> = arrayListOf()
    private val finalData = arrayListOf<ArticleListBean.College>()

    // Runs at construction, so mPresenter is attached before any lifecycle callback can issue a
    // request.
    init {
        mPresenter = ArticleListPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun initUI() {
        // A null or blank title, for example from a missing intent extra, falls back to the
        // default label.
        if (title.isNullOrBlank()) {
            bar_title.text = "文章"
        } else {
            bar_title.text = title
        }
        bar_right_image2.setImageResource(R.mipmap.icon_article_search)
        bar_right_image.setImageResource(R.mipmap.icon_article_write)
        setRefreshLayout(mRefreshLayout)
        setMLayoutStatusView(multipleStatusView)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        isShow = true
        mPresenter?.getArticleList(SPUtils.getUid(), page, "10")
    }

    override fun startRequest() {
        mPresenter?.getArticleList(SPUtils.getUid(), getPage(), "10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_right_image -> mARouter.build("/com/FArticleCreateActivity").navigation()
            R.id.bar_right_image2 -> mARouter.build("/com/CourseSearchActivity").navigation()
            R.id.bar_back, R.id.back_button -> finish()
        }
    }

    override fun showLoading() {
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.setRefreshing(false)
        // Rows that are already loaded stay visible after a failed page. The error screens appear
        // only when nothing has been shown yet.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setHotResultData(data: BaseResponse<ArrayList<HotArticleBean>>) {

    }

    override fun setResultData(data: BaseResponse<ArticleListBean>) {
        mRefreshLayout.setRefreshing(false)
        // The server flag "1" shows the write-article button; any other value, including null,
        // hides it.
        when (data.data.addCollege) {
            "1" ->
                bar_right_image.visibility = View.VISIBLE
            else ->
                bar_right_image.visibility = View.GONE
        }

        // A null college list counts as an empty page.
        mData = data.data.college ?: ArrayList()
        // Example: page 1 with 10 items rebuilds the adapter; page 2 with 10 items appends for 20
        // rows; page 3 with 0 items ends loading and adds the footer.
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
                // Relies on the adapter created by an earlier page-1 response.
                mArticleListAdapter!!.notifyDataSetChanged()
            }
            else -> {
                loadFinish()
                //设置加载底部
                if (this.mArticleListAdapter != null
                    && this.mArticleListAdapter!!.footerLayoutCount == 0
                    && mArticleListAdapter?.data != null
                    && mArticleListAdapter?.data?.isNotEmpty()!!
                ) {
                    mArticleListAdapter?.addFooterView(
                        UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 12f)
                    )
                }
            }
        }
    }

    // Builds a fresh layout manager and an adapter bound to finalData itself, so later addAll
    // calls show up after notifyDataSetChanged.
    private fun setData(data: ArrayList<ArticleListBean.College>) {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = linearLayoutManager
        mArticleListAdapter =
            ArticleListAdapter(R.layout.find_activity_article_list_item, data, isShow, mRefreshLayout)
        common_recycler.adapter = mArticleListAdapter
        mArticleListAdapter?.removeAllFooterView()
    }

}
