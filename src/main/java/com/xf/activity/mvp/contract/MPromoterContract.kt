/*
 * Declares a paged promoter list, filtered by type and px, and a seven-day data call. Each reports
 * through its own view setter.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.MinePromoterBean
import com.xf.activity.bean.SevenDayBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface MPromoterContract {
    interface Presenter: IPresenter<View> {
        //获取推广列表
        fun getPromoter(uid: String,type:String,px:String,page: Int,number: String)
        //获取推广七日数据
        fun getPromoterSeven(uid: String,day:String,type:String)
    }
    interface  View:IBaseView{
        fun setResultData(data:BaseResponse<MinePromoterBean>)
        /**
         * Seven-day data arrives as an ArrayList of SevenDayBean, while the list call returns a
         * single MinePromoterBean.
         */
        fun setSevenResultData(data:BaseResponse<ArrayList<SevenDayBean>>)

    }
}
