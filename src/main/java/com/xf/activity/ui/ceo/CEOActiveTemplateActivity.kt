/*
 * Shows activity templates in a two-column grid with pull-down refresh and load-more, requesting
 * pages from the presenter. setResultData handles each page: page 1 rebuilds the adapter over
 * finalData, while later pages are appended to finalData and the same adapter is notified. Tapping
 * a cell opens the template's detail page, using the id from finalData. The loading, empty, error
 * and no-network states appear in multipleStatusView only while refreshing or while no items are
 * shown.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CeoMineActiveBean
import com.xf.activity.mvp.contract.CEOActiveTemplateContract
import com.xf.activity.mvp.presenter.CEOActiveTemplatePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.ceo.adapter.CeoActiveTemplateAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.base_recycler_layout.*

/**
 * 选择活动模板页面
 *
 */
class CEOActiveTemplateActivity : BaseActivity<CEOActiveTemplatePresenter>(), CEOActiveTemplateContract.View {

    // mData holds only the latest page received. finalData accumulates all pages and is the list
    // handed to the adapter on page 1.
    private var mCeoActiveTemplateAdapter: CeoActiveTemplateAdapter? = null
    private var mData = ArrayList<CeoMineActiveBean>()
    private var finalData = ArrayList<CeoMineActiveBean>()

    init {
        mPresenter = CEOActiveTemplatePresenter()
        mPresenter?.attachView(this)
    }

    // Sets a red title bar with white text and sizes status_bar_view to the status-bar height, to
    // match full-screen mode.
    override fun initUI() {
        back_button.setImageResource(R.mipmap.icon_left_white)
        status_bar_view.visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(status_bar_view, mActivity)
        action_bar.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        status_bar_view.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        bar_title.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_submit.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_title.text = getString(R.string.ceo_select_template)
        setMLayoutStatusView(multipleStatusView)
        setRefreshLayout(mRefreshLayout)
        // BOTH enables both pull-to-refresh and load-more.
        mRefreshLayout.direction = RefreshLayoutDirection.BOTH
        // The span count of 2 must match the GridLayoutManager's 2 columns below.
        common_recycler.addItemDecoration(GridSpacingItemDecoration(2, 30, true))
        val layoutManager = GridLayoutManager(mActivity, 2)
        common_recycler.layoutManager = layoutManager
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // The same "10" argument is sent on every request; only the page changes.
        mPresenter?.getActiveTemplate("10", page)

    }

    override fun startRequest() {
        mPresenter?.getActiveTemplate("10", getPage())
    }

    override fun click(v: View) {
        if (v.id==R.id.back_button)
            finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun setResultData(data: BaseResponse<ArrayList<CeoMineActiveBean>>) {
        // The refresh indicator is stopped for every result, before the page branches.
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        // On page 1 the list is rebuilt from scratch, and the empty view shows if nothing came
        // back.
        if (getPage() == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // Example: finalData holds 8 items and page 2 brings 8 more, so it grows to 16 and the
            // adapter is notified.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mCeoActiveTemplateAdapter?.notifyDataSetChanged()
            } else {
                // An empty later page ends load-more. The slogan footer is added only when items
                // exist and no footer is present yet, so repeated empty pages add it once.
                loadFinish()
                if (mCeoActiveTemplateAdapter?.data != null && mCeoActiveTemplateAdapter?.data?.isNotEmpty()!! && mCeoActiveTemplateAdapter?.footerLayoutCount == 0) {
                    mCeoActiveTemplateAdapter?.addFooterView(
                            UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 12f)
                    )
                }
            }
        }
    }

    // Every call creates a new adapter and click listener. The listener indexes finalData at click
    // time and passes the template id as a string with flag "2".
    fun setData(data: ArrayList<CeoMineActiveBean>) {
        data?.let {
            mCeoActiveTemplateAdapter = CeoActiveTemplateAdapter(R.layout.ceo_mine_active_template_item, it)
            common_recycler.adapter = mCeoActiveTemplateAdapter
            mCeoActiveTemplateAdapter?.notifyDataSetChanged()
            mCeoActiveTemplateAdapter?.setOnItemClickListener { _, _, i ->
                mARouter.build("/com/CeoActiveTemplateDetailActivity").withString("id", finalData[i].id.toString())
                        .withString("flag", "2").navigation()

            }
        }
    }

    // The full loading view shows only during a refresh, so load-more does not cover the existing
    // list.
    override fun showLoading() {
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    // A toast shows for every error, but the status view changes only when no items are shown:
    // NETWORK_ERROR gives the no-network view, and any other code gives the error view.
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (finalData.size <= 0) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else
                multipleStatusView?.showError()
        }
    }

    // Full-screen mode is on; initUI colours status_bar_view red to fill the status-bar area.
    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun isUserLightMode(): Boolean {
        return false
    }
}
