/*
 * Contract for list screens, whose view receives list results as a BaseResponse<T> through
 * setListResultData.
 */
package com.xf.activity.base

import com.xf.activity.retrofit.BaseResponse

interface BaseListContract {

    interface Presenter<T> : IPresenter<View<T>> {
    }

    interface View<T> : IBaseView {
        /**
         * 请求列表数据
         *
         * @param data
         */
        fun setListResultData(data: BaseResponse<T>)
    }

}
