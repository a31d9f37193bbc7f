/*
 * Pairs a submit call with a view callback; neither carries any data.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter

interface AddSliderContract {
    interface Presenter : IPresenter<View> {
        fun submitDate()
    }

    interface View : IBaseView {
        fun setResultData()
    }
}
