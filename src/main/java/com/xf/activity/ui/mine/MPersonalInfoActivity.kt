/*
 * Shows and edits the signed-in user's profile through a single presenter call, getPersonalInfo,
 * whose type argument selects the action. startRequest sends type "1" with blank fields to fetch
 * the profile, and the save button switches type to "2" and sends every edited field.
 * setResultData reads the same type to decide whether the reply fills the form or confirms a save
 * and closes the screen. The avatar and sex values are kept in img and sex; the photo picker
 * result and the radio group listener fill them, and only the save request sends them.
 */
package com.xf.activity.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.PersonalInfoBean
import com.xf.activity.mvp.contract.PersonalInfoContract
import com.xf.activity.mvp.presenter.PersonalInfoPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import kotlinx.android.synthetic.main.mine_activity_homepage_edit.*

import pub.devrel.easypermissions.EasyPermissions

/**
 * @Description 个人信息
 */
class MPersonalInfoActivity : BaseActivity<PersonalInfoPresenter>(), PersonalInfoContract.View, EasyPermissions.PermissionCallbacks,
        RadioGroup.OnCheckedChangeListener {

    /**
     * The presenter is created and bound in the initializer, so getMPresenter() returns it from
     * construction onward.
     */
    init {
        setMPresenter(PersonalInfoPresenter())
        getMPresenter()?.attachView(this)
    }

    /**
     * "1" fetches the profile and "2" saves it. Pressing save sets it to "2" and nothing resets
     * it, so every later reply is handled as a save reply.
     */
    private var type = "1"
    /**
     * Base64 text of the picked avatar. It stays empty unless a photo is chosen and is sent as it
     * is on save.
     */
    private var img = ""
    /**
     * Written only by onCheckedChanged. It is empty until a radio button gets checked, either by
     * the user or by setResultData checking female.
     */
    private var sex = ""

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_homepage_edit
    }

    override fun initUI() {
        val titleTv = findViewById<TextView>(R.id.bar_title)
        titleTv.text = getString(R.string.m_personal_info)
        val radioGroup = findViewById<RadioGroup>(R.id.sexRadioGroup)
        radioGroup.setOnCheckedChangeListener(this)
    }

    /**
     * Fetch request: only uid and type carry values, and the save path fills the blank fields.
     */
    override fun startRequest() {
        getMPresenter()?.getPersonalInfo(uid = SPUtils.getUid(), type = type, tel = "", img = "", sex = "",
                nickname = "", company = "", position = "", email = "", address = "")
    }

    /**
     * Left empty because only the save click shows the progress dialog; the initial fetch does
     * not.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * A failure of either request also stops the save dialog, so it does not stay on screen after
     * an error.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    /**
     * With type "2" the reply only confirms the save: its message is toasted, the screen closes
     * and the "refCard" flag is stored as "true". Otherwise the reply body fills the form.
     */
    override fun setResultData(data: BaseResponse<PersonalInfoBean>) {
        if (type == "2") {
            ToastUtils.showCustomToast(data.message)
            finish()
            saveData("refCard", "true")
        } else {
            // The avatar loads only when the server sends an image; otherwise the layout's default
            // image stays.
            data.data.img?.let { GlideHelper.load(MyApplication.getContext(), it, iv_head, GlideHelper.TYPE_CIRCLE) }
            name_text.setText(data.data.nickname)
            company_text.setText(data.data.company)
            position_text.setText(data.data.position)
            phone_text.setText(data.data.tel)
            email_text.setText(data.data.email)
            address_text.setText(data.data.address)
            // Only a trimmed value of "女" checks female, and checking it fires onCheckedChanged,
            // which sets sex to match. Any other or blank value leaves the group as laid out.
            if (!data.data.sex.isNullOrBlank() && data.data.sex?.trim() == "女") {
                female.isChecked = true
            }
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_name_edit -> {
                // Moves the caret to the end so typing continues after the current name.
                UtilHelper.showKeyboard(name_text)
                name_text.setSelection(name_text.text.toString().length)
            }
            R.id.tv_save -> {
                // The dialog stays up until dismissLoading or showError stops it.
                CustomProgressDialog.showLoading(this, "正在保存。。。")
                // Switching type before the call makes setResultData treat the reply as a save
                // confirmation.
                type = "2"
                getMPresenter()?.getPersonalInfo(uid = SPUtils.getUid(), type = type, tel = phone_text.text.toString(), img = img,
                        sex = sex, nickname = name_text.text.toString(), company = company_text.text.toString(),
                        position = position_text.text.toString(), email = email_text.text.toString(),
                        address = address_text.text.toString())
            }
            R.id.photoLayout -> {
                LogUtil.d("Pelton", MyApplication.takePhotoDir.toString())
                // Opens the picker directly when the photo permissions are granted. Otherwise it
                // requests them with the same request code.
                if (EasyPermissions.hasPermissions(this, *PermissionsUtil.getPhotoPerms())) {
                    // onActivityResult handles the picker result only when it comes back with
                    // this.requestCode.
                    startActivityForResult(CCRPhotoPickerActivity.newIntent(this, MyApplication.takePhotoDir, 1, null, false), requestCode)
                } else {
                    EasyPermissions.requestPermissions(this, mActivity?.getString(R.string.photo_select_permission)!!, requestCode, *PermissionsUtil.getPhotoPerms())
                }
            }
        }
    }

    /**
     * Keeps sex in step with the checked button; any other id leaves it unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.male -> {
                sex = "男"
            }
            R.id.female -> {
                sex = "女"
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves img and the avatar unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == this.requestCode) {
            // Only the first selected image is used. It is encoded to Base64 for upload and shown
            // at once as the circular avatar.
            val selectedImage = CCRPhotoPickerActivity.getSelectedImages(data)[0]
            img = PhotoHelper.imgToBase64(selectedImage)!!
            GlideHelper.load(MyApplication.getContext(), selectedImage, iv_head, GlideHelper.TYPE_CIRCLE)
            LogUtil.d("Pelton", img)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions, which then calls this activity's
        // PermissionCallbacks methods for granted or denied permissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), grantResults, this)
    }
}
