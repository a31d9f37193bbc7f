/*
 * Shows a member's profile details. On lazy load, and again on start when a stored refresh flag is
 * "true", it asks MemberDetailPresenter for the member named by the stored "be_id" and the current
 * uid. The presenter answers through the MemberDetailContract.View callbacks, but only
 * setInfoResultData fills the screen: it copies text fields into TextViews and builds three
 * FlowLayout tag adapters. The loading and error callbacks move multipleStatusView between its
 * loading, content, no-network and error states.
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.FollowUpRecordBean
import com.xf.activity.bean.MemberBuyInfoBean
import com.xf.activity.bean.MemberHeaderBean
import com.xf.activity.bean.MemberInfoBean
import com.xf.activity.mvp.contract.MemberDetailContract
import com.xf.activity.mvp.presenter.MemberDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.mine_activity_member_info.*

import java.util.ArrayList

class MemberInfoFragment : BaseFragment<MemberDetailPresenter>(),
    MemberDetailContract.View {

    /**
     * Set only by getInstance and kept in this field alone, since the arguments bundle stays
     * empty.
     */
    private var mTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_member_info
    }

    /**
     * Runs at construction, before any lifecycle callback, so the presenter already exists when
     * lazyLoad or onStart sends the first request.
     */
    init {
        mPresenter = MemberDetailPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {

    }

    override fun onStart() {
        super.onStart()
        // The stored flag is a one-shot reload request. A "true" value triggers a new fetch and is
        // reset to "false", so later starts skip it. Any other value, including a missing one,
        // does nothing.
        if (getData("refMemberInfo") == "true") {
            mPresenter?.getMemberInfo(getData("be_id"), getUid())
            saveData("refMemberInfo", "false")
        }
    }

    override fun lazyLoad() {
        mPresenter?.getMemberInfo(getData("be_id"), getUid())
    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {

    }

    override fun showLoading() {
        // The loading view is shown only while isRefresh is set, but dismissLoading always
        // switches back to the content view.
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    /**
     * Every error is toasted. NETWORK_ERROR then shows the no-network page, and any other code
     * shows the generic error page.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else multipleStatusView?.showError()
    }

    override fun setResultData(data: BaseResponse<MemberHeaderBean>) {

    }

    override fun setBuyResultData(data: BaseResponse<ArrayList<MemberBuyInfoBean>>) {

    }

    /**
     * Each field is copied unchanged from the payload. Each of the three string lists gets a new
     * tag adapter, which replaces the previous one.
     */
    override fun setInfoResultData(data: BaseResponse<MemberInfoBean>) {
        name_text.text = data.data.nickname
        sex_text.text = data.data.sex
        phone_text.text = data.data.tel
        identify_text.text = data.data.identity
        business_text.text = data.data.industry
        position_text.text = data.data.position
        company_text.text = data.data.company
        place_text.text = data.data.region
        email_text.text = data.data.email
        qq_text.text = data.data.qq_account
        wx_text.text = data.data.wx_account

        setTagDate(data.data.label)
        setInterTagDate(data.data.interest)
        setClassTagDate(data.data.classify)
        // The classification block is hidden only when the stored userType is exactly "3". Any
        // other value, or none, leaves it visible.
        class_layout.visibility = if (getData("userType") == "3") View.GONE else View.VISIBLE
    }

    override fun setFollowResultData(data: BaseResponse<ArrayList<FollowUpRecordBean>>) {

    }

    override fun setCallResultData(data: BaseResponse<Any>) {

    }

    /**
     * Wraps the list in a TagAdapter whose getView inflates one tag item per string without
     * attaching it, then writes that string into flag_text. A null list is passed straight to
     * TagAdapter.
     */
    private fun setTagDate(mData: ArrayList<String>?) {
        label_tag.adapter = object :
            TagAdapter<String>(mData) {
            override fun getView(parent: FlowLayout, position: Int, o: String): View {
                val view: View = layoutInflater.inflate(
                    R.layout.mine_activity_tag_item,
                    label_tag, false
                )
                (view.findViewById<View>(R.id.flag_text) as TextView)
                    .text = o
                return view
            }
        }
    }


    private fun setInterTagDate(mData: ArrayList<String>?) {
        interest_tag.adapter = object :
            TagAdapter<String>(mData) {
            override fun getView(parent: FlowLayout, position: Int, o: String): View {
                val view: View = layoutInflater.inflate(
                    R.layout.mine_activity_tag_item,
                    interest_tag, false
                )
                (view.findViewById<View>(R.id.flag_text) as TextView)
                    .text = o
                return view
            }
        }
    }

    private fun setClassTagDate(mData: ArrayList<String>?) {
        class_flow.adapter = object :
            TagAdapter<String>(mData) {
            override fun getView(parent: FlowLayout, position: Int, o: String): View {
                val view: View = layoutInflater.inflate(
                    R.layout.mine_activity_tag_item,
                    interest_tag, false
                )
                (view.findViewById<View>(R.id.flag_text) as TextView)
                    .text = o
                return view
            }
        }
    }

    companion object {
        /**
         * Returns a fragment with an empty Bundle, so the title is held only in mTitle.
         */
        fun getInstance(title: String?): MemberInfoFragment {
            val sf = MemberInfoFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }


}
