/*
 * Declares the course-upload contract: the presenter requests authentication, upload
 * configuration, a maximum value and the upload itself, while the view receives each response
 * wrapped in BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.ComMyCourseEditBean
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadCourseAuthBean
import com.xf.activity.bean.UploadMaxValueBean
import com.xf.activity.retrofit.BaseResponse

/**
  @description :上传视频课程
 **/
interface UploadCourseContract {

    interface View : IBaseView {
        fun setAuthenResultData(data: BaseResponse<UploadCourseAuthBean>)
        fun setUploadResultData(data: BaseResponse<Any>)

        /**
         * Takes no arguments, unlike the other callbacks, so it delivers no response body to the
         * view.
         */
        fun updateSuccess()

        fun setConfigResultData(data: BaseResponse<UploadConfigBean>)

        fun setCourseInfo(data: BaseResponse<ComMyCourseEditBean>)

        fun setMaxResultData(data: BaseResponse<UploadMaxValueBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getAuthentication()
        /**
         * All six fields are plain strings passed by position.
         */
        fun uploadCourse(uid: String, name: String, img: String, video: String, type: String, intro: String)

        fun getUploadConfig(app_key: String)

        fun getUploadMaxValue()
    }
}
