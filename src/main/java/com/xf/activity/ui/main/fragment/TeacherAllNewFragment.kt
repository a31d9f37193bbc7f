/*
 * Shows one combined view of a teacher's items, grouped into course, voice and activity sections.
 * lazyLoad asks the presenter for page 1 with the teacher id. setResultAllData turns the three
 * lists in the response into ItemBean sections for TeacherAllListAdapter. Pull refresh is turned
 * off, so lazyLoad is the only request this code makes. Only page 1 results are handled.
 */
package com.xf.activity.ui.main.fragment

import android.os.Bundle
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.TeacherAllBean
import com.xf.activity.bean.TeacherAllLocalBean
import com.xf.activity.mvp.contract.TeacherAllListContract
import com.xf.activity.mvp.presenter.TeacherAllListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.TeacherAllListAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout_teacher.*

class TeacherAllNewFragment : BaseFragment<TeacherAllListPresenter>(), TeacherAllListContract.View {

    // Created on the first non-empty result and reused afterwards, so later results replace its
    // data rather than build a new adapter.
    private var adapterAll: TeacherAllListAdapter? = null
    var tid: String? = ""

    init {
        mPresenter = TeacherAllListPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout_teacher
    }

    override fun initListener() {

    }

    override fun initUI() {
        initDefaultRefreshLayout()
        mRefreshLayout?.direction = RefreshLayoutDirection.BOTTOM
        // With the refresh layout disabled, no pull gesture can start a load.
        mRefreshLayout?.isEnabled = false
        tid = arguments?.getString("tid");
        common_recycler.setBackgroundColor(resources.getColor(R.color.c_f2f2f7))
    }

    override fun onClick(v: View?) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }


    override fun lazyLoad() {
        page = 1
        mPresenter?.getSearchAllResult(tid, page)
    }

    override fun setResultAllData(data: BaseResponse<TeacherAllBean>) {
        // The refresh indicator is cleared before the data is checked, so it also stops when the
        // result is empty or not for page 1.
        mRefreshLayout.isRefreshing = false
        // A response for any page other than 1 is ignored.
        if (page == 1) {
             var voiceList: List<TeacherAllBean.Item>? = data.data.voice
              var courseList: List<TeacherAllBean.Item>? = data.data.course
              var activityList: List<TeacherAllBean.Item>? = data.data.activity

            // When all three lists are null or empty, the empty status is shown and the current
            // adapter data is left as it was.
            if (voiceList.isNullOrEmpty() && courseList.isNullOrEmpty() && activityList.isNullOrEmpty()) {
                mLayoutStatusView?.showEmpty()
                return
            }
            // The add order below fixes the section order as course, voice, activity, and empty
            // lists are skipped. For example, 3 courses, no voice items and 2 activities give two
            // sections: ("3", course) then ("2", activity).
            val items: ArrayList<TeacherAllLocalBean.ItemBean> = arrayListOf()

            if (!courseList.isNullOrEmpty()) {
                items?.add(TeacherAllLocalBean.ItemBean(courseList, "${courseList?.size}", COURSE_TYPE))
            }
            if (!voiceList.isNullOrEmpty()) {
                items?.add(TeacherAllLocalBean.ItemBean(voiceList, "${voiceList?.size}", VOICE_TYPE))
            }
            if (!activityList.isNullOrEmpty()) {
                items?.add(TeacherAllLocalBean.ItemBean(activityList, "${activityList?.size}", ACTIVITY_TYPE))
            }

            if (adapterAll == null) {
                adapterAll = TeacherAllListAdapter(R.layout.mian_activity_search_result_all_item, items)
                common_recycler.adapter = adapterAll
            } else {
                adapterAll?.setNewData(items)
            }

            // The slogan footer is added only when none exists, so repeated first pages do not
            // stack footers.
            if (adapterAll?.footerLayoutCount == 0) {
                adapterAll?.addFooterView(UtilHelper.addFooterAppSlogan3(mActivity!!, common_recycler, 16f))
            }
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // The toast always shows; a network error switches to the no-network view and any other
        // code to the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) mLayoutStatusView?.showNoNetwork() else mLayoutStatusView?.showError()
    }


    companion object {
        /**
         * These strings tag each section with its type when passed to TeacherAllListAdapter.
         */
        const val COURSE_TYPE = "course"
        const val VOICE_TYPE = "voice"
        const val ACTIVITY_TYPE = "activity"

        fun newInstance(tid: String): TeacherAllNewFragment {
            val bundle = Bundle()
            bundle.putString("tid", tid)
            val fragment = TeacherAllNewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
