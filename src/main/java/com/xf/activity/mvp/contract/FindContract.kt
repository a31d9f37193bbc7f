/*
 * Pairs one paged getActive request with a view setter. The request takes a String type, a String
 * number and an Int page. The setter receives an ArrayList of ActiveBean inside a BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ActiveBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface FindContract {
    interface Presenter: IPresenter<View> {
        /**
         *  获取活动列表
         */
        fun getActive(type: String,number:String,page:Int)
    }
    interface  View:IBaseView{
        fun setActiveData(data:BaseResponse<ArrayList<ActiveBean>>)
    }
}
