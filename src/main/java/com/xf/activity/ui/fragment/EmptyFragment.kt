/*
 * Inflates the fragment_empty layout and nothing more: the WeChat pay result, the loading and
 * error callbacks, and every lifecycle hook from the base class are all empty. It shows no data
 * and reacts to no input.
 */
package com.xf.activity.ui.fragment

import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.EmptyContract
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.WxPayBean
import com.xf.activity.retrofit.BaseResponse

class EmptyFragment : BaseFragment<EmptyPresenter>(), EmptyContract.View {

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun lazyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_empty
    }

    companion object {
        /**
         * Returns a bare instance with no arguments and no fields set.
         */
        fun getInstance(): EmptyFragment {
            return EmptyFragment()
        }
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
    }

    override fun initUI() {
    }
}
