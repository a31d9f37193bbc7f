/*
 * Loads one member's profile into an edit form, lets the user change it, and submits the whole
 * form through a presenter. The id comes from the launching intent in initUI, and startRequest
 * asks the presenter for the profile. The answer comes back in setInfoResultData, which fills the
 * fields and the tag lists. Routed picker screens return industry, tags and classifies through
 * onActivityResult. Saving collects every field into one editMemberInfo call, whose success
 * toasts, stores two flags and closes the screen.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.MemberInfoBean
import com.xf.activity.mvp.contract.MemberInfoEditContract
import com.xf.activity.mvp.presenter.MemberInfoEditPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.mine_activity_member_info_edit.*

class MMemberEditActivity : BaseActivity<MemberInfoEditPresenter>(), MemberInfoEditContract.View {
    // Id of the member being edited; set only when the intent has an "id" extra, and startRequest
    // and save assert it is non-null.
    private var edUid: String? = null
    // Fixed choices for the sex picker; initUI fills it once.
    private val sexOptions = ArrayList<String>()

    init {
        // Created and attached at construction, so the presenter exists before the base class
        // calls initUI and startRequest.
        mPresenter = MemberInfoEditPresenter()
        mPresenter?.attachView(this)
    }

    // These two lists start from the tags and classifies loaded with the profile, and a picker
    // result in onActivityResult replaces them, so an unchanged save sends the loaded ones back.
    private var labData = ArrayList<String>()
    private var classifyData = ArrayList<String>()

    override fun initUI() {
        bar_title.text = "编辑资料"
        bar_submit.text = "保存"

        // The intent must carry "id"; without it the edUid!! in startRequest throws.
        if (intent.hasExtra("id")) {
            edUid = intent.getStringExtra("id")
        }
        sexOptions.add("男")
        sexOptions.add("女")
        setRefresh(false)
    }

    override fun startRequest() {
        mPresenter?.getMemberInfo(edUid!!, SPUtils.getUid())
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_member_info_edit
    }

    override fun showLoading() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.bar_submit -> {
                val name = name_text.text.toString()
                val sex = sex_text.text.toString()
                val phone = phone_text.text.toString()
                val identify = identify_text.text.toString()
                val business = business_text.text.toString()
                val position = position_text.text.toString()
                val company = company_text.text.toString()
                // Spaces from the address picker become commas, so "A B C" is sent as "A,B,C".
                val place = place_text.text.toString().replace(" ", ",")
                val email = email_text.text.toString()
                val qq = qq_text.text.toString()
                val wx = wx_text.text.toString()
                // Holds whatever was last loaded or picked; an unchanged form resends the loaded
                // tags.
                val label = UtilHelper.dataToString(labData)
                val classify = UtilHelper.dataToString(classifyData)
                setRefresh(true)
                // The dialog is stopped by dismissLoading or showError.
                CustomProgressDialog.showLoading(this, "正在保存。。。")
                // Arguments are positional strings, so their order must match the presenter's
                // editMemberInfo parameters exactly.
                mPresenter?.editMemberInfo(edUid!!, SPUtils.getUid(), name, sex, phone, label, classify, business, company, position, place, email, identify, qq, wx)
            }
            R.id.place_text -> {
                closeKeyBord(phone_text, this)
                AddressUtil.selectAddress2(this, place_text)
            }
            R.id.sex_text -> {
                closeKeyBord(phone_text, this)
                AddressUtil.selectOptions(this, "性别", sex_text, sexOptions)
            }
            R.id.business_text -> {
                //选择行业，结果在onActivityResult中返回
                getMARouter().build("/com/MIndustryActivity").navigation(this, 1001)
            }
            // The label_num row opens the picker with type "2" and code 1003, which
            // onActivityResult stores in classifyData.
            R.id.label_num -> {
                //选择分类标签
                getMARouter().build("/com/MLabelSelectActivity")
                        .withString("type", "2").navigation(this, 1003)
            }
            // The interest_num row opens the picker with type "1" and code 1002, which fills
            // labData and the label_tag flow.
            R.id.interest_num -> {
                //选择标签
                getMARouter().build("/com/MLabelSelectActivity")
                        .withString("type", "1").navigation(this, 1002)
            }
        }
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Errors from both the load and the save go here, so the save dialog is also stopped on
        // failure.
        CustomProgressDialog.stopLoading()
    }

    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        // The two flags are stored before finish(), so they are already written when this screen
        // closes.
        saveData("refMemberInfo", "true")
        saveData("refMemberRecord", "true")
        finish()
    }

    //返回成员个人资料
    override fun setInfoResultData(data: BaseResponse<MemberInfoBean>) {
        name_text.setText(data.data.nickname)
        sex_text.text = data.data.sex
        phone_text.setText(data.data.tel)
        identify_text.text = data.data.identity
        // The interest list is shown but never kept in a field, so a save does not send it back.
        setTagDate(data.data.label)
        setInterTagDate(data.data.interest)
        setClassTagDate(data.data.classify)
        // Only a non-null list replaces labData; a null one keeps the empty list, which then saves
        // as no tags.
        data.data.label?.let { labData = it }
        data.data.classify?.let { classifyData = it }
        // The classify section is hidden when the stored userType is "3" and shown for any other
        // value.
        class_layout.visibility = if (getData("userType") == "3") View.GONE else View.VISIBLE
        business_text.text = data.data.industry
        position_text.setText(data.data.position)
        company_text.setText(data.data.company)
        place_text.text = data.data.region
        email_text.setText(data.data.email)
        qq_text.setText(data.data.qq_account)
        wx_text.setText(data.data.wx_account)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns without touching any field or list.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            1001 -> {
                business_text.text = data?.getStringExtra("name")
            }
            1002 -> {
                // The picker returns its selection under "label" for both codes; the cast fails if
                // that extra is missing.
                labData = data?.getStringArrayListExtra("label") as ArrayList<String>
                setTagDate(labData)
            }
            1003 -> {
                classifyData = data?.getStringArrayListExtra("label") as ArrayList<String>
                setClassTagDate(classifyData)
            }
        }
    }

    // Each setter rebuilds the whole adapter from the given list, inflating one tag item per
    // string.
    private fun setTagDate(mData: ArrayList<String>?) {
        label_tag.adapter = object : TagAdapter<String>(mData) {
            override fun getView(parent: FlowLayout, position: Int, item: String): View {
                val view = layoutInflater.inflate(R.layout.mine_activity_tag_item, label_tag, false)
                (view.findViewById<View>(R.id.flag_text) as TextView).text = item
                return view
            }
        }
    }

    private fun setInterTagDate(mData: ArrayList<String>?) {
        interest_tag.adapter = object : TagAdapter<String>(mData) {
            override fun getView(parent: FlowLayout, position: Int, item: String): View {
                val view = layoutInflater.inflate(R.layout.mine_activity_tag_item, interest_tag, false)
                (view.findViewById<View>(R.id.flag_text) as TextView).text = item
                return view
            }
        }
    }

    private fun setClassTagDate(mData: ArrayList<String>?) {
        class_flow.adapter = object : TagAdapter<String>(mData) {
            override fun getView(parent: FlowLayout, position: Int, item: String): View {
                val view = layoutInflater.inflate(R.layout.mine_activity_tag_item, interest_tag, false)
                (view.findViewById<View>(R.id.flag_text) as TextView).text = item
                return view
            }
        }
    }
}
