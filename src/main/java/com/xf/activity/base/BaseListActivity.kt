/*
 * Base activity for list screens. The loading and error pages in the status layout appear only
 * while adapter is null, and dismissLoading stops the refresh spinner and returns the status
 * layout to content.
 */
package com.xf.activity.base

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.ToastUtils

abstract class BaseListActivity<T : BasePresenter<*>, A : BaseQuickAdapter<*, *>> : BaseActivity<T>() {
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

    fun showLoading() {
        // With an adapter already set, the status layout is left as it is.
        if (adapter == null) {
            mLayoutStatusView?.showLoading()
        }
    }

    /**
     * 关闭上拉刷新 下啦加载
     */
    fun dismissLoading() {
        // Layouts without a view of id mRefreshLayout skip this step.
        findViewById<RefreshLayout>(R.id.mRefreshLayout)?.run {
            isRefreshing = false
        }

        // If multipleStatusView is not found, the status read is null, which is not
        // STATUS_CONTENT, so showContent still runs on mLayoutStatusView.
        if (findViewById<MultipleStatusView>(R.id.multipleStatusView)?.viewStatus != MultipleStatusView.STATUS_CONTENT) {
            mLayoutStatusView?.showContent()
        }
    }

    open fun showError(errorMsg: String, errorCode: Int) {
        // The toast is shown whether or not an adapter is set.
        ToastUtils.showCustomToast(errorMsg)
        if (adapter == null) {
            // NETWORK_ERROR shows the no-network page, and every other code shows the generic
            // error page.
            if (errorCode != ErrorStatus.NETWORK_ERROR) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
            } else {
                findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
            }
        }
    }
}
