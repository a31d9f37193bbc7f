/*
 * Shows a training-camp live item's title, participant count and HTML intro inside a
 * multiple-status layout. The presenter is created and attached in the init block, so it exists
 * before any lifecycle callback. lazyLoad sends one detail request, and the presenter answers
 * through seTrainingCampLiveDetailData, which fills the views. The showLoading, dismissLoading and
 * showError callbacks switch the status view between its loading, content, no-network and error
 * states. The other contract callbacks are left empty.
 */
package com.xf.activity.ui.live.fragment

import android.os.Bundle
import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.TrainingCampLiveDetailData
import com.xf.activity.bean.TrainingCampLiveItemDetailData
import com.xf.activity.mvp.contract.TrainingCampLiveDetailContract
import com.xf.activity.mvp.presenter.TrainingCampLiveDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.HtmlFormat
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.fragment_training_camp_resume.*

class TrainingCampResumeFragment : BaseFragment<TrainingCampLiveDetailPresenter>(), TrainingCampLiveDetailContract.View {

    private var mTitle: String? = null
    private var liveId:String? = null



    override fun initUI() {
        // Passes the status view to the base-class field so it can be used as this screen's status
        // layout.
        mLayoutStatusView = multipleStatusView
    }

    override fun onClick(v: View?) {
    }

    override fun lazyLoad() {
        // Requires liveId to be non-null. getInstance sets it and also stores it in the
        // arguments bundle, which is restored when the fragment is recreated.
        if (liveId == null) liveId = arguments?.getString("liveId")
        // The user id comes from SPUtils, and the last two arguments are fixed strings. The !!
        // throws if liveId is still null after the bundle fallback, for example when getInstance
        // was given null.
        mPresenter?.geTrainingCampLiveDetailData(SPUtils.getUid(), liveId!!, "1", "20")
    }

    override fun getLayoutId(): Int = R.layout.fragment_training_camp_resume

    override fun initListener() {
    }

    // Runs at construction, before onCreate, so lazyLoad never sees a null presenter unless
    // attachment fails.
    init {
        mPresenter = TrainingCampLiveDetailPresenter()
        mPresenter?.attachView(this)
    }



    companion object {
        /**
         * Sets the id both on the field, for immediate use, and in the arguments bundle, so it
         * survives recreation.
         */
        fun getInstance(liveId:String?): TrainingCampResumeFragment {
            val fragment = TrainingCampResumeFragment()
            val bundle = Bundle()
            bundle.putString("liveId", liveId)
            fragment.setArguments(bundle)
            fragment.liveId = liveId
            return fragment
        }
    }

    override fun setLiveDetailResultData(data: BaseResponse<TrainingCampLiveDetailData>) {
    }

    override fun setTrainingCampLiveCatalog(data: BaseResponse<TrainingCampLiveItemDetailData>) {
    }

    override fun seTrainingCampLiveDetailData(data: BaseResponse<TrainingCampLiveDetailData>) {
        // Assumes data.data is non-null, so a response with no payload throws here.
        tv_title.setText(data.data.title)
        // With join_num 12 the label reads "12人参加 ", including the trailing space.
        tv_see_numb.setText(data.data.join_num.toString() + "人参加 ")
        val c = HtmlFormat.getNewContent(data.data.intro)
        arich.setHtml(c)
        // Disabling the rich view after setting its HTML leaves the intro as display-only content.
        arich.setEnabled(false)
    }

    override fun showLoading() {
        // The loading layout appears only when isRefresh() is true, so other loads keep the
        // current content visible.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        // The toast always appears. The layout then shows no-network only for
        // ErrorStatus.NETWORK_ERROR and the generic error view for every other code.
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }


}
