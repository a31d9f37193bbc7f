/*
 * On start, loads two things through NewsPresenter: the group list into groupData, and the first
 * page of messages, 10 at a time, into finalNewsData. Both adapters are built over those same
 * lists. The result callbacks therefore change the lists in place and then notify, rather than
 * passing new data to the adapters. The base class holds page and isRefresh and calls getPagedData
 * for later pages. The click handlers read the same lists by position.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.JPushBean
import com.xf.activity.bean.MsgGroupBeanItem
import com.xf.activity.bean.NewBean
import com.xf.activity.im.ImUtils
import com.xf.activity.jpush.JpushUtil
import com.xf.activity.mvp.contract.NewsContract
import com.xf.activity.mvp.presenter.NewsPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MNewsAdapter
import com.xf.activity.ui.mine.adapter.NewsGroupAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_news.*

import java.util.ArrayList

/**
 * 消息中心: the user's chat groups above the paged list of personal messages. A group opens its
 * chat; a message opens its target the way the same push would.
 */
class MNewsActivity : BaseActivity<NewsPresenter>(), NewsContract.View {
    /**
     * Kept so setResultData can notify the adapter after changing finalNewsData.
     */
    private var mNewsAdapter: MNewsAdapter? = null
    /**
     * Shared with MNewsAdapter, so it must be changed in place, never replaced, or the adapter
     * would keep the old list.
     */
    private val finalNewsData = ArrayList<NewBean>()
    /**
     * Shared the same way with the group adapter; the group click reads from it by position.
     */
    private val groupData = ArrayList<MsgGroupBeanItem>()

    init {
        mPresenter = NewsPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_news
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.m_news), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        // Handing the base class the refresh layout and status view lets its paging drive page and
        // isRefresh here.
        refreshLayout = mRefreshLayout
        mLayoutStatusView = multipleStatusView
        rv_news_group.layoutManager = LinearLayoutManager(this)
        rv_news_group.adapter = NewsGroupAdapter(data = groupData).apply {
            setOnItemClickListener { _, _, position ->
                ImUtils.startConversationGroupActivity(mActivity, groupData[position].gid, groupData[position].name)
            }
        }
        common_recycler.layoutManager = LinearLayoutManager(this)
        mNewsAdapter = MNewsAdapter(R.layout.mine_news_item, finalNewsData)
        mNewsAdapter?.setOnItemClickListener { _, _, position ->
            val item = finalNewsData[position]
            JpushUtil.jumpToActivity(JPushBean(jumpContent = item.jumpContent, jumpId = item.JumpId, JumpTime = item.jumpTime,
                    JumpTitle = item.jumpTitle, jumpType = item.jumpType, jumpUrl = item.JumpUrl, course_position = item.course_position))
        }
        common_recycler.adapter = mNewsAdapter
    }

    override fun startRequest() {
        // Groups load only here and are not paged; only the message request uses page.
        mPresenter?.myGroup()
        mPresenter?.getNews(SPUtils.getUid(), page, "10")
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Later pages come through here, and the group list is not fetched again.
        mPresenter?.getNews(SPUtils.getUid(), page, "10")
    }

    override fun showLoading() {
        // The full-screen loading view shows only during a refresh, so loading another page keeps
        // the list on screen.
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network failures get the no-network view; any other code shows the generic error.
        if (errorCode == ErrorStatus.NETWORK_ERROR)
            multipleStatusView?.showNoNetwork()
        else
            multipleStatusView?.showError()
    }

    /** Page 1 replaces the list, later pages append; an empty later page ends loading. */
    override fun setResultData(data: BaseResponse<ArrayList<NewBean>>) {
        // Stops the pull-to-refresh spinner on every reply, including an empty last page.
        mRefreshLayout.isRefreshing = false
        if (page == 1) {
            finalNewsData.clear()
            finalNewsData.addAll(data.data)
            // Only an empty first page shows the empty view.
            if (finalNewsData.isEmpty()) multipleStatusView?.showEmpty()
        } else if (data.data.isNotEmpty()) {
            finalNewsData.addAll(data.data)
        } else {
            loadFinish()
        }
        // One full notify covers all three cases, because the adapter reads finalNewsData
        // directly.
        mNewsAdapter?.notifyDataSetChanged()
    }

    override fun setGroupData(data: BaseResponse<ArrayList<MsgGroupBeanItem>>) {
        // The group list is replaced whole on each reply, so a repeated start does not duplicate
        // groups.
        groupData.clear()
        groupData.addAll(data.data)
        rv_news_group.adapter?.notifyDataSetChanged()
    }

    override fun click(v: View) {
    }
}
