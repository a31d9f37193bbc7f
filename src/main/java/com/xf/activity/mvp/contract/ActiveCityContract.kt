/*
 * Binds an empty presenter to an empty view through the base interfaces.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter

interface ActiveCityContract {
    interface Presenter : IPresenter<View> {}
    interface View : IBaseView {}
}
