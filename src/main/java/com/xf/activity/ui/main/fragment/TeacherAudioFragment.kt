/*
 * Shows a paged list of audio items for one teacher id, with results coming from a presenter that
 * is attached when the fragment is built. The id is passed through newInstance in the arguments
 * bundle and read back in initUI. lazyLoad asks for page 1 and getPagedData asks for later pages;
 * the presenter answers through setListResultData or showError. The first non-empty page 1 creates
 * the adapter, a later page 1 replaces its data, and later pages append until an empty page ends
 * loading.
 */
package com.xf.activity.ui.main.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseListFragment
import com.xf.activity.bean.AudioListBean
import com.xf.activity.mvp.presenter.TeacherAudioListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.TeacherAudioListAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import kotlinx.android.synthetic.main.common_recycler_layout_teacher.*

class TeacherAudioFragment : BaseListFragment<TeacherAudioListPresenter, TeacherAudioListAdapter>(), BaseListContract.View<List<AudioListBean>> {

    companion object {
        fun newInstance(tid: String): TeacherAudioFragment {
            val bundle = Bundle()
            bundle.putString("tid", tid)
            val fragment = TeacherAudioFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Replaced in initUI by the "tid" argument, which is null if none was stored; it is passed to
    // getList unchanged either way.
    var tid: String? = ""

    // The presenter is created and attached at construction, so it already exists when initUI,
    // lazyLoad or getPagedData call into it.
    init {
        mPresenter = TeacherAudioListPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        initDefaultRefreshLayout()
        // Only the bottom direction is enabled on the refresh layout set up by the line above.
        mRefreshLayout?.setDirection(RefreshLayoutDirection.BOTTOM)
        tid = arguments?.getString("tid")
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout_teacher
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Sends the same page number to the presenter after the base class has handled it.
        mPresenter?.getList(tid, page)
    }

    override fun lazyLoad() {
        // Always restarts at page 1, so the response goes through the first-page branch of
        // setListResultData.
        page = 1;
        mPresenter?.getList(tid, page)
    }

    override fun setListResultData(data: BaseResponse<List<AudioListBean>>) {

        ViewUtils.visibility(common_recycler, true)
        // Page 1 builds or replaces the list; any other page appends to it.
        if (page == 1) {
            // An empty first page shows the empty state, hides the list and returns without
            // creating an adapter.
            if ((data.data as Collection<*>?).isNullOrEmpty()) {
                multipleStatusView.showEmpty()
                ViewUtils.visibility(common_recycler, false)
                return
            }
            // The adapter is created only once, so the footer and the click listener are attached
            // a single time and not stacked on each refresh.
            if (adapter == null) {
                common_recycler?.adapter = setAdapter(TeacherAudioListAdapter(data = data.data as List<AudioListBean>?)) as RecyclerView.Adapter<*>
                adapter!!.addFooterView(UtilHelper.inflate(activity!!, R.layout.footer_empty_view, common_recycler))
                adapter?.setOnItemClickListener { adapter, view, position ->
                    if (SPUtils.isLogin(true)) {
                        mARouter.build("/com/AudioDetailActivity")
                                .withString("id", (adapter.data[position] as AudioListBean).id)
                                .navigation()

                    }
                }
            } else {
                adapter?.setNewData(data.data as List<AudioListBean>?)
            }
        } else {
            if ((data.data as Collection<*>?).isNullOrEmpty()) {
                // An empty later page ends loading through loadFinish(false, false), and the rows
                // already shown stay.
                loadFinish(false, false);
            } else {
                adapter?.addData(data.data as Collection<AudioListBean>)
            }
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg);
        // With no adapter, nothing has been shown yet, so the status view shows no-network for
        // NETWORK_ERROR and the empty state for any other code; otherwise loading just stops and
        // the current list stays.
        if (adapter == null) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showEmpty()
            }
        } else {
            loadFinish(false, false);
        }
    }

    override fun onClick(v: View?) {
    }

    override fun initListener() {
    }
}
