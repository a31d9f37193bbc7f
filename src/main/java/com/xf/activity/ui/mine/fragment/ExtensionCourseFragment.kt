/*
 * Shows a paged list of promoted items in one RecyclerView, loading each page through the
 * presenter and drawing it with one of two adapters chosen by type. The presenter is created and
 * attached when the fragment is constructed. lazyLoad and getPagedData both call extendCourseList
 * with the stored uid, type and page, and the presenter answers through setResultData, showError
 * and the loading callbacks. finalData is the list shared by the adapter, the click handlers and
 * the error check: page 1 replaces its contents and rebuilds the adapter, while later pages are
 * appended in place.
 */
package com.xf.activity.ui.mine.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.ExtendCourseBean
import com.xf.activity.mvp.contract.ExtensionCourseFragmentContract
import com.xf.activity.mvp.presenter.ExtensionCourseFragmentPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ExtensionCourseAdapter
import com.xf.activity.ui.adapter.ExtensionLiveAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.common_recycler_layout.*

/**
 * @desc  推广的课程、资料、直播课 fragment
 */
class ExtensionCourseFragment : BaseFragment<ExtensionCourseFragmentPresenter>(), ExtensionCourseFragmentContract.View {

    // setData creates only one of these two adapters, chosen by type, and the other stays null, so
    // the safe calls in setResultData notify only the adapter in use.
    private var mExtensionCourseAdapter: ExtensionCourseAdapter? = null
    private var mExtensionLiveAdapter: ExtensionLiveAdapter? = null
    var type: String = "" //23 直播课
    // Holds only the most recent page from the server and is replaced on every response.
    private var mData = ArrayList<ExtendCourseBean>()
    // Accumulates every loaded page. setData hands this same instance to the adapter, so addAll
    // followed by notifyDataSetChanged is enough to show a new page.
    private var finalData = ArrayList<ExtendCourseBean>()

    companion object {
        fun getInstance(type: String = ""): ExtensionCourseFragment {
            val fragment = ExtensionCourseFragment()
            // The key "type" must match the one onCreate reads back.
            fragment.arguments = Bundle().apply { putString("type", type) }
            // The type is kept in a field and in the arguments Bundle, which onCreate reads back when
            // the system recreates the fragment; it chooses the request filter and the adapter in setData.
            fragment.type = type
            return fragment
        }
    }

    init {
        // The presenter is attached at construction, before any lifecycle callback can start a
        // request.
        mPresenter = ExtensionCourseFragmentPresenter()
        mPresenter?.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or no "type" entry, the value already in the field is kept.
        arguments?.getString("type")?.let { type = it }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initUI() {
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        shareDialog = ShareDialog.getInstance()
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
            }
        })
    }

    override fun initListener() {
    }

    /** 懒加载 */
    override fun lazyLoad() {
        // The first load and later page loads send the same request, and they differ only by the
        // page value held in the base class.
        mPresenter?.extendCourseList(SPUtils.uid, type, page)
    }

    override fun getPagedData(page: Int) {
        mPresenter?.extendCourseList(SPUtils.uid, type, page)
    }

    override fun setResultData(data: BaseResponse<ArrayList<ExtendCourseBean>>) {

        // The refresh indicator is stopped for every response, including responses for later
        // pages.
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        // Worked example: page 1 returns 10 items, so finalData is cleared, holds 10, and a new
        // adapter is built. Page 2 returns 10 more, so finalData holds 20 and the adapter is
        // notified. Page 3 returns none, so loadFinish runs and the list is left unchanged.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            // The empty view is shown only after the adapter has been set up with the empty list.
            if (finalData.isEmpty())
                multipleStatusView?.showEmpty()
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mExtensionCourseAdapter?.notifyDataSetChanged()
                mExtensionLiveAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    private fun setData(data: ArrayList<ExtendCourseBean>) {

        // Each first-page result installs a new layout manager and adapter, so a refresh replaces
        // the earlier adapter and its listeners.
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        // Type "23" uses the live adapter. Every other type uses the course adapter, which also
        // receives type.
        if (type == "23") {          //直播课
            mExtensionLiveAdapter = ExtensionLiveAdapter(R.layout.mine_activity_course_live_item, data)
            common_recycler.adapter = mExtensionLiveAdapter
            mExtensionLiveAdapter?.removeAllFooterView()
            // Here data is finalData itself, so the index i matches the adapter position even
            // after more pages are added.
            mExtensionLiveAdapter?.setOnItemClickListener { _, _, i ->
                ARouter.getInstance().build("/com/LiveDescDetailActivity").withString("liveId", data[i].id).navigation()
            }
            mExtensionLiveAdapter?.setOnItemChildClickListener { _, view, i ->      //分享直播
                if (view.id == R.id.money_text) {
                    // Live items use title as the share heading, while course items at the
                    // matching call below use name.
                    shareDialog?.share(mActivity, finalData[i].shareUrl!!, finalData[i].shareUrl!!, finalData[i].img!!, finalData[i].title!!, finalData[i].shareWord!!, -1, umShareListener, type = 2)
                    shareDialog?.showAsDropDown(common_recycler, Gravity.CENTER, 0, 0)
                }
            }
        } else {    //其他
            mExtensionCourseAdapter = ExtensionCourseAdapter(R.layout.mine_activity_promote_money_item, data, type)
            common_recycler.adapter = mExtensionCourseAdapter
            mExtensionCourseAdapter?.removeAllFooterView()
            mExtensionCourseAdapter?.setOnItemClickListener { _, _, i ->
                toActivity(data, i)
            }
            mExtensionCourseAdapter?.setOnItemChildClickListener { _, view, i ->            //分享课程
                if (view.id == R.id.money_text) {
                    shareDialog?.share(mActivity, finalData[i].shareUrl!!, finalData[i].shareUrl!!, finalData[i].img!!, finalData[i].name!!, finalData[i].shareWord!!, -1, umShareListener, type = 2)
                    shareDialog?.showAsDropDown(common_recycler, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    private fun toActivity(data: ArrayList<ExtendCourseBean>, position: Int) {
        // Taps on items whose type is not "4", "6" or "32" do nothing.
        when (type) {
            "4" -> IntentUtil.toVideoDetail(finalData[position].cid, finalData[position].course_position)
            "6" -> ARouter.getInstance().build("/com/FActiveNewDetailActivity")
                    .withString("id", data[position].id)
                    .withString("title", data[position].name)
                    .navigation()
            "32" -> ARouter.getInstance().build("/com/MaterialFileDatilActivity")
                    .withString("id", data[position].id)
                    .withString("title", data[position].name)
                    .navigation()
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only while isRefresh is set, so loading more pages
        // does not hide the list.
        if (isRefresh) multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // The error or no-network view replaces the list only when nothing has loaded yet. When
        // items are already shown, only the toast appears.
        if (finalData.isEmpty()) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showError()
            }
        }
    }

    override fun onClick(v: View?) {
    }
}
