/*
 * Shows a paged list of members for the title given at creation, asking the presenter ten per
 * page. lazyLoad loads the first page and getPagedData loads later ones. Each request calls back
 * into showLoading, dismissLoading, showError or setResultData. Page 1 rebuilds the adapter over
 * finalData, and later pages append to that same list. Tapping a row opens the member detail, and
 * the call button confirms through a dialog before dialling.
 */
package com.xf.activity.ui.mine.fragment

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.AllMemberBean
import com.xf.activity.mvp.contract.AllMemberContract
import com.xf.activity.mvp.presenter.AllMemberPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AllMemberAdapter
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.DialogList

import java.util.ArrayList

class AllMemberFragment : BaseFragment<AllMemberPresenter>(), AllMemberContract.View {


    init {
        // The presenter is created and attached during construction, so it exists before lazyLoad
        // or getPagedData can call it.
        mPresenter = AllMemberPresenter()
        mPresenter?.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the title from the arguments when the system recreates the fragment and the
        // field set in getInstance is gone.
        arguments?.getString("title")?.let { mTitle = it }
    }

    private var mAllMemberAdapter: AllMemberAdapter? = null
    private var mData: ArrayList<AllMemberBean> = ArrayList()
    /**
     * This holds every page loaded so far and is the adapter's backing list. Appending to it and
     * then calling notifyDataSetChanged shows the new rows, and the click handlers index into it
     * by position.
     */
    private var finalData: ArrayList<AllMemberBean> = ArrayList()
    private var phoneNumber: String? = null
    private var mTitle: String? = null
  override  fun getPagedData(page: Int) {
        super.getPagedData(page)
        // The page size travels as the string "10".
        mPresenter?.getMember(getUid(), mTitle, page, "10")
    }

    override fun lazyLoad() {
        mPresenter?.getMember(getUid(), mTitle, page, "10")
    }

    override fun initUI() {
        refreshLayout = view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout)
        mLayoutStatusView = view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)
        // BOTH enables pull-to-refresh as well as load-more at the bottom.
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).direction = RefreshLayoutDirection.BOTH
    }

   override fun showLoading() {
        //加载框
        if (isRefresh()) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

  override  fun dismissLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

   override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network failure gets the no-network view and any other code gets the generic error
        // view, each after a toast.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

   override fun setResultData(data: BaseResponse<ArrayList<AllMemberBean>>) {
        // Stops the refresh spinner before the result is handled.
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isRefreshing = false
        // The !! throws if the response carries no data list.
        mData = data.data!!
        // For example, page 1 with 10 rows leaves finalData at 10 under a new adapter. Page 2 with
        // 10 rows grows it to 20 and notifies. An empty page 3 calls loadFinish.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            // An empty first page switches the status view to its empty state.
            if (finalData.size <= 0) {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mAllMemberAdapter!!.notifyDataSetChanged()
            } else {
             loadFinish()
            }
        }
    }

    private fun setData(data: ArrayList<AllMemberBean>) {
        // Runs on every page-1 result, replacing the layout manager and the adapter.
        val manager: LinearLayoutManager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        view!!.findViewById<RecyclerView>(R.id.common_recycler).layoutManager = manager
        mAllMemberAdapter = AllMemberAdapter(R.layout.mine_activity_all_member_item, data)
        view!!.findViewById<RecyclerView>(R.id.common_recycler).adapter = mAllMemberAdapter
        mAllMemberAdapter?.notifyDataSetChanged()
        // The position i matches finalData because the adapter was built over that same list.
        mAllMemberAdapter?.setOnItemClickListener { _, _, i ->
            mARouter.build("/com/MMemberDetailActivity").withString("id", finalData[i].id).navigation()
        }
        mAllMemberAdapter?.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.call_phone_button -> {
                    phoneNumber = finalData[i].tel
                    call()
                }
            }
        }
    }
    private fun call() {
        // Does nothing when the tapped member has no phone number.
        val number = phoneNumber ?: return
        DialogList.CallPhone(mActivity, number, "取消", "呼叫", object : DialogList.DialogClickListener {
            override fun confirm(dialog: Dialog?) {
                ToastUtils.showCustomToast("正在呼叫中。。。", Gravity.CENTER)
                // The dial uses the phoneNumber field, which holds the number of the member whose
                // button was tapped.
                PermissionsUtil.toCallTel(this@AllMemberFragment, mActivity, phoneNumber)
            }

            override fun cancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout

    }
override    fun initListener() {

    }

    companion object {
        /**
         * The title is stored in the field and in the Bundle, which onCreate reads back when the
         * system recreates the fragment, and it is sent with every member request.
         */
        fun getInstance(title: String): AllMemberFragment {
            val fragment = AllMemberFragment()
            fragment.arguments = Bundle().apply { putString("title", title) }
            fragment.mTitle = title
            return fragment
        }
    }
    override fun onClick(v: View?) {

    }

}
