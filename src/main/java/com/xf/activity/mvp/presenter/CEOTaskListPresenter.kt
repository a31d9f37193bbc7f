/*
 * Loads CEO task lists in three scopes: the caller's own tasks, a region chosen by province, city
 * and district ids, and subordinates chosen by date_type and date. Every scope is filtered by
 * state and paged with a fixed "10". All three show loading, send their call through Api.request
 * with a BaseShortObserver tied to this presenter, and deliver to the same setListResultData on a
 * generic BaseListContract.View. Because of that, the view cannot tell which scope produced a
 * result, so the caller has to track which method it last called.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.CEOTaskListBean
import com.xf.activity.retrofit.BaseResponse

class CEOTaskListPresenter : BasePresenter<BaseListContract.View<CEOTaskListBean>>() {
    /**
     * 获取自己的任务
     */
    fun getMyTaskList(state: Int, page: Int) {
        // Only state and page change between calls. The page size stays at the string "10".
        mRootView?.showLoading()
        Api.request(
            Api.getService().ceoMyTaskList(state, page, "10"),
            object : BaseShortObserver<BaseResponse<CEOTaskListBean>>(this, true) {
                override fun onSuccessData(t: BaseResponse<CEOTaskListBean>) {
                    mRootView?.setListResultData(t)
                }
            })
    }

    /**
     * 获取下级区域的任务
     */
    fun getRegionTaskList(state: Int, sheng_id: Int, shi_id: Int, qu_id: Int, page: Int) {
        mRootView?.showLoading()
        // The region ids are sent in the order state, sheng_id, shi_id, qu_id, page, size, and
        // that order must match ceoRegionTaskList's parameter list.
        Api.request(
            Api.getService().ceoRegionTaskList(
                state,
                sheng_id,
                shi_id,
                qu_id,
                page,
                "10"
            ),
            object : BaseShortObserver<BaseResponse<CEOTaskListBean>>(this, true) {
                override fun onSuccessData(t: BaseResponse<CEOTaskListBean>) {
                    mRootView?.setListResultData(t)
                }
            })
    }

    /**
     * 获取下级的任务
     */
    fun getSonTaskList(state: Int, date_type: String, date: String, page: Int) {
        mRootView?.showLoading()
        // date_type and date are passed as strings exactly as the caller gives them, with no
        // checks here.
        Api.request(
            Api.getService().ceoSonTaskList(state, date_type, date, page, "10"),
            object : BaseShortObserver<BaseResponse<CEOTaskListBean>>(this, true) {
                override fun onSuccessData(t: BaseResponse<CEOTaskListBean>) {
                    mRootView?.setListResultData(t)
                }
            })
    }
}
