/*
 * Implements the IBaseView loading, content and error states for activities by driving
 * mLayoutStatusCLView. The overrides are final, and every call does nothing while that view is
 * null.
 */
package com.xf.activity.base

import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.MultipleStatusCLView

abstract class BaseShortActivity<T: BasePresenter<*>> : BaseActivity<T>(), IBaseView{

    final override fun showLoading() {
        mLayoutStatusCLView?.showLoading()
    }

    final override fun dismissLoading() {
        // Skips showContent only while viewStatus is STATUS_CONTENT.
        if(mLayoutStatusCLView?.viewStatus != MultipleStatusCLView.STATUS_CONTENT) {
            mLayoutStatusCLView?.showContent()
        }
    }

    /**
     * The toast is always shown. ErrorStatus.NETWORK_ERROR selects the no-network screen, and any
     * other code selects the generic error screen.
     */
    final override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if(errorCode == ErrorStatus.NETWORK_ERROR){
            mLayoutStatusCLView?.showNoNetwork()
        }else{
            mLayoutStatusCLView?.showError()
        }
    }
}
