/*
 * Shows the teacher introduction for an audio item. The presenter is created and attached in init,
 * so the fragment is already its view before any layout exists. lazyLoad asks the presenter for
 * the audio detail, and setAudioDetail fills the rich-text intro, the circular avatar, the name
 * and the position, and keeps the teacher id. That stored id is what lets a tap on the teacher
 * layout open the teacher page. The pay and catalog callbacks of the shared contract are left
 * empty.
 */
package com.xf.activity.ui.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.xf.activity.R
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AudioCatalogBean
import com.xf.activity.bean.AudioDetailBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.AudioDetailContract
import com.xf.activity.mvp.presenter.AudioDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.fragment_audio_resume.*

import java.util.ArrayList

class AudioResumeFragment : BaseFragment<AudioDetailPresenter>(), AudioDetailContract.View {

    /**
     * Defaults to empty and is set only through getInstance; it is passed as the third argument of
     * the detail request.
     */
    private var liveId: String = ""
    private var mTitle: String? = null
    /**
     * Stays null until setAudioDetail runs, so taps before the detail loads do nothing.
     */
    private var t_id: String? = null

    init {
        mPresenter = AudioDetailPresenter()
        mPresenter?.attachView(this)
    }

    companion object {

        /**
         * Writes the title and live id straight onto the instance fields and leaves the arguments
         * Bundle empty.
         */
        fun getInstance(title: String?, liveId: String): AudioResumeFragment {
            val fragment = AudioResumeFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            fragment.liveId = liveId
            return fragment
        }
    }

    override fun initUI() {
        mLayoutStatusView = multipleStatusView
        AudioUtil.isShowAudioFromScrollView(audio_scroll)
    }

    override fun initListener() {
        teacher_layout.setOnClickListener(this)
    }

    override fun lazyLoad() {
        // The only request this fragment makes; its result arrives in setAudioDetail, and failures
        // arrive in showError.
        mPresenter?.getAudioDetail(uid, getData("vid"), liveId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.teacher_layout -> {//跳转老师主页
                // TextUtils.isEmpty is true for both null and "", so navigation happens only with
                // a real teacher id.
                if (!TextUtils.isEmpty(t_id)) {
                    mARouter.build("/com/TeacherManagerNewActivity").withString("tid", t_id.toString()).navigation()
                }
            }
        }
    }

    override fun showLoading() {
        // The full-page loading view appears only when isRefresh() returns true; otherwise the
        // current content stays visible.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network failure shows the no-network layout, and any other code shows the generic
        // error layout; the toast appears in both cases.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setAudioDetail(data: BaseResponse<AudioDetailBean>) {
        rich.html = data.data.intro
        val timg = data.data.timg
        // The avatar is loaded only when timg is non-null; otherwise the view keeps whatever image
        // it already had.
        timg?.let {
            GlideHelper.load(MyApplication.context, it, teacher_head, GlideHelper.TYPE_CIRCLE)
        }
        name_text.text = data.data.teac
        position_text.text = data.data.position
        // Kept for onClick, which routes to the teacher page with this id.
        t_id = data.data.tid

    }

    override fun getLayoutId(): Int = R.layout.fragment_audio_resume

    /**
     * Empty because this screen only uses the detail callback of AudioDetailContract.View.
     */
    override fun setResultData(data: BaseResponse<Any>) {

    }

    override fun setAliResultData(data: BaseResponse<PayBean>) {

    }

    override fun setWxResultData(data: BaseResponse<WxPayBean>) {

    }

    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {

    }

    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {

    }

    override fun setAudioCatalog(data: BaseResponse<ArrayList<AudioCatalogBean>>) {

    }

}
