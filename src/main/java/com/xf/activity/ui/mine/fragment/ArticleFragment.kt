/*
 * Shows a paged list of the user's articles in a recycler view and handles opening, re-editing and
 * deleting them. Pages are requested from MineArticlePresenter with the uid, the stored "dUid"
 * value, the page number and a page size of "10". Results come back through setResultData: page 1
 * rebuilds the adapter over finalData, and later pages are appended to it. A delete tap stores
 * currentPosition before asking the presenter to delete, so setDelResultData knows which row to
 * drop. A saved "refArticle" flag triggers a reload when the fragment starts.
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.MineArticleBean
import com.xf.activity.mvp.contract.MineArticleContract
import com.xf.activity.mvp.presenter.MineArticlePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MArticleAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.common_recycler_layout.*

class ArticleFragment : BaseFragment<MineArticlePresenter>(), MineArticleContract.View {


    override fun initUI() {
        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.direction = RefreshLayoutDirection.BOTTOM
        mLayoutStatusView = multipleStatusView
    }


    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // The page size is passed as the string "10", not a number.
        mPresenter?.getMneArticle(uid, getData("dUid"), page, "10")
    }

    override fun lazyLoad() {
        // Uses the page value currently held by the base class, so a lazy load repeats whatever
        // page is current.
        mPresenter?.getMneArticle(uid, getData("dUid"), page, "10")
    }

    override fun onStart() {
        super.onStart()
        // Reloads once when the flag is "true", then resets it to "false" so later starts do not
        // reload again.
        if (getData("refArticle") == "true") {
            lazyLoad()
            saveData("refArticle", "false")
        }
    }

    // Stays -1 until a child click sets it; setDelResultData indexes finalData with this value.
    var currentPosition = -1

    private var mMArticleAdapter: MArticleAdapter? = null

    private var mData: ArrayList<MineArticleBean.College> = ArrayList()

    var finalData = ArrayList<MineArticleBean.College>();


    override fun showLoading() {
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }


    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }


    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR)
            multipleStatusView?.showNoNetwork()
        else
            multipleStatusView?.showError()
    }

    override fun setDelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        if (finalData.size > 0) {
            // Removes the row that was tapped for deletion and rebinds the rows after it. For
            // example, with 5 items and index 1 deleted, 4 remain and the range is (1, 3).
            finalData.remove(finalData[currentPosition])
            mMArticleAdapter?.notifyItemRemoved(currentPosition)
            mMArticleAdapter?.notifyItemRangeChanged(currentPosition, finalData.size - currentPosition)
            if (finalData.isEmpty()) {
                multipleStatusView?.showEmpty()
            }

        }
    }

    override fun setResultData(data: BaseResponse<MineArticleBean>) {
        mRefreshLayout.isRefreshing = false
        // The `!!` throws if the response has no college list.
        mData = data.data.college!!
        // Page 1 replaces the whole list and creates a new adapter. A later page with items is
        // appended and the adapter refreshed. An empty later page calls loadFinish(false) instead.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size == 0) {
                multipleStatusView?.showEmpty()
                // When the list shown is the user's own (uid matches "dUid"), an empty result
                // shows a prompt that opens the article editor; otherwise the prompt is hidden.
                if (uid == getData("dUid")) {
                    go_layout.visibility = View.VISIBLE
                    no_data_text?.text = "你还没发表文章呢"
                    go_layout?.setOnClickListener {
                        mARouter.build("/com/FArticleCreateActivity").navigation()
                    }
                } else {
                    ViewUtils.visibility(false, no_data_text, go_layout)
                }
            }
        } else if (mData.size > 0) {
            finalData.addAll(mData)
            mMArticleAdapter?.notifyDataSetChanged()
        } else {
            loadFinish(false)
        }
    }

    private fun setData(fData: ArrayList<MineArticleBean.College>) {
        val manager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = manager
        mMArticleAdapter = MArticleAdapter(R.layout.fragment_mine_article_item, fData);
        common_recycler.adapter = mMArticleAdapter;
        // Reads the tapped item from finalData at adapter index i, so finalData and the adapter's
        // rows must stay in the same order.
        mMArticleAdapter?.setOnItemClickListener { adapter, view, i ->
            // status "2": under review, "3": review failed; anything else opens the detail page
            when (finalData[i].status) {

                "2" -> {
                    ToastUtils.showCustomToast("正在审核中。。。")
                    return@setOnItemClickListener
                }
                "3" -> {
                    // The `!!` on reason throws if a failed article has no reason. Confirming
                    // opens the editor with that article's id.
                    UtilHelper.delDialog(mActivity, "审核失败", finalData[i].reason!!, "取消", "再次编辑", object : UtilHelper.DialogClickListener {
                        override fun confirm() {
                            mARouter.build("/com/FArticleCreateActivity").withString("id", finalData[i].id).navigation()
                        }
                    })
                    return@setOnItemClickListener
                }
            }
            mARouter.build("/com/FArticleDetailActivity").withString("id", finalData[i].id).navigation()
        }
        mMArticleAdapter?.setOnItemChildClickListener { adapter, view, i ->
            currentPosition = i;
            when (view.id) {
                R.id.delete_btn -> {
                    UtilHelper.delDialog(mActivity, "删除文章", "您确认要删除这篇文章吗？", "再想想", "确认", object : UtilHelper.DialogClickListener {
                        override fun confirm() {
                            mPresenter?.delArticle(uid, finalData[i].id!!, "2")
                        }
                    })

                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {
    }

    init {
        // The presenter is created and attached when the fragment is constructed, before any
        // lifecycle callback can request data.
        mPresenter = MineArticlePresenter()
        mPresenter?.attachView(this)
    }


    companion object {
        fun getInstance(title: String): ArticleFragment {
            val fragment = ArticleFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

}
