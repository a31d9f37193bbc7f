/*
 * Collects a cooperation application in one of two modes and hands the entered values to
 * CooperationApplyPresenter for submission. All edit boxes share one text watcher, which copies
 * every field into the activity's string fields and then recomputes whether submit is enabled. The
 * city picker and the tag screen feed city and linyu the same way. The teacher and agent buttons
 * swap the visible sections and clear every field and tag. A successful result shows the server
 * message, finishes the activity and rebroadcasts the launching intent with action "MINE".
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.iface.ItemSelectListener
import com.xf.activity.mvp.contract.CooperationApplyContract
import com.xf.activity.mvp.presenter.CooperationApplyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.mine_activity_cooperation_apply.*

class MCooperationApplyActivity : BaseActivity<CooperationApplyPresenter>(), CooperationApplyContract.View {
    // "1" is teacher mode and "2" is agent mode. setEnable chooses the required fields by this
    // value, and the screen starts in teacher mode.
    private var type: String = "1"
    private var truename: String? = null
    private var city:String?=null
    private var email: String? = null
    private var tel: String? = null
    private var gongsi: String? = null
    private var position: String? = null
    // Holds the comma-joined tag list, or good_edit's text in agent mode. It is kept non-null, so
    // it is the one field passed to submitApply without an assertion.
    private var linyu:String=""
    private var dagang: String? = null
    private var content: String? = null

    override fun getLayoutId(): Int = R.layout.mine_activity_cooperation_apply

    // The presenter is created and attached at construction, so it exists before any click reaches
    // submitApply.
    init {
        mPresenter = CooperationApplyPresenter()
        mPresenter?.attachView(this)
    }

    override fun startRequest() {
    }

    override fun initUI() {
        bar_title.text = getString(R.string.m_cooperation_apply)
        name_edit.addTextChangedListener(textWatcher)
        phone_edit.addTextChangedListener(textWatcher)
        email_edit.addTextChangedListener(textWatcher)
        dg_edit.addTextChangedListener(textWatcher)
        resume_edit.addTextChangedListener(textWatcher)
        company_edit.addTextChangedListener(textWatcher)
        good_edit.addTextChangedListener(textWatcher)
        position_edit.addTextChangedListener(textWatcher)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.submit_button -> {
                LogUtil.d("AppLog","type:$type")
                LogUtil.d("AppLog","truename:$truename")
                LogUtil.d("AppLog","city:$city")
                LogUtil.d("AppLog","email:$email")
                LogUtil.d("AppLog","tel:$tel")
                LogUtil.d("AppLog","gongsi:$gongsi")
                LogUtil.d("AppLog","position:$position")
                LogUtil.d("AppLog","linyu:$linyu")
                LogUtil.d("AppLog","dagang:$dagang")
                LogUtil.d("AppLog","content:$content")

                // The values sent are the ones last captured by the text watcher and pickers; they
                // are not re-read from the views here.
                mPresenter?.submitApply(SPUtils.getUid(),type,truename!!,city!!,email!!,tel!!,gongsi!!,position!!,linyu,dagang!!,content!!)
            }
            R.id.back -> finish()
            R.id.teacher -> {
                type = "1"
                agent_layout.visibility = View.GONE
                teacher_layout.visibility = View.VISIBLE
                good_at_layout.visibility = View.VISIBLE
                // The label is set per mode alongside the section swap, and clear then drops any
                // values typed under the previous mode.
                type_text.text = "课程相关(必填)"
                clear()
            }
            R.id.agent -> {
                type = "2"
                agent_layout.visibility = View.VISIBLE
                teacher_layout.visibility = View.GONE
                good_at_layout.visibility = View.GONE
                type_text.text = "个人相关(必填)"
                clear()
            }
            R.id.good_at_layout ->{
                // Request code 1011 is the one onActivityResult checks. The current tags are
                // passed so the picker opens with them.
                getMARouter().build("/com/MBeGoodAtActivity")
                        .withStringArrayList("tag",submitList)
                        .navigation(this,1011)
            }
            R.id.city_text ->{
                // The keyboard is hidden before the address picker opens. The callback stores the
                // chosen city and rechecks the submit state, because the text watcher only runs on
                // edit-box changes.
                closeKeyBord(name_edit,this)
                AddressUtil.selectAddress(this@MCooperationApplyActivity,city_text,object :ItemSelectListener{
                    override fun itemClick(string: String) {
                        city = string
                        setEnable()
                    }

                })
            }
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    // Clearing the component of the launching intent turns it into an implicit broadcast,
    // delivered to receivers that match the "MINE" action.
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
        intent.action = "MINE"
        intent.component = null
        sendBroadcast(intent)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Every keystroke in any box re-reads all fields, not just the changed one, so the stored
        // strings always mirror the views.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            truename = name_edit.text.toString().trim()
            city = city_text.text.toString().trim()
            tel = phone_edit.text.toString().trim()
            email = email_edit.text.toString().trim()
            dagang = dg_edit.text.toString().trim()
            content = resume_edit.text.toString().trim()
            gongsi = company_edit.text.toString().trim()
            position = position_edit.text.toString().trim()

            setEnable()
        }

    }

    // Agent mode requires name, city, phone, email, company, good_edit text and position. Teacher
    // mode requires name, city, tags, phone, email, dg_edit and resume_edit. Any other type leaves
    // the button as it was. In agent mode linyu is overwritten from good_edit, so selected tags do
    // not count there. For example, a teacher form with every box filled but no tags has linyu ""
    // and stays disabled.
    private fun setEnable() {
        if (type == "2"){
            linyu = good_edit.text.toString().trim()
            submit_button.isEnabled =
                    !TextUtils.isEmpty(truename)
                            && !TextUtils.isEmpty(city)
                            && !TextUtils.isEmpty(tel)
                            && !TextUtils.isEmpty(email)
                            && !TextUtils.isEmpty(gongsi)
                            && !TextUtils.isEmpty(linyu)
                            && !TextUtils.isEmpty(position)
        }else if (type == "1"){
            submit_button.isEnabled =
                    !TextUtils.isEmpty(truename)
                            && !TextUtils.isEmpty(city)
                            && !TextUtils.isEmpty(linyu)
                            && !TextUtils.isEmpty(tel)
                            && !TextUtils.isEmpty(email)
                            && !TextUtils.isEmpty(dagang)
                            && !TextUtils.isEmpty(content)
        }
    }

    // linyu is reset explicitly because in teacher mode it only changes through the tag screen or
    // tag deletion. Emptying submitList and rebinding removes the old tag views.
    private fun clear(){
        name_edit.setText("")
        phone_edit.setText("")
        email_edit.setText("")
        dg_edit.setText("")
        resume_edit.setText("")
        company_edit.setText("")
        good_edit.setText("")
        position_edit.setText("")
        city_text.text = ""
        linyu = ""
        submitList.clear()
        setTagDate(submitList)
    }

    /**
     * 已添加的标签
     */
    private var submitList = ArrayList<String>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns leave the current tags and linyu untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 1011) {
            // The returned list replaces submitList. That instance is then handed to setTagDate,
            // so later deletions act on it directly.
            submitList = data!!.getStringArrayListExtra("tag")!!
            tag_flow.visibility = View.VISIBLE
            setTagDate(submitList)

            // Joins the tags with commas and no trailing separator, e.g. ["A","B","C"] gives
            // "A,B,C", and an empty list gives "".
            val builder = StringBuilder()
            for (i in submitList.indices) {
                if (i == submitList.size - 1) {
                    builder.append(submitList[i])
                } else {
                    builder.append(submitList[i] + ",")
                }
            }
            linyu = builder.toString()
            setEnable()
        }
    }

    // Each call builds a fresh adapter over the given list. Every tag view gets a delete icon
    // wired back to that same list and to linyu and the submit state.
    fun setTagDate(mDatas: ArrayList<String>) {
        tag_flow.adapter = object : TagAdapter<String>(mDatas) {
            override fun getView(parent: FlowLayout, position: Int, o: String): View {
                val view = layoutInflater.inflate(
                        R.layout.mine_activity_be_good_at_item,
                        tag_flow,
                        false
                )
                val flag_layout = view.findViewById<View>(R.id.flag_layout) as LinearLayout
                val label_delete = view.findViewById<View>(R.id.flag_delete) as ImageView
                flag_layout.background = resources.getDrawable(R.drawable.m_gray_radius50_line_style)
                label_delete.setImageDrawable(resources.getDrawable(R.mipmap.icon_login_delete))
                val text = view.findViewById<View>(R.id.flag_text) as TextView
                text.setTextColor(resources.getColor(R.color.m_steel))
                label_delete.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // mDatas is the list instance passed in, which is submitList in every call
                        // here, so removal also shrinks the stored tags. Rebinding afterwards
                        // gives the remaining views positions that match the shortened list.
                        mDatas.removeAt(position)
                        tag_flow.removeViewAt(position)
                        setTagDate(mDatas)
                        // joinToString(",") yields the same string as the builder loop in
                        // onActivityResult, so both paths agree on the format.
                        linyu = mDatas.joinToString(",")
                        setEnable()
                        // The flow layout is hidden once the last tag is deleted. onActivityResult
                        // shows it again when tags return.
                        if (mDatas.size <= 0) {
                            tag_flow.visibility = View.GONE
                        }
                    }
                })
                text.text = o
                return view
            }
        }
    }

}
