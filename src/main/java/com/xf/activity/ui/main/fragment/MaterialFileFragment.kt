/*
 * Shows a paged two-column staggered grid of DatumBean items loaded through the presenter. A radio
 * group picks a sort code ("1", "2" or "3") and restarts from page 1. Replies arrive in
 * setResultData. A first page replaces finalData and builds a new adapter over it. Later pages
 * append to that same list and notify the adapter, and an empty later page calls loadFinish. The
 * presenter is created and attached in init, so it exists before any load call reaches it.
 */
package com.xf.activity.ui.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.DatumBean
import com.xf.activity.mvp.contract.MaterialFileFragmentContract
import com.xf.activity.mvp.presenter.MaterialFileFragmentPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MaterialFileAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.my_common_recycler_layout.*

class MaterialFileFragment : BaseFragment<MaterialFileFragmentPresenter>(), MaterialFileFragmentContract.View {

    // Java code sees this setter as setId, while Kotlin code writes id_2. getInstance copies its
    // id argument here, and every request passes it as the first argument.
    @set:JvmName("setId")
    var id_2: String = ""
    // Sort code sent with every request. It defaults to "1", which matches rb_home being checked
    // in initUI.
    var sort: String = "1"
    private var mMaterialFileAdapter: MaterialFileAdapter? = null
    // Holds only the most recent page returned by the presenter.
    private var mData: ArrayList<DatumBean> = ArrayList()
    // Accumulates every loaded page and is the same list the adapter was built over, so appending
    // to it and calling notifyDataSetChanged shows new rows without a new adapter.
    private var finalData: ArrayList<DatumBean> = ArrayList()

    init {
        mPresenter = MaterialFileFragmentPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * 懒加载
     */
    override fun lazyLoad() {
        // Page size is passed as the string "20".
        mPresenter?.getDatumIndex(id_2,sort, page, "20")
    }

    /**
     * 获取分页数据
     */
    override fun getPagedData(page: Int) {
        mPresenter?.getDatumIndex(id_2,sort, page, "20")
    }

    override fun getLayoutId(): Int {
        return R.layout.my_common_recycler_layout
    }

    override fun initUI() {
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout

        // Each item gets 5dp on all four sides, so neighbouring cards end up 10dp apart.
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                outRect.left = UtilHelper.dip2px(mActivity, 5f)
                outRect.right = UtilHelper.dip2px(mActivity, 5f)
                outRect.bottom = UtilHelper.dip2px(mActivity, 5f)
                outRect.top = UtilHelper.dip2px(mActivity, 5f)
            }
        })
        // The check is made before the listener is attached, so no callback fires for this initial
        // selection and the first request comes from lazyLoad.
        val rb = rb_home as RadioButton
        rb.isChecked = true
        rg_content.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Each branch resets page to 1, so the reply is treated as a fresh first page and
                // the list is replaced. For example, if the user is on page 3 and taps rb_money,
                // sort becomes "2", page becomes 1, and finalData is cleared when the reply
                // arrives.
                when (checkedId) {
                    R.id.rb_home -> {
                        sort = "1"
                        page = 1
                        getPagedData(page)
                    }
                    R.id.rb_money -> {
                        sort = "2"
                        page = 1
                        getPagedData(page)
                    }
                    R.id.rb_mine -> {
                        sort = "3"
                        page = 1
                        getPagedData(page)
                    }
                }
            }
        })
    }

    override fun initListener() {
    }

    override fun onClick(v: View) {
    }


    // The pull-to-refresh spinner is stopped before the result is handled, whether or not the
    // result is empty.
    override fun setResultData(data: BaseResponse<ArrayList<DatumBean>>) {
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            // A new adapter and layout manager are built on every first page, including after a
            // sort change.
            setData(finalData)

            if (finalData.isEmpty()) {
                //显示空视图
                multipleStatusView?.showEmpty()
            }
        } else {
            // An empty later page marks the end of the data instead of changing the list.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMaterialFileAdapter?.notifyDataSetChanged()
            } else {
                //没有更多数据了
                loadFinish()
            }
        }
    }

    // The click handler indexes the passed list, which is finalData, so positions stay valid after
    // later pages are appended.
    private fun setData(data: ArrayList<DatumBean>) {
        // Two columns, stacked vertically.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        common_recycler.layoutManager = manager
        mMaterialFileAdapter = MaterialFileAdapter(R.layout.main_activity_material_file_item, data)
        common_recycler.adapter = mMaterialFileAdapter
        mMaterialFileAdapter?.removeAllFooterView()
        mMaterialFileAdapter?.setOnItemClickListener { _, _, position ->
                ARouter.getInstance()
                        .build("/com/MaterialFileDatilActivity")
                        .withString("id", data[position].id)
                        .withString("title", data[position].name)
                        .navigation()
        }


    }

    // The full-screen loading view is shown only when isRefresh() is true; otherwise the current
    // content stays visible.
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
        // When rows are already shown, the error only produces a toast and the list stays in
        // place.
        if (finalData.isEmpty()) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showError()
            }
        }
    }

    companion object {

        /**
         * Only id is kept, copied into id_2; the Bundle attached as arguments is left empty.
         */
        fun getInstance(id: String = "", isDaiding: Boolean = false, isFromVip: Boolean = false, type: String = "1"): MaterialFileFragment {
            val fragment = MaterialFileFragment()
            val args = Bundle()
            fragment.arguments = args
            fragment.id_2 = id
            return fragment
        }
    }


}
