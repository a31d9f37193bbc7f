/*
 * Contract for list screens that also have a filter. The view receives list results through
 * setListResultData and the filter options, a list of CEOFiltrateBean, through setFiltrateData.
 */
package com.xf.activity.base

import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface BaseListTwoFunContract {

    interface Presenter<T> : IPresenter<View<T>> {
    }

    interface View<T> : IBaseView {
        /**
         * 请求列表数据
         *
         * @param data
         */
        fun setListResultData(data: BaseResponse<T>)

        /**
         * 获取筛选列表
         *
         * @param data
         */
        fun setFiltrateData(data: BaseResponse<ArrayList<CEOFiltrateBean>>)

    }

}
