/*
 * Shows a paged list of knowledge entries, with pull-to-refresh and paging provided by
 * BaseListActivity. startRequest resets page to 1, getPagedData fetches later pages, and
 * setListResultData either replaces the adapter data for page 1 or appends later pages. EventBus
 * events keep the list in step with other screens: a refresh event reloads it, a top event moves
 * an entry to the front, and a delete event removes it. Tapping an item opens the detail route
 * with its kid, and bar_submit opens the create screen.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.KnowledgeListBean
import com.xf.activity.bean.event.KnowLedgeDelEvent
import com.xf.activity.bean.event.KnowLedgeListRefreshEvent
import com.xf.activity.bean.event.KnowLedgeListTopEvent
import com.xf.activity.mvp.presenter.KnowledgeListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.KnowLedgeListAdapter
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MKnowLedgeListActivity : BaseListActivity<KnowledgeListPresenter, KnowLedgeListAdapter>(), BaseListContract.View<List<KnowledgeListBean>> {

    init {
        mPresenter = KnowledgeListPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_title_layout
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        initDefaultTitle(getString(R.string.knowledge), R.color.white, true,
            R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
        findViewById<TextView>(R.id.bar_submit).setText(R.string.m_add)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKnowLedgeListRefreshEvent(knowLedgeListRefreshEvent: KnowLedgeListRefreshEvent) {
        if (knowLedgeListRefreshEvent.refresh) {
            startRequest()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKnowLedgeListTopEvent(knowLedgeListTopEvent: KnowLedgeListTopEvent) {
        // Searches by kid; the matching entry gets the new is_top value and is moved to position
        // 0. break stops after the first match because remove shifts the later indices.
        for (i in 0 until getAdapter()!!.data.size) {
            if (getAdapter()!!.data[i].kid == knowLedgeListTopEvent.kid) {
                getAdapter()!!.data[i].is_top = knowLedgeListTopEvent.is_top
                // The item is kept before removal so the same object can be inserted at position
                // 0.
                var dataBean = getAdapter()!!.data[i]
                getAdapter()!!.remove(i)//移除
                getAdapter()!!.addData(0, dataBean)//把置顶的添加在第一个
                break


            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKnowLedgeDelEvent(knowLedgeDelEvent: KnowLedgeDelEvent) {
        // Removes only the first entry whose kid matches; if no entry matches, the list is left
        // unchanged.
        for (i in 0 until getAdapter()!!.data.size) {
            if (getAdapter()!!.data[i].kid == knowLedgeDelEvent.kid) {
                getAdapter()!!.remove(i)
                break
            }
        }
    }

    override fun getPagedData(page: Int) {
        // The superclass step runs before the presenter is asked for the given page.
        super.getPagedData(page)
        mPresenter?.getList(page)
    }

    override fun startRequest() {
        // Resetting page makes setListResultData treat the response as a fresh first page.
        page = 1
        mPresenter?.getList(page)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_submit -> {
                ARouter.getInstance().build("/com/MKnowLedgeCreateActivity").navigation()
            }
        }
    }

    override fun setListResultData(data: BaseResponse<List<KnowledgeListBean>>) {
        if(page==1){
            // An empty or null first page shows the empty state and leaves the adapter untouched.
            if ((data.data as Collection<*>?).isNullOrEmpty()) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                TvUtils.create().addSsb("当前知识库暂无内容\n赶快点击右上角“").addSsbBold("添加", mActivity!!.resources.getColor(R.color.c_33)).addSsb("”发布你的文章吧！")
                return
            }
            // The adapter and its click listener are created on the first non-empty first page;
            // later first pages swap in the new data with setNewData.
            if (getAdapter() == null) {
                findViewById<RecyclerView>(R.id.common_recycler)?.adapter = setAdapter(KnowLedgeListAdapter(data.data as MutableList<KnowledgeListBean>))
                // The kid is read from the adapter's current data at tap time, so it stays correct
                // after entries are reordered or removed.
                getAdapter()?.setOnItemClickListener { adapter, view, position ->
                    ARouter.getInstance().build("/com/MKnowLedgeDetailActivity").withString("kid", getAdapter()!!.data[position].kid)
                        .navigation()
                }
            } else {
                getAdapter()?.setNewData(data.data as MutableList<KnowledgeListBean>)
            }
        }else{
            // Later pages are appended; an empty or null later page calls loadFinish instead.
            if (!(data.data as Collection<*>?).isNullOrEmpty()) {
                getAdapter()?.addData(data.data as Collection<KnowledgeListBean>)
            } else {
                loadFinish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initUI.
        UtilHelper.unregisterEventBus(this)
    }
}
