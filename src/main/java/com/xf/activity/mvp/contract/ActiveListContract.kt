/*
 * Declares three list queries, by search word, by city, and by city plus coordinates. All of them
 * deliver their results to the single onListResult callback.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ActiveNewBean

interface ActiveListContract {
    interface View : IBaseView {
        /**
         * The list may be null, and it is one shared sink for every query, so the view cannot tell
         * from the call alone which query produced it.
         */
        fun onListResult(list: List<ActiveNewBean.Koubei>?)
    }

    interface Presenter : IPresenter<View> {
        fun getSearchListData(word: String, page: Int)
        fun getCityListData(city: String, page: Int)
        fun getNearbyListData(city: String, longitude: String, latitude: String, page: Int)
    }
}
