/*
 * Shows the current user's promotion articles as a paged vertical list, ten per request, and opens
 * an article's detail screen when a row is tapped. The presenter is built and attached to this
 * activity at construction, and its replies arrive through setResultData and showError. Page 1
 * replaces the list and builds the adapter, later pages append to it, and an empty later page ends
 * loading more. Loading and error states go through the shared multipleStatusView, so rows already
 * shown stay on screen when a request fails.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.PromotionArticleBean
import com.xf.activity.mvp.contract.PromoterArticleContract
import com.xf.activity.mvp.presenter.PromoterArticlePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MPromoteArticleAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

class MPromoteArticleActivity : BaseActivity<PromoterArticlePresenter>(), PromoterArticleContract.View {


    // mData holds only the latest page reply, while finalData collects every page shown so far and
    // is what item clicks index into.
    private var mData = ArrayList<PromotionArticleBean>()
    private var finalData = ArrayList<PromotionArticleBean>()
    // Stays null until the first page-1 result calls setData.
    private var mAdapter: MPromoteArticleAdapter? = null

    init {
        mPresenter = PromoterArticlePresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun initUI() {
        bar_title.text = "推广文章"
        // BOTH lets the refresh layout be pulled from either end of the list.
        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.direction = RefreshLayoutDirection.BOTH
        setMLayoutStatusView(multipleStatusView)
    }

    // Asks for the given page with a page size of "10" for the user id stored in SPUtils.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getPromoterArticle(SPUtils.getUid(), page, "10")

    }

    override fun startRequest() {
        mPresenter?.getPromoterArticle(SPUtils.getUid(), getPage(), "10")
    }

    override fun click(v: View) {
        if (v.id == R.id.bar_left_image || v.id == R.id.back_button) {
            finish()
        }
    }

    // The full-screen loading view appears only for a refresh, so loading more keeps the current
    // rows visible.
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
        // Already loaded rows take priority over the error views, which appear only when nothing
        // has been loaded yet.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    // Page 1 resets the list and page n appends; for example, if page 2 returns 10 rows, 10 rows
    // become 20, and if page 3 then returns 0, loadFinish runs and the list is left as it is.
    override fun setResultData(data: BaseResponse<ArrayList<PromotionArticleBean>>) {
        mRefreshLayout.setRefreshing(false)
        mData = data.data!!
        if (getPage() == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                // Assumes the adapter built by an earlier page-1 result.
                mAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }

    }

    private fun setData(data: ArrayList<PromotionArticleBean>) {
        val manager = LinearLayoutManager(getMActivity())
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mAdapter = MPromoteArticleAdapter(R.layout.mine_activity_promote_article_item, data)
        common_recycler.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()
        // The index i is taken as a position in finalData, and that article's id is passed to the
        // detail route.
        mAdapter?.setOnItemClickListener { adapter, view, i ->
            getMARouter()
                    .build("/com/MPromoteArticleDetailActivity")
                    .withString("id", finalData[i].id)
                    .navigation()
        }
        }

    }
