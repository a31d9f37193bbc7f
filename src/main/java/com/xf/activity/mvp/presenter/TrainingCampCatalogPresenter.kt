/*
 * Fetches the catalog of one training camp live item and delivers it to the view through
 * setTrainingCampLiveCatalog. The presenter checks that the view is attached, shows loading, and
 * subscribes a BaseObserver to the barCampInfo request after switching it with
 * SchedulerUtils.ioToMain. The observer dismisses loading on success and error alike, and it
 * registers its disposable with the presenter.
 */
package com.xf.activity.mvp.presenter

import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BasePresenter
import com.xf.activity.bean.TrainingCampLiveItemDetailData
import com.xf.activity.mvp.contract.TrainingCampCatalogContract
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ExceptionHandle
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import io.reactivex.disposables.Disposable

class TrainingCampCatalogPresenter : BasePresenter<TrainingCampCatalogContract.View>(),TrainingCampCatalogContract.Presenter {
    override fun getTrainingCampLiveCatalog(uid: String,liveId:String) {
        checkViewAttached()
        mRootView?.showLoading()
        // barCampInfo takes liveId first and uid second, which is the reverse of this method's
        // parameter order, so the arguments are swapped here on purpose.
        Api.service.barCampInfo(liveId,uid).compose(SchedulerUtils.ioToMain()).subscribe(object : BaseObserver<BaseResponse<TrainingCampLiveItemDetailData>>(){
            override fun onSuccess(data: BaseResponse<TrainingCampLiveItemDetailData>) {
                mRootView?.dismissLoading()
                // This uses a dedicated view callback rather than setResultData, so the response
                // type is TrainingCampLiveItemDetailData.
                mRootView?.setTrainingCampLiveCatalog(data)
            }

            // The error is mapped through ExceptionHandle and reported together with its errorCode
            // after the loading state is cleared.
            override fun onErrors(throwable: Throwable) {
                mRootView?.dismissLoading()
                mRootView?.showError(ExceptionHandle.handleException(throwable),
                    ExceptionHandle.errorCode)
            }

            // The disposable is added to the presenter's subscriptions after the base handling
            // runs.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscription(d)
            }
        })
    }

}
