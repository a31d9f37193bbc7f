/*
 * Binds a presenter to its view: attachView comes before any use, and detachView ends that
 * binding.
 */
package com.xf.activity.base

interface IPresenter<in V : IBaseView> {

    fun attachView(mRootView: V)

    fun detachView()

}
