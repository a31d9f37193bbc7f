/*
 * Shows a paged list of activity items for one list type. Pages are loaded through
 * ActiveReportListPresenter and shown with ActiveListAdapter. The type is set by newInstance and
 * passed to every presenter request and to the adapter. Page 1 either replaces the list or shows
 * the empty state. Later pages are appended, or end loading when empty. While its view exists, the
 * fragment listens on EventBus for ActiveReportRefreshEvent and reloads from page 1.
 */
package com.xf.activity.ui.active.fragment

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseListFragment
import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.bean.event.ActiveReportRefreshEvent
import com.xf.activity.mvp.presenter.ActiveReportListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.ActiveListAdapter
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 活动列表
 */
class ActiveReportListFragment : BaseListFragment<ActiveReportListPresenter, ActiveListAdapter>(),
        BaseListContract.View<List<ActiveNewBean.Koubei>> {

    /**
     * Stays 2 unless newInstance sets it, and is passed to both the presenter and the adapter; in
     * the adapter, values 1 to 4 pick the button label and click route.
     */
    private var type = 2

    /**
     * The presenter is created and attached when the fragment is constructed, so it is ready
     * before initUI or lazyLoad runs.
     */
    init {
        mPresenter = ActiveReportListPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * MAIN thread mode runs the reload on the UI thread; events with isRefresh false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveReportRefreshEvent(event: ActiveReportRefreshEvent) {
        //刷新列表
        if (event.isRefresh) {
            lazyLoad()
        }
    }

    override fun initUI() {
        // Registered here and unregistered in onDestroyView, so refresh events only arrive while
        // the view exists.
        EventBus.getDefault().register(this)
        initDefaultRefreshLayout()
        view!!.findViewById<RecyclerView>(R.id.common_recycler)
                .addItemDecoration(object : RecyclerView.ItemDecoration() {
                    // Every item gets 16dp left, right and bottom insets, and only position 0 also
                    // gets 16dp on top, so the gap between two items is 16dp, not 32dp.
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0) {
                            outRect.top = UtilHelper.dip2px(context, 16f)
                        }
                        outRect.bottom = UtilHelper.dip2px(context, 16f)
                        outRect.right = UtilHelper.dip2px(context, 16f)
                        outRect.left = UtilHelper.dip2px(context, 16f)
                    }
                })
    }

    override fun onClick(v: View?) {
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getMyTaskList(type, page)
    }


    /**
     * Resetting page to 1 makes setListResultData treat the response as a fresh list instead of
     * appending it.
     */
    override fun lazyLoad() {
        //这里做了个数据初始化
        page = 1
        mPresenter?.getMyTaskList(type, page)
    }

    override fun setListResultData(data: BaseResponse<List<ActiveNewBean.Koubei>>) {
        ViewUtils.visibility(view!!.findViewById<RecyclerView>(R.id.common_recycler), true)
        // On page 1, an empty or null result hides the list and shows the empty view, the first
        // result creates the adapter, and later page-1 results replace its data through
        // setNewData.
        if (page == 1) {
            if (data.data == null || (data.data as Collection<*>).isEmpty()) {
                //数据为空 显示空页面
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                ViewUtils.visibility(view!!.findViewById<RecyclerView>(R.id.common_recycler), false)
            } else {
                if (adapter == null) {
                    // type is handed on so each row shows the label and click destination for this
                    // list.
                    adapter = ActiveListAdapter(R.layout.fragment_main_active_item, data.data as MutableList<ActiveNewBean.Koubei>?, type = type)
                    view!!.findViewById<RecyclerView>(R.id.common_recycler)?.adapter = adapter
                } else {
                    adapter?.setNewData(data.data as MutableList<ActiveNewBean.Koubei>?)
                }
            }
        } else {
            // On later pages, an empty result calls loadFinish to stop further loading; otherwise
            // the rows are appended.
            if (data.data == null || (data.data as Collection<*>).isEmpty()) {
                //数据为空
                loadFinish()
            } else {
                adapter?.addData(data.data as MutableList<ActiveNewBean.Koubei>)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initListener() {

    }

    companion object {
        fun newInstance(type: Int): ActiveReportListFragment {
            val fragment = ActiveReportListFragment()
            fragment.type = type
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UtilHelper.unregisterEventBus(this)
    }
}
