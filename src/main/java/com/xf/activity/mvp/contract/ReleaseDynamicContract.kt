/*
 * Declares dynamic posting. The presenter posts text, images, video or a link, loads upload config
 * by app_key, gets a count for a user, and fetches upload authentication. The view has one
 * callback for each of these results, each wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.DynamicNumBean
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadCourseAuthBean
import com.xf.activity.retrofit.BaseResponse

interface ReleaseDynamicContract {
    interface Presenter : IPresenter<View> {
        /**
         * imgStr, content and img are nullable, so a post may omit them. label, img_bili, video
         * and the three link fields are non-null strings.
         */
        fun releaseDynamic(
            uid: String,
            imgStr: String?,
            label: String,
            content: String?,
            img_bili: String,
            img: String?,
            video: String,
            link: String,
            link_title: String,
            link_img: String
        )

        fun getUploadConfig(app_key: String)
        fun getBynamicNum(uid: String)

        /**
         * The only request here with no arguments at all.
         */
        fun getAuthentication()
    }

    interface View : IBaseView {
        fun setResultData(baseResponse: BaseResponse<Any>)
        fun setConfigResultData(baseResponse: BaseResponse<UploadConfigBean>)
        fun setAuthenResultData(baseResponse: BaseResponse<UploadCourseAuthBean>)
        fun setNumResultData(baseResponse: BaseResponse<DynamicNumBean>)
    }
}
