package com.xf.activity.mvp.presenter

import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.ActiveCityContract

/**
 * @description : 指定城市 Presenter
 */
class ActiveCityPresenter : BasePresenter<ActiveCityContract.View?>(), ActiveCityContract.Presenter {

}
