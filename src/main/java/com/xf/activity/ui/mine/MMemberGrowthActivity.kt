/*
 * Shows a paged, pull-to-refresh list of MemberGrowthBean records under sticky headers built from
 * each record's register_time. Requests go through MemberGrowthPresenter with the stored uid, an
 * optional time filter, a page number and a page size of "10". Results come back through
 * setResultData or showError. A first-page result replaces the list, and a later page is appended
 * or ends paging. Picking a time from the calendar icon sets the filter, resets to page 1 and
 * fetches again, so the list is rebuilt under the new filter.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.MemberGrowthBean
import com.xf.activity.iface.ItemSelectListener
import com.xf.activity.mvp.contract.MemberGrowthContract
import com.xf.activity.mvp.presenter.MemberGrowthPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MMemberGrowthAdapter
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

import kotlinx.android.synthetic.main.base_recycler_layout.*

class MMemberGrowthActivity : BaseActivity<MemberGrowthPresenter>(),MemberGrowthContract.View{

    // Created on the first non-empty page-1 result and reused afterwards; until then it is null,
    // which is why the header callbacks check for it.
    private var mMMemberGrowthAdapter: MMemberGrowthAdapter? = null
    private var decoration: PowerfulStickyDecoration? = null
    // The time filter chosen in the selector. It stays null until the user picks one and is passed
    // unchanged with every request, including paging.
    private var time:String?=null
    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "增长详情"
        findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_me_calendar)
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        refreshLayout = mRefreshLayout
        // BOTH enables pull-down refresh as well as pull-up loading of further pages.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = linearLayoutManager
        // The decoration is attached before any adapter exists; its callbacks look the adapter up
        // each time they run, so it works once data arrives.
        setDecoration()
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // The page comes from the paging caller, while startRequest uses the stored current page.
        mPresenter?.getMember(SPUtils.getUid(),time ,page,"10")
    }

    override fun startRequest() {
        mPresenter?.getMember(SPUtils.getUid(),time , getPage(),"10")
    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_back, R.id.back_button->finish()
            R.id.bar_right_image->{
                AddressUtil.timeSelect(this,null,object :ItemSelectListener{
                    override fun itemClick(string: String) {
                        time = string
                        // Resetting to page 1 makes setResultData treat the reply as a first page,
                        // so it replaces the shown list instead of appending to it.
                        setPage(1)
                        mPresenter?.getMember(SPUtils.getUid(),time ,getPage(),"10")
                    }

                })
            }
        }
    }

    // Sticky group headers keyed by each item's register time
    private fun setDecoration() {
        decoration = PowerfulStickyDecoration.Builder
                .init(object : PowerGroupListener {
                    override fun getGroupName(position: Int): String? {
                        // Positions outside the loaded data get a null group name. For example,
                        // with 3 items, position 3 returns null.
                        return if (mMMemberGrowthAdapter != null && mMMemberGrowthAdapter?.data?.size!! > position) {
                            mMMemberGrowthAdapter?.data?.get(position)?.register_time
                        } else {
                            null
                        }
                    }

                    override fun getGroupView(position: Int): View? {
                        if (null == mMMemberGrowthAdapter || mMMemberGrowthAdapter?.data?.size!! <= position) {
                            return null
                        }
                        // The header reuses a growth item layout, fills only the date and hides
                        // the income section.
                        val view = layoutInflater.inflate(R.layout.mine_activity_user_growth_item, null, false)
                        view.findViewById<TextView>(R.id.create_date).text = mMMemberGrowthAdapter?.data?.get(position)?.register_time
                        view.findViewById<LinearLayout>(R.id.income_layout).visibility = View.GONE
                        return view
                    }
                })
                .setGroupHeight(UtilHelper.dip2px(this, 50f))
                .setGroupBackground(Color.parseColor("#48BDFF"))
                .setDivideColor(Color.parseColor("#CCCCCC"))
                .setDivideHeight(UtilHelper.dip2px(this, 0f))
                .setStrongReference(true)
                .build()
        common_recycler.addItemDecoration(decoration!!)
    }

    override fun showLoading() {
        // The full-screen loading view is shown only for a refresh, so loading more pages keeps
        // the current list visible.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network error shows the no-network view; any other error code shows the generic error
        // view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<java.util.ArrayList<MemberGrowthBean>>) {
        // Page 1 with no rows shows the empty view and leaves the adapter untouched. A later page
        // with no rows calls loadFinish, for example when page 3 returns 0 items after two full
        // pages.
        mRefreshLayout.isRefreshing = false
        if (getPage() == 1) {
            if (data.data.isEmpty()) {
                multipleStatusView?.showEmpty()
            } else {
                setData(data.data)
            }
        } else {
            if (data.data.size > 0) {
                // Appends to the adapter created by the earlier page-1 result.
                mMMemberGrowthAdapter!!.addData(data.data)
            } else {
                loadFinish()
            }
        }
    }

    private fun setData(data: java.util.ArrayList<MemberGrowthBean>){
        // The adapter and its click listener are created once; each later call only swaps in the
        // new list through setNewData.
        if (mMMemberGrowthAdapter == null) {
            mMMemberGrowthAdapter = MMemberGrowthAdapter(R.layout.mine_activity_growth_detail_item, data)
            common_recycler.adapter = mMMemberGrowthAdapter
            // A tapped row opens the member detail screen, passing that row's id as "id".
            mMMemberGrowthAdapter?.setOnItemClickListener { adapter, view, position ->
                ARouter.getInstance().build("/com/MMemberDetailActivity")
                        .withString("id",mMMemberGrowthAdapter?.data?.get(position)?.id)
                        .navigation()
            }
        }
        mMMemberGrowthAdapter?.setNewData(data)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    init {
        // Runs at construction, so the presenter is created and attached before initUI or any
        // request uses it.
        mPresenter = MemberGrowthPresenter()
        mPresenter?.attachView(this)
    }
}
