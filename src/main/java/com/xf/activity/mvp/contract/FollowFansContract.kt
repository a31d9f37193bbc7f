/*
 * Pairs a paged follow/fans list request with a follow toggle. Both take String ids, and only
 * getFollowFans takes an Int page. Each result has its own view setter wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DynamicFollowBean
import com.xf.activity.bean.FollowFansBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

/**
 * 他人主页
 */
interface FollowFansContract {
    interface Presenter: IPresenter<View> {
        /**
         * The parameters match followDynamic in FDynamicContract and HomePageContract. Here,
         * though, setFollowResultData carries no target uid alongside the DynamicFollowBean.
         */
        fun followDynamic(uid: String, did: String, type: String, be_visit_uid: String)
        /**
         * 获取他人主页列表
         */
        fun getFollowFans(uid: String,be_visit_id: String,type: String, page: Int,number: String)
    }
    interface  View:IBaseView{
        fun setFollowResultData(data:BaseResponse<DynamicFollowBean>)
        fun setResultData(data:BaseResponse<ArrayList<FollowFansBean>>)
    }
}
