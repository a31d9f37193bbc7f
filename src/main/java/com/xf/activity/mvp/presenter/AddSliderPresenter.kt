/*
 * Presenter for the add-slider page, whose only submit method has an empty body.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.AddSliderContract

/**
 * 添加转盘
 */
class AddSliderPresenter : BasePresenter<AddSliderContract.View>(),AddSliderContract.Presenter {
    override fun submitDate() {


    }

}
