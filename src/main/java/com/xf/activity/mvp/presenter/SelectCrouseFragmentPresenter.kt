/*
 * Fetches the course data for classification id fid and the current user, and passes the
 * AllClassifyPathBean response to the SelectCrouseFragmentContract view.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.AllClassifyPathBean
import com.xf.activity.mvp.contract.SelectCrouseFragmentContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils

class SelectCrouseFragmentPresenter : BasePresenter<SelectCrouseFragmentContract.View>(), SelectCrouseFragmentContract.Presenter {
    override fun getCrouse(fid: String, page: Int) {

    }

    override fun getCrouse(fid: String) {
        mRootView?.showLoading()
        // Only onSuccessData is overridden, so failures go through BaseShortObserver's own
        // handling, which is given this presenter.
        Api.request(Api.getService().pathCourses(fid, SPUtils.getUid()), object : BaseShortObserver<BaseResponse<AllClassifyPathBean>>(this@SelectCrouseFragmentPresenter, true) {
            override fun onSuccessData(t: BaseResponse<AllClassifyPathBean>) {
                mRootView?.setCrouseData(t)
            }
        })
    }
}
