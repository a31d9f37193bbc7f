/*
 * Pairs a presenter for the activity home screen with its view. The presenter fetches the KouBei
 * list and the home data. The list arrives through setKouBeiList, and the whole bean through
 * onActiveData.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ActiveNewBean

interface ActiveContract {
    interface Presenter : IPresenter<View> {
        fun getKouBeiData(page: Int)
        /**
         * A call with only a page Int resolves to the one-parameter overload above, since Kotlin
         * prefers the candidate that needs no defaults; named or extra arguments select this one.
         */
        fun getKouBeiData(
            page: Int,
            type: String = "",
            order: String = "",
            city: String = "",
            longitude: String = "",
            latitude: String = ""
        )

        fun getActivityHomeData(
            city: String = "",
            longitude: String = "",
            latitude: String = "",
            firstLoad:Boolean = true
        )
    }

    interface View : IBaseView {
        /**
         * The list is nullable, so the view must handle a null list as well as an empty one.
         */
        fun setKouBeiList(kouBeiList: List<ActiveNewBean.Koubei>?)
        fun onActiveData(data: ActiveNewBean)
    }
}
