/*
 * The Presenter loads contacts for a uid and sends task or push notices to a target_id. setResult
 * takes a bare CeoContactsBean, not a BaseResponse.
 */
package com.xf.activity.mvp.contract

import com.xf.activity.base.IBaseView
import com.xf.activity.base.IPresenter
import com.xf.activity.bean.CeoContactsBean
import com.xf.activity.retrofit.BaseResponse

interface CEOContactsContract {

    interface View : IBaseView {
        fun setResult(contactsBean: CeoContactsBean)
        fun setPushResult(data: BaseResponse<Any>)
    }

    interface Presenter : IPresenter<View> {
        fun getContacts(uid: String)
        /**
         * All nine task notice fields are Strings, including counts such as task_number and
         * people_number.
         */
        fun taskNotice(uid: String, target_id: String, task_id: String, start_time: String, end_time: String, task_number: String, place_times: String, people_number: String, word: String)
        fun pushNotice(uid: String, target_id: String, title: String, content: String)
    }
}
