/*
 * Base fragment for list screens, with the same rules as BaseListActivity. The loading and error
 * pages appear only while adapter is null. Subclasses may override all three state methods.
 */
package com.xf.activity.base

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.ToastUtils

abstract class BaseListFragment<T : BasePresenter<*>, A : BaseQuickAdapter<*, *>> : BaseFragment<T>() {
    var adapter: A? = null
        set(value) {
            field = value
        }
    // Java-style accessors that Kotlin callers use; @JvmName keeps them apart from the property accessors
    @JvmName("ktGetAdapter") fun getAdapter() = adapter
    /**
     * Returns the value it was given, so the call can be used as an expression.
     */
    @JvmName("ktSetAdapter") fun setAdapter(value: A?): A? { adapter = value; return value }

    open fun showLoading() {
        // With an adapter already set, the status layout is left as it is.
        if (adapter == null) {
            mLayoutStatusView?.showLoading()
        }
    }

    /**
     * 关闭上拉刷新 下啦加载
     */
    open fun dismissLoading() {
        // view!! throws when the fragment has no view, for example before onCreateView or after
        // onDestroyView.
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout)?.run {
            isRefreshing = false
        }
        // A missing multipleStatusView gives null here, which is not STATUS_CONTENT, so
        // showContent still runs.
        if (view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.viewStatus != MultipleStatusView.STATUS_CONTENT) {
            mLayoutStatusView?.showContent()
        }
    }

    open fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (adapter == null) {
            // NETWORK_ERROR shows the no-network page, and any other code shows the generic error
            // page.
            if (errorCode != ErrorStatus.NETWORK_ERROR) {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
            } else {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
            }
        }
    }
}
