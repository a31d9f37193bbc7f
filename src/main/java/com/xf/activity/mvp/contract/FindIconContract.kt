/*
 * Pairs getFindIcon, which takes no arguments, with a view setter. The setter receives an
 * ArrayList of FindIconBean wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.FindIconBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface FindIconContract{
    interface Presenter:IPresenter<View>{
        //获取首页分类图标
        fun getFindIcon()
    }
    interface View:IBaseView{
        fun setFindIcon(data: BaseResponse<ArrayList<FindIconBean>>)
    }
}
