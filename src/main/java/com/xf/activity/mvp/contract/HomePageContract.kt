/*
 * Pairs loading another user's page with a follow toggle. Each result has its own view setter
 * wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DynamicFollowBean
import com.xf.activity.bean.HomePageBean
import com.xf.activity.retrofit.BaseResponse

interface HomePageContract {
    interface Presenter: IPresenter<View> {
        /**
         * 获取他人主页
         */
        fun getHomePage(uid: String, be_visit_uid: String)

        /**
         * 关注 取关动态
         */
        fun followDynamic(uid: String, did: String, type: String, be_visit_uid: String)
    }
    interface  View:IBaseView{
        fun setResultData(data:BaseResponse<HomePageBean>)
        /**
         * Unlike FDynamicContract, this setter receives no toUid alongside the DynamicFollowBean.
         */
        fun setFollowResultData(data:BaseResponse<DynamicFollowBean>)
    }
}
