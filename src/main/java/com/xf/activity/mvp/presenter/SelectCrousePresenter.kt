/*
 * Presenter for the SelectCrouseContract view; its getClassify override sends no request and
 * reports nothing.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.SelectCrouseContract

class SelectCrousePresenter : BasePresenter<SelectCrouseContract.View>(), SelectCrouseContract.Presenter {
    override fun getClassify(fid: String) {
    }
}
