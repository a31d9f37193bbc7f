/*
 * Lets the user search by phone number for people who can be made managers, list the results and
 * add one of them with a name note. The presenter is created and attached in init. The keyboard
 * search action on phone_edit calls searchManager. Its reply arrives in setResultData, which
 * stores the list in mData and builds a new adapter for it. Tapping a row opens an input dialog.
 * Confirming sends addManager with SPUtils.uid, that row's id and the trimmed note, and
 * setAddResultData shows the reply's message. Loading and error states are shown through
 * multipleStatusView.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.mvp.contract.AddManagerContract
import com.xf.activity.mvp.presenter.AddManagerPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AddManagerAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.mine_activity_add_manager.*

class MAddManagerActivity : BaseActivity<AddManagerPresenter>(), AddManagerContract.View {
    // Replaced by a new instance every time setData runs, that is, on every search result.
    private var mAddManagerAdapter: AddManagerAdapter? = null
    private var flag = ""

    override fun getLayoutId(): Int =
            R.layout.mine_activity_add_manager

    override fun initUI() {
        bar_title.text = "添加管理员"
        mLayoutStatusView = multipleStatusView
        setRefreshLayout(mRefreshLayout)
        // The layout is handed to the base class and then disabled, so the list changes only
        // through the search action.
        mRefreshLayout.setEnabled(false)
        // A single-line text field with a search key, so pressing that key fires IME_ACTION_SEARCH
        // in the listener below.
        phone_edit.imeOptions = EditorInfo.IME_ACTION_SEARCH
        phone_edit.inputType = InputType.TYPE_CLASS_TEXT
        phone_edit.setSingleLine(true)
        phone_edit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val phone = phone_edit.text.toString()
                // Empty input shows a toast and sends nothing; input made only of spaces is not
                // empty and is sent as typed.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCustomToast("请输入手机号")
                } else {
                    // The field is cleared before the request is sent, so the query is not left on
                    // screen.
                    phone_edit.setText("")
                    mPresenter?.searchManager(phone)
                }
            }

            // Returning false marks the action as not consumed, so the system may still handle it.
            false
        }
    }


    // Runs when the object is constructed, so mPresenter already exists when initUI or any
    // callback uses it.
    init {
        mPresenter = AddManagerPresenter()
        mPresenter?.attachView(this)
    }

    // Nothing loads on open; the list stays empty until the first search.
    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
        }
    }

    override fun showLoading() {
        if (isRefresh) multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A toast shows in both branches; only network errors get the no-network view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    // Holds the latest search results; the item click handler reads from it by position.
    private var mData = arrayListOf<TeamManagerBean>()
    override fun setResultData(data: BaseResponse<ArrayList<TeamManagerBean>>) {
        // mData and the adapter built next share the same list, so a clicked position points at
        // the matching bean.
        mData = data.data
        setData(mData)
    }

    private fun setData(data: ArrayList<TeamManagerBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mAddManagerAdapter = AddManagerAdapter(R.layout.mine_activity_active_search_manager_item, data)
        common_recycler.adapter = mAddManagerAdapter
        mAddManagerAdapter?.notifyDataSetChanged()
        mAddManagerAdapter?.setOnItemClickListener { _, _, position ->
            DialogList.ShowAddManagerDialog(this@MAddManagerActivity, "添加管理员", "取消", "确认", object : DialogList.addManagerListener {
                override fun confirm(dialog: Dialog, editText: EditText) {
                    // The dialog closes before the note is checked, so an empty note means tapping
                    // the row again.
                    dialog.dismiss()
                    // Trims every char up to a space at both ends, e.g. "  Li  " becomes "Li".
                    val content = editText.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showCustomToast("请输入名称备注!")
                    } else {
                        mPresenter?.addManager(SPUtils.uid, mData[position].id.toString(), content)
                    }
                }
            })
        }
    }

    override fun setAddResultData(data: BaseResponse<Any>) {
        // Only the message is shown; the result list is not reloaded.
        ToastUtils.showCustomToast(data.message)

    }
}
