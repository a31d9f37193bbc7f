/*
 * Pairs getCityList, which takes no arguments, with onCityData. onCityData receives a bare
 * CityAllBean without a BaseResponse wrapper.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CityAllBean

interface MSelectCityContract {
    interface Presenter: IPresenter<View> {
        fun getCityList()
    }

    interface  View:IBaseView{
        fun onCityData(cityAllBean: CityAllBean)
    }
}
