/*
 * Looks up a ticket by a typed code and signs its holder in, while showing a signed-in over total
 * count. A text watcher keeps the trimmed input in code, and the ensure button sends it through
 * checkTicket. The presenter's setResultData then fills an info panel and stores status. The sign
 * button reuses code and that status to call signTicket, so a check must come before a sign. The
 * count load and the sign result both write the same count label.
 */
package com.xf.activity.ui.mine.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.CheckBean
import com.xf.activity.bean.CheckNumberBean
import com.xf.activity.mvp.contract.CheckTicketContract
import com.xf.activity.mvp.presenter.CheckTicketPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.fragment_ticket_code.*

@SuppressLint("ValidFragment")
class CodeTicketFragment constructor() : BaseFragment<CheckTicketPresenter>(), CheckTicketContract.View {

    private var mTitle: String?= null
    // Rewritten on every keystroke; both checkTicket and signTicket send whatever it holds at
    // click time.
    private var code: String?= null
    // Set only by setResultData, so it describes the last checked code; while it is null the sign
    // button just hides the panel.
    private var status: String?= null
    init {
        // Created and attached during construction, so the presenter exists before lifecycle
        // callbacks such as lazyLoad run.
        mPresenter = CheckTicketPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_ticket_code
    }
    override fun initListener() {
        ensure_button.setOnClickListener(this)
        sign_button.setOnClickListener(this)
        check_layout.setOnClickListener(this)
    }
    override fun initUI() {
        code_edit.addTextChangedListener(textWatcher)

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.ensure_button -> {
                // The dialog stays up until dismissLoading or showError stops it.
                CustomProgressDialog.showLoading(mActivity as Context,"签到中。。。")
                mPresenter?.checkTicket(uid,code!!)
            }
            R.id.sign_button -> {
                // 仅在状态为 "2" 时提交签到，其余情况只收起信息面板
                if (status == "2") {
                    check_layout.visibility = View.GONE
                    CustomProgressDialog.showLoading(mActivity as Context,"签到中。。。")
                    mPresenter?.signTicket(uid, code!!)
                } else {
                    check_layout.visibility = View.GONE
                }
            }
            R.id.check_layout -> {
                check_layout.visibility = View.GONE
            }
        }
    }

    override fun lazyLoad() {
        // Loads the count for the id stored under aid; the result arrives in setNumberResultData.
        mPresenter?.getCheckNumber(getData("aid"))
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Trims every char at or below space from both ends, so a space, AB12 and a newline
            // become AB12.
            code = code_edit.text.toString().trim { it <= ' ' }
            // Whitespace-only input gives an empty code and disables the button.
            ensure_button.isEnabled = !TextUtils.isEmpty(code)
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    companion object {

        fun getInstance(title: String): CodeTicketFragment {
            val fragment = CodeTicketFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(mActivity as Context,"签到中。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun setNumberResultData(data: BaseResponse<CheckNumberBean>) {
        // With yiQianDaoNum 3 and totalNum 10 the label reads 签到人数 3/10.
        sign_num_text.text = "签到人数 " + data.data.yiQianDaoNum + "/" + data.data.totalNum
    }

    @SuppressLint("SetTextI18n")
    override fun setResultData(data: BaseResponse<CheckBean>) {
        LogUtil.d("TicketTag",data.data.toString())
        check_layout.visibility = View.VISIBLE
        name_text.text = data.data.truename.toString()
        phone_text.text = "手机号："+data.data.tel
        card_text.text = "身份证："+data.data.idcard
        // The label comes from statusWord, while the click decision uses status.
        sign_button.text = data.data.statusWord
        status = data.data.status
    }

    override fun setSignResultData(data: BaseResponse<CheckNumberBean>) {
        ToastUtils.showCustomToast(data.message)
        sign_num_text.text = "签到人数 " + data.data.yiQianDaoNum + "/" + data.data.totalNum
    }

}
