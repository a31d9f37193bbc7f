/*
 * Pairs a presenter with a view that receives a whole BaseResponse<T> result.
 */
package com.xf.activity.base

import com.xf.activity.retrofit.BaseResponse

interface BaseContract {

    interface Presenter<T> : IPresenter<View<T>> {

    }

    interface View<T> : IBaseView {
        fun setResultData(data: BaseResponse<T>)
    }
}
