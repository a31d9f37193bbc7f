package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ActiveRiLiBean

interface ActiveSelectTimeContract {
    interface Presenter : IPresenter<View> {
        fun getRiLiList(time: String, page: Int)
        fun getRiLiEventData()
    }

    interface View : IBaseView {
        /**
         * The list result may be null, while the event result is always a non-null list.
         */
        fun onRiLiListResult(t: ActiveRiLiBean?)
        fun onRiLiEventResult(list: List<String>)
    }
}
