/*
 * Declares a presenter and view that are generic in T; the view inherits the list callbacks of
 * BaseListContract.View<T>.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.BaseListContract
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.AllClassifyPathBeanItem

interface AllClassifyPathContract {
    interface Presenter<T> : IPresenter<View<T>>
    interface View<T> : BaseListContract.View<T> {
        /**
         * This callback takes a bare bean, not a BaseResponse, unlike most callbacks in these
         * contracts.
         */
        fun setAllListResult(data: AllClassifyPathBeanItem)
    }
}
