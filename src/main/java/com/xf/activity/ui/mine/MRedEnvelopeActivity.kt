/*
 * Shows the user's red-envelopes as a paged list, with a header row that carries the total amount,
 * and links to the record, rule and withdrawal screens. initUI sets up the refresh layout and
 * status view and inflates the header. getPagedData and startRequest then ask the presenter for
 * one page of 10 items for the stored uid. The presenter answers through setRedResultData, which
 * stores the rule link, title and total. On page 1 it rebuilds the list, and on later pages it
 * appends to it. finalData is the one list shared with the adapter, so later pages must be added
 * to it in place.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.RedEnvelopeBean
import com.xf.activity.bean.RedEnvelopeRecordBean
import com.xf.activity.mvp.contract.RedEnvelopeRecordContract
import com.xf.activity.mvp.presenter.RedEnvelopeRecordPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MRedEnvelopAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

class MRedEnvelopeActivity : BaseActivity<RedEnvelopeRecordPresenter>(), RedEnvelopeRecordContract.View {

    // The presenter is created and attached while the activity is constructed, so mPresenter is
    // ready before initUI or any request runs.
    init {
        // 创建presenter并绑定视图
        mPresenter = RedEnvelopeRecordPresenter()
        mPresenter?.attachView(this)
    }

    private var mMRedEnvelopAdapter: MRedEnvelopAdapter? = null
    // mData holds only the most recent page; finalData collects every page shown so far and is the
    // same list object the adapter renders.
    private var mData: ArrayList<RedEnvelopeBean.Data> = arrayListOf()
    private var finalData: ArrayList<RedEnvelopeBean.Data> = arrayListOf()
    // Points into the header view; it is looked up once in initUI and refreshed with the total on
    // every response.
    private var price_text:TextView? = null
    // Both stay null until the first response arrives; click falls back to default text when title
    // is still null.
    private var rule_url: String? = null
    private var title: String? = null

    override fun initUI() {
        //初始化标题栏
        bar_title.text = "我的红包"
        bar_submit.text = "记录"
        //设置刷新控件
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        //初始化multipleStatusView
        mLayoutStatusView = multipleStatusView
        //初始化列表头部
        header = layoutInflater.inflate(R.layout.mine_activity_red_envelope_header, null)
        // The header is inflated without a parent so that setData can attach it to the adapter
        // later.
        price_text = header?.findViewById(R.id.price_text)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getRedEnvelope(SPUtils.getUid(), page, "10")
    }

    // Unlike getPagedData, this reads the current page field instead of taking the page as an
    // argument.
    override fun startRequest() {
        mPresenter?.getRedEnvelope(SPUtils.getUid(), page, "10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.imageView_back, R.id.back_button -> finish()
            R.id.bar_submit -> {
                mARouter.build("/com/MRedEnvelopeRecordActivity").navigation()
            }
            R.id.red_rule -> {
                // The current uid is appended to the rule link, and the share fields are passed as
                // empty strings.
                mARouter.build("/com/CommonWebViewActivity")
                        .withString("url", rule_url + SPUtils.getUid())
                        .withString("shareTitle", "")
                        .withString("shareUrl", "")
                        .withString("shareContent", "")
                        .withString("title", title ?: "红包规则")
                        .navigation()
            }
            R.id.withdraw_button -> {
               mARouter.build("/com/MWithdrawalRedEnvelopeActivity").navigation()
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading state appears only when isRefresh() is true, so loading a later
        // page does not hide rows already shown.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // Rows already on screen stay visible and only the toast reports the failure; the network
        // or generic error page appears only when nothing has loaded yet.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    // Left empty, because this screen only uses the red-envelope response.
    override fun setResultData(data: BaseResponse<ArrayList<RedEnvelopeRecordBean>>) {

    }

    override fun setRedResultData(data: BaseResponse<RedEnvelopeBean>) {
        //结束刷新
        mRefreshLayout.isRefreshing = false
        // 页码等于1则清空finalData里面的数据，否则说明是从第二页开始加载
        mData = data.data.listData ?: arrayListOf()
        saveData("is_binding",data.data.is_binding.toString())
        rule_url = data.data.rule_url
        price_text?.text = data.data.zong_money
        title =data.data.title
        // Example: page 1 with 3 items clears finalData, fills it with 3 and builds a new adapter.
        // Page 2 with 10 items appends them for 13 rows. A later page with 0 items calls
        // loadFinish instead.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMRedEnvelopAdapter?.notifyDataSetChanged()?:throw NullPointerException()
            } else {
                loadFinish()
            }
        }
    }

    // Runs on every page-1 response and replaces the layout manager and adapter, so a refresh
    // starts from a new adapter bound to finalData.
    private fun setData(data: ArrayList<RedEnvelopeBean.Data>) {
        val manager = LinearLayoutManager(mActivity)
        //设置布局管理器,默认vertical
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mMRedEnvelopAdapter = MRedEnvelopAdapter(R.layout.mine_activity_red_envelope_item, data)
        common_recycler.adapter = mMRedEnvelopAdapter
        mMRedEnvelopAdapter?.notifyDataSetChanged()
        header?.let {
            // In Android a view can have only one parent, and adding one that still has a parent
            // throws. After a refresh the header is still inside the old adapter, so it is
            // detached first.
            if (it.parent != null) {
                if (it.parent is ViewGroup) {
                    (it.parent as ViewGroup).removeView(header)
                }
            }
        }
        mMRedEnvelopAdapter?.addHeaderView(header)?:throw  NullPointerException()
    }


    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }
}
