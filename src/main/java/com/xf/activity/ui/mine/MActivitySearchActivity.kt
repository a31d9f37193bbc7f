/*
 * Searches one activity's applicant list by a typed keyword and lets the operator check an
 * applicant in. Pressing the search key sends the keyword and the activity id from the launching
 * intent to the presenter, which answers through setResultData. Page one replaces the shown list
 * with a new adapter, and later pages append to it. Tapping a row acts on its check status, and a
 * confirmed check-in calls the presenter again; that reply closes the screen.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ActiveManagerDetailBean
import com.xf.activity.mvp.contract.ActiveManagerDetailContract
import com.xf.activity.mvp.presenter.ActiveManagerDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ActivityManagerDetailAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.mine_activity_add_manager.*

class MActivitySearchActivity : BaseActivity<ActiveManagerDetailPresenter>(), ActiveManagerDetailContract.View {

    // Created anew by setData on each first-page result; later pages reuse it to redraw after
    // appending.
    private var mActivityManagerDetailAdapter: ActivityManagerDetailAdapter ?= null

    // The presenter is attached at construction, before initUI runs, so the search listener can
    // call it.
    init {
        setMPresenter(ActiveManagerDetailPresenter())
        mPresenter?.attachView(this)
    }

    // mData holds only the last page received; finalData is the accumulated list that the adapter
    // shows and the click handler indexes.
    var mData = arrayListOf<ActiveManagerDetailBean.ApplyData>()
    var finalData = arrayListOf<ActiveManagerDetailBean.ApplyData>()

    // rank is sent unchanged with every search, keyword is overwritten on each search key press,
    // and aid stays empty if the intent has no id.
    private var rank = "1"
    private var keyword = ""
    private var aid = ""

    override fun initUI() {
        bar_title.text = "搜索"
        if(intent.hasExtra("id")) aid = intent.getStringExtra("id").toString()
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)

        phone_edit.imeOptions = EditorInfo.IME_ACTION_SEARCH
        phone_edit.inputType = InputType.TYPE_CLASS_TEXT
        phone_edit.setSingleLine(true)
        // Returning false leaves the action unconsumed, so the IME's default handling still runs.
        phone_edit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = phone_edit.text.toString()
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showCustomToast("请输入手机号")
                } else {
                    // The field is cleared only after the keyword is copied, so the request still
                    // carries the typed text.
                    phone_edit.setText("")
                    // Page size is fixed at "10"; the inherited page decides in setResultData
                    // whether results replace or extend the list.
                    mPresenter?.getActiveDetail(aid, SPUtils.uid, rank, keyword, page, "10")
                }
            }
            false
        }
    }

    override fun startRequest() {
    }


    override fun click(v: View) {
        when(v.id){
            R.id.bar_return_img -> finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_add_manager
    }

    override fun showLoading() {
        // The full-screen loading view is shown only when isRefresh() is true.
        if(isRefresh()) multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network errors get the no-network view; every other code gets the generic error view.
        when(errorCode){
            ErrorStatus.NETWORK_ERROR -> multipleStatusView?.showNoNetwork()
            else -> multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ActiveManagerDetailBean>) {
        mRefreshLayout.isRefreshing = false
        // The !! throws if the response carries no apply_data.
        mData = data.data.apply_data!!
        // Example: page 1 with 0 rows clears the list, builds an empty adapter and shows the empty
        // view; page 2 with 0 rows calls loadFinish(false) and keeps the rows already shown.
        if(page == 1) {
            finalData.run {
                clear()
                addAll(mData)
                // setData receives finalData itself, so the adapter shares the list that later
                // pages append to.
                setData(finalData)
                if(size <= 0) multipleStatusView?.showEmpty()
            }
        }else{
            if(mData.size > 0){
                finalData.addAll(mData)
                mActivityManagerDetailAdapter!!.notifyDataSetChanged()
            }else{
                loadFinish(false)
            }
        }
    }

    private fun setData(data: ArrayList<ActiveManagerDetailBean.ApplyData>) {
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = layoutManager
        mActivityManagerDetailAdapter = ActivityManagerDetailAdapter(R.layout.mine_activity_manager_detail_item, data)
        common_recycler.adapter = mActivityManagerDetailAdapter
        mActivityManagerDetailAdapter?.notifyDataSetChanged()

        // Status "2" opens a confirm dialog with the row's name, phone and ID number; "1" and
        // every other value only show a toast.
        mActivityManagerDetailAdapter?.setOnItemClickListener { _, _, position ->
            when(finalData[position].check_status){
                "2" -> {
                    DialogList.signManagerDialog(this@MActivitySearchActivity, finalData[position].name!!, "手机号："+finalData[position].tel, "身份证："+finalData[position].idnumber, object : DialogList.EnsureClickListener{
                        override fun confirm(dialog: Dialog) {
                            dialog.dismiss()
                            // Check-in sends the row's code; the reply arrives in
                            // setSignResultData.
                            mPresenter?.activeSign(SPUtils.uid, finalData[position].code!!)
                        }
                    })
                }
                "1" -> ToastUtils.showCustomToast("该用户已签到")
                else -> ToastUtils.showCustomToast("该活动已结束")
            }
        }

    }

    override fun setSignResultData(data: BaseResponse<Any>) {
        // Any sign reply is shown as a toast and the screen then closes, whatever the message
        // says.
        ToastUtils.showCustomToast(data.message)
        finish()
    }
}
