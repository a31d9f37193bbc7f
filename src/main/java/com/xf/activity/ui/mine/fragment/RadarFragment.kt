/*
 * Shows a paged list of radar member entries for a chosen time range, grouped under sticky day
 * headers, with tap-to-open and tap-to-call actions. The presenter is created in init and attached
 * to this view. lazyLoad, the range radio group and getPagedData all request data with the current
 * type and a page size of "10", and the presenter hands results to setResultData. Page 1 refills
 * finalData and rebuilds the adapter over it, while later pages append to it. That one list backs
 * the adapter, both click handlers and the sticky decoration, so every position they use indexes
 * the same data.
 */
package com.xf.activity.ui.mine.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.RadarBean
import com.xf.activity.mvp.contract.AllMRadarContract
import com.xf.activity.mvp.presenter.AllMRadarPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.RadarAdapter
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.mine_activity_all_member_fragment.*

class RadarFragment : BaseFragment<AllMRadarPresenter>(), AllMRadarContract.View {

    // Range code sent with every request. It is set from the checked radio button in initUI, and
    // its initial "1" is the code used for today_text.
    private var type: String = "1"
    // The same list instance is passed to the adapter in setData and read by the decoration. It is
    // cleared and refilled in place, never reassigned, so those readers keep seeing current
    // contents.
    private var finalData = arrayListOf<RadarBean>()
    private var mTitle: String? = null
    // Holds only the page from the latest response, which setResultData then copies into
    // finalData.
    private var mData = arrayListOf<RadarBean>()
    private var mRadarAdapter: RadarAdapter? = null
    private var decoration: PowerfulStickyDecoration? = null
    private var phoneNumber: String? = null

    companion object {
        fun getInstance(title: String): RadarFragment {
            val fragment = RadarFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    init {
        // Creating and attaching the presenter at construction makes it available before lazyLoad
        // or any listener fires.
        mPresenter = AllMRadarPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_all_member_fragment
    }

    override fun initUI() {
        refreshLayout = mRefreshLayout
        mLayoutStatusView = multipleStatusView
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        //吸顶悬浮
        setDecoration()
        //类型
        mRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.today_text -> {
                    type = "1"
                }
                R.id.three_day_text -> {
                    type = "2"
                }
                R.id.last_week -> {
                    type = "3"
                }
                R.id.last_month -> {
                    type = "4"
                }
            }
            // A new range restarts at page 1 with both refresh directions enabled, so
            // setResultData treats the response as a fresh list and not an appended page.
            page = 1
            mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
            mPresenter?.getRadarMember(uid, type, page, "10")
        }
    }

    override fun initListener() {

    }

    override fun lazyLoad() {
        mPresenter?.getRadarMember(uid, type, page, "10")
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getRadarMember(uid, type, page, "10")
    }

    override fun showLoading() {
        // The full-screen loading view appears only for refreshes, so loading further pages does
        // not cover the visible list.
        if (isRefresh) multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network failures get the no-network view; every other error code gets the generic error
        // view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) multipleStatusView?.showNoNetwork()
        else multipleStatusView?.showError()
    }


    // Example: page 1 returning 10 items replaces finalData and rebuilds the adapter. Page 2
    // returning 10 appends them, giving 20. Page 3 returning 0 calls loadFinish and leaves the
    // list unchanged.
    override fun setResultData(data: BaseResponse<ArrayList<RadarBean>>) {
        mRefreshLayout.isRefreshing = false
        // The !! throws if the response carries no data list.
        mData = data.data!!
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            // The empty view is shown after setData, so the adapter has already been cleared of
            // any earlier range's items.
            if (finalData.size <= 0) multipleStatusView?.showEmpty()
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                // The adapter wraps finalData itself, so a notify after appending is enough to
                // show the new rows.
                mRadarAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    // Runs on every page-1 load and installs a fresh layout manager and adapter over the given
    // list, re-registering both click listeners each time.
    private fun setData(data: ArrayList<RadarBean>) {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = linearLayoutManager
        mRadarAdapter = RadarAdapter(R.layout.mine_activity_all_member_radar_item, data)
        common_recycler.adapter = mRadarAdapter
        mRadarAdapter?.notifyDataSetChanged()
        mRadarAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // position indexes finalData directly, which matches the adapter because both use
                // the same list.
                mARouter.build("/com/MMemberDetailActivity")
                    .withString("id", finalData[position].id)
                    .navigation()
            }
        }
        mRadarAdapter?.onItemChildClickListener =
            object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View,
                    position: Int
                ) {
                    when (view.id) {
                        R.id.call_phone_button -> {
                            // The number is kept in a field because call() and its dialog's
                            // confirm callback read it later.
                            phoneNumber = finalData[position].tel
                            call()
                        }
                    }
                }
            }
    }

    /**
     * 设置悬浮
     */
    private fun setDecoration() {
        // Rows are grouped by their ymd value. For ymd values A, A, B at positions 0 to 2, headers
        // start at 0 and 2. Positions at or past finalData's size return null.
        decoration = PowerfulStickyDecoration.Builder
            .init(object : PowerGroupListener {
                override fun getGroupName(position: Int): String? {
                    //获取组名，用于判断是否是同一组
                    return if (finalData.size > position) {
                        finalData[position].ymd
                    } else {
                        null
                    }
                }

                override fun getGroupView(position: Int): View? {
                    //获取自定定义的组View
                    if (finalData.size > position) {
                        // A new header view is inflated on each call, and its text is the row's
                        // ymd.
                        val view = layoutInflater.inflate(R.layout.mine_radar_item_group, null, false)
                        (view.findViewById(R.id.tv_radar_day) as TextView).text = finalData[position].ymd
                        return view
                    } else {
                        return null
                    }
                }
            })
            .setGroupHeight(
                UtilHelper.dip2px(mActivity, 46.0f)
            )
            .setGroupBackground(Color.parseColor("#48BDFF"))
            .setDivideColor(Color.parseColor("#CCCCCC"))
            .setDivideHeight(
                UtilHelper.dip2px(mActivity, 0.0f)
            )
            .setStrongReference(true)
            .build()
        // The decoration is added only once, from initUI, so rebuilding the adapter in setData
        // does not stack duplicate headers.
        common_recycler.addItemDecoration(decoration!!)
    }

    override fun onClick(v: View?) {
    }

    /**
     * 拨打电话
     */
    private fun call() {
        val mActivity = mActivity
        DialogList.CallPhone(
            mActivity, phoneNumber!!, "取消", "呼叫", object : DialogList.DialogClickListener {
                override fun confirm(dialog: Dialog?) {
                    ToastUtils.showCustomToast("正在呼叫中。。。", Gravity.CENTER)
                    // After the toast, the stored number is handed to PermissionsUtil together
                    // with the fragment and its activity.
                    PermissionsUtil.toCallTel(this@RadarFragment, this@RadarFragment.mActivity, phoneNumber)
                }

                override fun cancel(dialog: Dialog?) {
                    dialog?.dismiss()
                }
            })
    }

}
