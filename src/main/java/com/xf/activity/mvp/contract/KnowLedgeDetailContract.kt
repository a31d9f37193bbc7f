/*
 * Generic contract whose view extends BaseContract.View<T> and adds onAfterTop with an Int is_top.
 * The presenter declares nothing of its own.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.BaseContract
import com.xf.activity.base.IPresenter

interface KnowLedgeDetailContract {
    interface Presenter<T>: IPresenter<View<T>>
    interface View<T>: BaseContract.View<T> {
        fun onAfterTop(is_top: Int)
    }
}
