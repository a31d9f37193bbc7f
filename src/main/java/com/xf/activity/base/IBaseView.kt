/*
 * Callbacks a screen implements so that presenters can toggle loading and report errors.
 */
package com.xf.activity.base

interface IBaseView {

    fun showLoading()

    fun dismissLoading()

    fun showError(errorMsg: String, errorCode: Int)

}
