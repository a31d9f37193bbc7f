/*
 * Declares a generic contract. Presenter<T> binds to View<T>, which extends BaseContract.View<T>
 * and adds a Bar-list callback and setDealBack.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.BaseContract
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.Bar

interface SAddCourseNewContract {
    interface Presenter<T> : IPresenter<View<T>>

    interface View<T> : BaseContract.View<T> {
        /**
         * The list itself may be null.
         */
        fun onCompanyBar(bars: MutableList<Bar>?)
        fun setDealBack()
    }
}
