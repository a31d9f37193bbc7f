/*
 * Declares member data loading: a paged member list, tag data and seven-day data. Each call takes
 * uid, and each reports through its own setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MemberDataBean
import com.xf.activity.bean.MemberTagBean
import com.xf.activity.bean.PromoterMemberSevenBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface MMemberPromoterContract {
    interface Presenter: IPresenter<View> {
        //获取会员列表
        fun getMember(uid: String,type: String,page: Int,number: String)

        fun getTagData(uid: String)

        /**
         * day is passed as a String. The reply is a single PromoterMemberSevenBean, unlike
         * MPromoterContract's list of SevenDayBean.
         */
        fun getSevenData(uid: String,day:String)
    }
    interface  View:IBaseView{
        fun setResultData(data:BaseResponse<MemberDataBean>)
        fun setTagResultData(data:BaseResponse<ArrayList<MemberTagBean>>)
        fun setSevenResultData(data:BaseResponse<PromoterMemberSevenBean>)
    }
}
