/*
 * Declares the home screen contract. getHome is overloaded with a screen String, and the view has
 * a matching setHomeData overload, so callers can pair a request with the branch the view should
 * take. It also covers recommendations, unread count and limited-time orders. Presenter calls
 * return Unit, and results come back through the view setters.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.retrofit.BaseResponse

import java.util.ArrayList

interface HomeContract {
    interface Presenter: IPresenter<View> {
        /**
         * 首页信息
         */
        fun getHome()

        /**
         * 首页信息传递一个state，执行对应的逻辑
         */
        fun getHome(screen: String)

        /**
         * 获取专属推荐
         */
        fun getLike(number: String,page: Int)

        //    获取未读消息数
        fun getUnReadNum()
        //课程限时优惠下单接口
        fun courseLimitOrder(course_time_limit_id: Int)
    }

    /**
     * setLikeData takes a bare ArrayList of CourseLike with no BaseResponse wrapper.
     * onRequestUnReadNum and orderSuccess likewise receive plain Ints, unlike the wrapped
     * setHomeData overloads.
     */
    interface View : IBaseView {
        fun setHomeData(data: BaseResponse<HomeNewBean>)

        /**
         * screen,为首页信息传一个对应的，用以区分执行对应逻辑
         */
        fun setHomeData(data: BaseResponse<HomeNewBean>, screen: String)
        /**
         * 获取专属推荐
         */
        fun setLikeData(data: ArrayList<HomeNewBean.CourseLike>)


        //    未读消息数
        fun onRequestUnReadNum(message_amount: Int)

        //限时优惠下单成功
        fun orderSuccess(limit_id: Int)
    }
}
