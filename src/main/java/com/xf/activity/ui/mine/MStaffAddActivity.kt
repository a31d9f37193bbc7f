/*
 * Screen for adding a staff member: it collects name, phone, position, a department, a manager
 * flag and an optional avatar, and submits them through EnterpriseAddStaffPresenter. On start, the
 * presenter fetches the country codes and the departments. Each result is cached and rendered into
 * one shared bottom panel (place_layout, tv_select_title, dialog_recycler), so the panel shows
 * whichever list was written into it last. Picking an item fills the form and hides the panel. A
 * shared TextWatcher groups the phone digits and gates net_button. When the add succeeds, the
 * entered values go to the "/com/SAddCourseNewNewActivity" route and this screen finishes.
 */
package com.xf.activity.ui.mine

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AddAccountBean
import com.xf.activity.bean.CodeCountDownBean
import com.xf.activity.bean.CountryCodeBean
import com.xf.activity.bean.DepartmentBeanItem
import com.xf.activity.mvp.contract.EnterpriseAddStaffContract
import com.xf.activity.mvp.presenter.EnterpriseAddStaffPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CountryCodeAdapter
import com.xf.activity.ui.adapter.SelectDepartmentAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper.isShow
import com.xf.activity.view.CustomProgressDialog

import java.util.ArrayList

import kotlinx.android.synthetic.main.mine_activity_add_subaccount.*

import pub.devrel.easypermissions.EasyPermissions

class MStaffAddActivity : BaseActivity<EnterpriseAddStaffPresenter>(), EnterpriseAddStaffContract.View {
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_add_subaccount
    }

    /**
     * Area code id passed to getCode and forwarded on success; the init block sets it to 1 after
     * this initializer runs, and picking a country overwrites it with that item's id.
     */
    var phone_areacodeid: Int = 0

    /**
     * Manager flag, either 0 or 1, flipped by tv_allow_department and sent to both addNewStaff and
     * the next screen.
     */
    private var is_manage:Int = 0

    /**
     * Last non-empty country list; while it stays null, opening the panel asks the presenter
     * again.
     */
    private var countryCodes: BaseResponse<ArrayList<CountryCodeBean>>? = null

    /**
     * Last non-empty department list, cached the same way as countryCodes.
     */
    private var departments: BaseResponse<List<DepartmentBeanItem>>? = null

    /**
     * Runs at construction, before initUI, so the presenter exists and has this view attached when
     * initUI calls it.
     */
    init {
        mPresenter = EnterpriseAddStaffPresenter()
        mPresenter?.attachView(this)
        phone_areacodeid = 1
    }

    override fun startRequest() {

    }

    /**
     * Both list requests start here without waiting for each other, so the shared panel may be
     * filled by either reply; each click refills it before showing it.
     */
    override fun initUI() {
        bar_title.text = "添加员工"
        val textWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every field is re-read on any edit, because one watcher instance is attached to
                // all four inputs.
                val name = name_edit.text.toString().trim { it <= ' ' }
                val phone = phone_edit.text.toString().trim { it <= ' ' }
                val code = code_edit.text.toString().trim { it <= ' ' }
                val position = position_edit.text.toString().trim { it <= ' ' }

                // Format the phone number as "xxx xxxx xxxx"
                val builder = StringBuilder()
                // Spaces are kept only at indices 3 and 8; every other space is dropped and the
                // digits are regrouped. For example, typing the 4th digit turns "1381" into "138
                // 1".
                for (charIndex in phone.indices) {
                    if (charIndex != 3 && charIndex != 8 && phone[charIndex] == ' ') {
                        continue
                    } else {
                        builder.append(phone[charIndex])
                        // When the builder reaches length 4 or 9 and the last character is not a
                        // space, a space goes in before that character, giving the 3-4-4 grouping.
                        if (builder.length == 4 || builder.length == 9) {
                            if (builder[builder.length - 1] != ' ') {
                                builder.insert(builder.length - 1, ' ')
                            }
                        }
                    }
                }

                // setText re-enters this watcher, but the second pass sees an already formatted
                // string and stops, so the recursion ends after one round.
                if (builder.toString() != phone) {
                    // Cursor trace: typing at start=3 into "1381" gives builder[3]==' ' with
                    // before==0, so the cursor moves to 5, just after the new digit in "138 1".
                    var cursorIndex = start + 1
                    if (builder[start] == ' ') {
                        if (before == 0) {//新增
                            cursorIndex++
                        } else {
                            cursorIndex--
                        }
                    } else if (before == 1) {//删除
                        cursorIndex--
                    }
                    phone_edit.setText(builder.toString())
                    phone_edit.setSelection(cursorIndex)
                }

                // The verification code is not part of this check; the department text comes from
                // a list pick, not from typing.
                net_button.isEnabled = (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(position)
                        && !TextUtils.isEmpty(tv_select_department.text.toString()))

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        }

        name_edit.addTextChangedListener(textWatcher)
        phone_edit.addTextChangedListener(textWatcher)
        code_edit.addTextChangedListener(textWatcher)
        position_edit.addTextChangedListener(textWatcher)

        // Argument 3 is passed to getList both here and on the department click.
        mPresenter?.getCountryCode()
        mPresenter?.getList(3)


    }

    override fun click(v: View) {
        when (v.id) {
            R.id.left_layout -> {
                closeKeyBord(name_edit, this)
                // If the list is cached, the panel is repopulated locally; otherwise a new request
                // fills it when the reply arrives.
                if (countryCodes != null) {
                    setCountryCodeData(countryCodes!!)
                } else {
                    mPresenter?.getCountryCode()
                }
                // The panel is toggled only from VISIBLE or GONE; any other visibility leaves it
                // as it is.
                when (place_layout.visibility) {
                    View.VISIBLE -> isShow(this@MStaffAddActivity, place_layout, false)
                    View.GONE -> isShow(this@MStaffAddActivity, place_layout, true)
                }
            }
            R.id.left_button -> {
                finish()
            }
            R.id.tv_dismiss -> {
                //取消
                isShow(this@MStaffAddActivity, place_layout, false)
            }

            // Same flow as left_layout, but it fills the shared panel with departments.
            R.id.tv_select_department -> {

                closeKeyBord(name_edit, this)
                if (departments != null) {
                    setListResultData(departments!!)
                } else {
                    mPresenter?.getList(3)
                }
                when (place_layout.visibility) {
                    View.VISIBLE -> isShow(this@MStaffAddActivity, place_layout, false)
                    View.GONE -> isShow(this@MStaffAddActivity, place_layout, true)
                }

            }
            R.id.net_button -> {
                if ((mPresenter != null)) {
                    val uid = SPUtils.getUid()
                    // The display spaces added by the watcher are removed before the number is
                    // sent.
                    val tel = phone_edit.text.toString().replace(" ", "")
                    // The department id comes from the tag set in setListResultData, not from the
                    // visible name.
                    mPresenter!!.addNewStaff(1,uid,"", tel,"","","",tv_select_department.tag.toString(),is_manage)

                }
            }
            R.id.send_code_button -> {
                var phone = phone_edit.text.toString().replace(" ", "")
                // An empty number shows a toast and returns before the countdown starts, so no
                // request is sent.
                if (phone.isEmpty()) {
                    ToastUtils.showCustomToast("请输入手机号", Gravity.BOTTOM)
                    return
                }
                count_down_button.start()
                mPresenter?.getCode(phone_areacodeid,phone,"9","")
            }
            R.id.photoLayout -> {
                //接直接使用内置相册

                LogUtil.d("Acheng",MyApplication.takePhotoDir.toString())
                val perms = arrayOf(
                        WRITE_EXTERNAL_STORAGE,
                        CAMERA
                )
                // Both permissions are needed before the picker opens. Otherwise they are
                // requested with the same requestCode that onActivityResult matches.
                if (EasyPermissions.hasPermissions(this, *perms)) {
                    startActivityForResult(CCRPhotoPickerActivity.newIntent(this, MyApplication.takePhotoDir, 1, null, false), requestCode)
                } else {
                    EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.photo_select_permission), requestCode, *perms)
                }
            }


            // Each tap swaps the icon and flips is_manage between 0 and 1.
            R.id.tv_allow_department->{
                if(is_manage == 0){
                    tv_allow_department.setCompoundDrawablesWithIntrinsicBounds(null,null, resources.getDrawable(R.mipmap.open_icon),null)
                    is_manage = 1
                }else{
                    tv_allow_department.setCompoundDrawablesWithIntrinsicBounds(null,null, resources.getDrawable(R.mipmap.close_icon),null)
                    is_manage = 0
                }
            }
        }
    }

    /**
     * Local path of the chosen image, forwarded under the key "avartPath".
     */
    var avatarPath: String = ""

    /**
     * Base64 form of the chosen image, set in onActivityResult.
     */
    var img = ""

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns early, so the avatar fields keep their previous
        // values.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            this.requestCode -> {
                // Only the first selected path is used.
                avatarPath = CCRPhotoPickerActivity.getSelectedImages(data)[0]
                img = PhotoHelper.imgToBase64(avatarPath)!!
                GlideHelper.load(MyApplication.context, avatarPath, iv_head, GlideHelper.TYPE_CIRCLE)
            }
        }
    }


    override fun showLoading() {
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Shows the error and also stops the progress dialog, like dismissLoading.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    override fun setResultData(data: BaseResponse<AddAccountBean>) {
        ToastUtils.showCustomToast(data.message)

        // The form values are read from the widgets at response time, and the phone is stripped of
        // spaces the same way as on submit.
        mARouter.build("/com/SAddCourseNewNewActivity").withBoolean("isStaff", true)
                .withString("flag", "1")
                .withString("num",data.data.authnumber)
                .withString("tel",phone_edit.text.toString().replace(" ", ""))
                .withString("realname",name_edit.text.toString())
                .withString("phone_areacodeid",phone_areacodeid.toString())
                .withString("position",position_edit.text.toString())
                .withString("avartPath",avatarPath)
                .withString("department_id",tv_select_department.tag.toString())
                .withInt("is_manage",is_manage)
                .navigation()
        // This screen closes after navigating, so the next screen receives all the data through
        // these extras.
        finish()

    }

    override fun setCodeResult(data: BaseResponse<CodeCountDownBean>) {
        ToastUtils.showCustomToast("验证码已发送")
    }

    @SuppressLint("SetTextI18n")
    override fun setCountryCodeData(data: BaseResponse<ArrayList<CountryCodeBean>>) {

        // Null or empty data returns before caching, so the next left_layout click requests the
        // list again.
        if (data.data.isNullOrEmpty()) {
            return
        }

        countryCodes = data

        // Title, layout manager and adapter are all replaced, because the department list uses the
        // same recycler.
        tv_select_title.text = "请选择地区"
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        dialog_recycler.layoutManager = linearLayoutManager
        val adapter = CountryCodeAdapter(R.layout.login_activity_country_item, data.data)
        dialog_recycler.adapter = adapter
        adapter.notifyDataSetChanged()
        // Selecting an item sets the visible code and phone_areacodeid together, then hides the
        // panel.
        adapter.setOnItemClickListener { _, _, position ->
            type_text.text = data.data!![position].code
            phone_areacodeid = data.data!![position].id

            isShow(this@MStaffAddActivity, place_layout, false)
        }
    }

    override fun setListResultData(data: BaseResponse<List<DepartmentBeanItem>>) {
        // Same empty-data rule as setCountryCodeData: nothing is cached and the panel is left
        // unchanged.
        if (data!!.data.isNullOrEmpty()) {
            return
        }

        departments = data

        tv_select_title.text = "请选择部门"
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        dialog_recycler.layoutManager = linearLayoutManager
        val mAdapter = SelectDepartmentAdapter(R.layout.login_activity_country_item, data.data)
        dialog_recycler.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        mAdapter.setOnItemClickListener { _, _, position ->
            tv_select_department.text = mAdapter.data[position].name
            // The tag holds the department id read by net_button and setResultData.
            tv_select_department.tag = mAdapter.data[position].did
            // The watcher is attached only to the four EditTexts, so picking a department must
            // re-check the button state here.
            net_button.isEnabled = (!TextUtils.isEmpty(name_edit.text.toString()) && !TextUtils.isEmpty(phone_edit.text.toString()) && !TextUtils.isEmpty(position_edit.text.toString())
                    && !TextUtils.isEmpty(tv_select_department.text.toString()))
            isShow(this@MStaffAddActivity, place_layout, false)
        }
    }

}
