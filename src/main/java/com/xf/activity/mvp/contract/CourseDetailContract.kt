/*
 * Gathers the course detail operations in one contract: detail, collecting, comments, catalog,
 * play records, red packets and study progress. The View declares eight setters and the Presenter
 * eight requests, each setter with its own BaseResponse payload type. The interfaces hold no state
 * and impose no call order.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CourseAddCommentBean
import com.xf.activity.bean.CourseCatalogBean
import com.xf.activity.bean.CourseCommentBean
import com.xf.activity.bean.CourseDetailBean
import com.xf.activity.bean.CourseRedPacketBean
import com.xf.activity.bean.StudyProgressBean
import com.xf.activity.retrofit.BaseResponse
import java.util.ArrayList

interface CourseDetailContract {
    interface View : IBaseView {
        fun setDetailResultData(data: BaseResponse<CourseDetailBean>)

        /**
         * The collect result reuses CourseAddCommentBean, the same payload type as an added
         * comment.
         */
        fun setCollectResultData(data: BaseResponse<CourseAddCommentBean>)

        fun setAddCommentResultData(data: BaseResponse<CourseAddCommentBean>)

        /**
         * Comments arrive as an ArrayList, in line with the paged getCourseComment request.
         */
        fun setCommentResultData(data: BaseResponse<ArrayList<CourseCommentBean>>)

        fun setCatalogResultData(data: BaseResponse<CourseCatalogBean>)

        fun setRecordResultData(data: BaseResponse<Any>)

        fun setRedPacketResult(data: BaseResponse<CourseRedPacketBean>)

        fun setStudyProgressResult(data: BaseResponse<StudyProgressBean>)
    }

    interface Presenter : IPresenter<View> {

        /**
         * cid is nullable here and in getCourseCatalog, but not in the other requests.
         */
        fun getCourseDetail(uid: String, cid: String?, liveId: String)

        fun collectCourse(uid: String, cid: String)

        /**
         * 添加课程评论
         */
        fun addCourseComment(uid: String, cid: String, start: String, content: String)

        /**
         * 获取课程评论列表
         */
        fun getCourseComment(cid: String, page: Int, number: String)

        /**
         * 获取课程目录
         */
        fun getCourseCatalog(uid: String, cid: String?)

        /**
         * 记录学习情况
         */
        fun submitPlayRecord(uid: String, cid: String, completed: String, source: String)

        /**
         * 获取课程红包
         */
        fun getRedPacket(uid: String, cid: String)

        fun getStudyProgress(uid: String, cid: String)
    }
}
