/*
 * Shows a vertical, paged list of PapersListItemBean items fetched with getPapersList(id_2, page,
 * "20"). Replies arrive in setPapersListData. A first page clears finalData, refills it and builds
 * a new adapter over it. Later pages append to that list and notify the adapter. When a later page
 * comes back empty, loadFinish is called and a slogan footer is added once, but only if the list
 * has rows. Tapping a row routes to a detail screen with that row's id.
 */
package com.xf.activity.ui.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.PapersListItemBean
import com.xf.activity.mvp.contract.PapersListContract
import com.xf.activity.mvp.presenter.PapersListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.PapersListAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout.*

class PapersListFragment : BaseFragment<PapersListPresenter>(), PapersListContract.View {

    // The setter is exposed to Java as setId. getInstance stores its id argument here, and every
    // request sends it.
    @set:JvmName("setId")
    var id_2: String = ""
    private var mPapersListAdapter: PapersListAdapter? = null
    private var mData: ArrayList<PapersListItemBean> = ArrayList()
    // This is the same list the adapter holds, so additions here appear after
    // notifyDataSetChanged.
    private var finalData: ArrayList<PapersListItemBean> = ArrayList()

    init {
        mPresenter = PapersListPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * 懒加载
     */
    override fun lazyLoad() {
        // Uses the same request as getPagedData, with the current page and a page size of "20".
        mPresenter?.getPapersList(id_2, page, "20")
    }

    /**
     * 获取分页数据
     */
    override fun getPagedData(page: Int) {
        mPresenter?.getPapersList(id_2, page, "20")
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initUI() {
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout

        // Rows get 16dp on the left, right and bottom, and only the first row gets 16dp on top, so
        // rows are separated by 16dp rather than 32dp.
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                outRect.left = UtilHelper.dip2px(mActivity, 16f)
                outRect.right = UtilHelper.dip2px(mActivity, 16f)
                outRect.bottom = UtilHelper.dip2px(mActivity, 16f)

                if (itemPosition == 0) {
                    outRect.top = UtilHelper.dip2px(mActivity, 16f)
                }
            }
        })
    }

    override fun initListener() {
    }

    override fun onClick(v: View) {
    }


    override fun setPapersListData(data: BaseResponse<ArrayList<PapersListItemBean>>) {
        // The spinner stops before the page is handled, whether or not the reply is empty.
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            // Every first page, including a pull-to-refresh, builds a new adapter, and setData
            // removes any earlier footer.
            setData(finalData)

            if (finalData.isEmpty()) {
                //显示空视图
                multipleStatusView?.showEmpty()

            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mPapersListAdapter?.notifyDataSetChanged()

            } else {
                //没有更多数据了
                loadFinish()
                // The footer is added only when the adapter exists, has no footer yet and holds
                // data. Repeated empty pages therefore never stack footers, and an empty list
                // never gets one.
                if (mPapersListAdapter != null && mPapersListAdapter?.footerLayoutCount == 0 && !mPapersListAdapter?.data.isNullOrEmpty()) {
                    mPapersListAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 0f))
                }
            }
        }
    }

    // The full-screen loading view appears only when isRefresh() is true, so rows already on
    // screen stay visible otherwise.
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
        // If rows are already shown, the error only produces a toast.
        if (finalData.isEmpty()) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showError()
            }
        }
    }

    private fun setData(data: ArrayList<PapersListItemBean>) {

        val manager = LinearLayoutManager(mActivity)
        // Vertical orientation matches the top-offset rule in the item decoration, which treats
        // position 0 as the topmost row.
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mPapersListAdapter = PapersListAdapter(R.layout.main_activity_papers_list_item, data, false)
        common_recycler.adapter = mPapersListAdapter
        mPapersListAdapter?.removeAllFooterView()
        mPapersListAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                // The id is read from finalData by position; this works because it is the list the
                // adapter was built over.
                mARouter.build("/com/FActiveNewDetailActivity")
                        .withString("id", finalData[position].id)
                        .navigation()
            }
        }

    }

    companion object {

        /**
         * Only id is used, stored into id_2; the other parameters are not read, and the Bundle
         * stays empty.
         */
        fun getInstance(id: String = "", isDaiding: Boolean = false, isFromVip: Boolean = false, type: String = "1"): PapersListFragment {
            val fragment = PapersListFragment()
            val args = Bundle()
            fragment.arguments = args
            fragment.id_2 = id
            return fragment
        }
    }


}
