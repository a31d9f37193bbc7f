/*
 * Loads course data for a classify id fid in two steps. pathCourses fetches the path structure
 * with a loading indicator and passes the full response to setListResultData. restCourses pages
 * through the remaining courses and passes only the unwrapped data to setAllListResult.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.AllClassifyPathBean
import com.xf.activity.bean.AllClassifyPathBeanItem
import com.xf.activity.mvp.contract.AllClassifyPathContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class AllClassifyPathPresenter :BasePresenter<AllClassifyPathContract.View<AllClassifyPathBean>>(),AllClassifyPathContract.Presenter<AllClassifyPathBean>{
    fun pathCourses(fid: String) {
        mRootView?.showLoading()
        Api.request(Api.getService().pathCourses(fid,SPUtils.uid),object : BaseShortObserver<BaseResponse<AllClassifyPathBean>>(this,true){
            override fun onSuccessData(t: BaseResponse<AllClassifyPathBean>) {
                mRootView?.setListResultData(t)
            }
        })
    }

    /**
     * There is no showLoading here, so fetching further pages does not reopen the indicator; the
     * observer is built with different flags from the one in pathCourses.
     */
    fun restCourses(fid: String, page:Int){
        Api.request(Api.getService().restCourses(fid,SPUtils.uid,page,"10"),object : BaseShortObserver<BaseResponse<AllClassifyPathBeanItem>>(this,false,true){
            override fun onSuccessData(t: BaseResponse<AllClassifyPathBeanItem>) {
                mRootView?.setAllListResult(t.data)
            }
        })
    }

}
