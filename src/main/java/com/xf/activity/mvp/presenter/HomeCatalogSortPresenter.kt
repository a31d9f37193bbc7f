/*
 * Reads and saves the user's home-page category layout through Api.request, using the stored
 * SPUtils.uid on both calls. getHomeCatalog hands the loaded HomeClassifyBean response to the
 * view. editHomeCatalog sends the chosen home and other category strings and, once the server
 * accepts them, broadcasts a refresh event that other screens can listen for.
 */
package com.xf.activity.mvp.presenter

import android.content.Context

import com.xf.activity.api.Api
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BasePresenter
import com.xf.activity.base.BaseShortObserver
import com.xf.activity.bean.HomeClassifyBean
import com.xf.activity.bean.event.HomeCatalogRefreshEvent
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.main.HomeCatalogSortEditActivity
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import org.greenrobot.eventbus.EventBus

class HomeCatalogSortPresenter : BasePresenter<BaseContract.View<HomeClassifyBean>>(),
    BaseContract.Presenter<HomeClassifyBean> {

    /**
     * 获取首页分类
     */
    fun getHomeCatalog() {
        Api.request(
            Api.service.getHomeClassify("1", SPUtils.uid, "3"),
            object : BaseShortObserver<BaseResponse<HomeClassifyBean>>(this, true) {
                override fun onSuccessData(t: BaseResponse<HomeClassifyBean>) {
                    mRootView?.setResultData(t)
                }
            })

    }


    /**
     * 编辑首页分类
     */
    fun editHomeCatalog(context: Context,home: String, other: String) {
        Api.request(Api.service.homeClassifyEditType2("2", SPUtils.uid, home, other, "3"), object :
            BaseShortObserver<BaseResponse<Any>>(this, false, true) {
            override fun onSuccessData(t: BaseResponse<Any>) {
                // The refresh event is posted before the toast and before the screen closes. The
                // activity is finished only when the given context is a
                // HomeCatalogSortEditActivity; any other caller stays open.
                EventBus.getDefault().post(HomeCatalogRefreshEvent(true))
                ToastUtils.showCustomToast(t.message)
                if(context is HomeCatalogSortEditActivity){
                    context.finish()
                }
            }
        })
    }
}
