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
         * Both results arrive non-null: the list bean and the list of event dates.
         */
        fun onRiLiListResult(t: ActiveRiLiBean)
        fun onRiLiEventResult(list: List<String>)
    }
}
