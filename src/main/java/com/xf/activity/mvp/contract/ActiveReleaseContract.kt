/*
 * Pairs an activity release call with a detail lookup by aid. Release outcomes arrive as an
 * untyped BaseResponse, and detail lookups as ActiveDetailBean.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ActiveDetailBean
import com.xf.activity.retrofit.BaseResponse

interface ActiveReleaseContract {
    interface Presenter : IPresenter<View> {
        /**
         * All sixteen parameters are Strings and are bound by position. A swapped argument
         * therefore compiles silently, so use named arguments when calling this.
         */
        fun activeRelease(
            uid: String, poster_img: String, cover_img: String, title: String, start_time: String, end_time: String,
            address: String, city: String, money: String, activity_num: String, suit: String, label: String, content: String,
            img_jsonstr: String, type: String, aid: String
        )

        /**
         * Its result arrives in setDetailResultData, kept apart from the release outcome in
         * setResultData.
         */
        fun getActiveDetail(aid: String)
    }

    interface View : IBaseView {
        fun setResultData(data: BaseResponse<Any>)
        fun setDetailResultData(data: BaseResponse<ActiveDetailBean>)
    }
}
