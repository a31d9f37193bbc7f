/*
 * Binds the exam-detail view to a presenter whose getExamDetail sends no request and calls nothing
 * on the view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.base.BasePresenter
import com.xf.activity.mvp.contract.ExamDetailContract

/**
 * 效果：考试详情
 */
class ExamDetaiTwolPresenter : BasePresenter<ExamDetailContract.View>(), ExamDetailContract.Presenter {

    override fun getExamDetail(uid: String, id: String) {
        // Intentionally does nothing.
    }
}
