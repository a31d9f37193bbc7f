/*
 * Runs the personal verification form: a name, a phone number, an ID number and two ID card photos
 * are collected and sent through CertificationPersonalPresenter, which answers through the View
 * callbacks below. startRequest asks the presenter for saved data, and setInfoResultData fills the
 * fields and image previews from it. One TextWatcher, shared by all three text fields, keeps the
 * field values, reformats the phone number and enables submit only when all five values are
 * non-empty. Photos come back through onActivityResult as Base64 strings, and a successful submit
 * saves a "refAuth" flag and closes the screen.
 */
package com.xf.activity.ui.mine

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.PersonalCertificationBean
import com.xf.activity.mvp.contract.CertificationPersonalContract
import com.xf.activity.mvp.presenter.CertificationPersonalPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog

import kotlinx.android.synthetic.main.mine_activity_authentication_personal.*
import pub.devrel.easypermissions.EasyPermissions

class MPersonalCertifiedActivity : BaseActivity<CertificationPersonalPresenter>(), CertificationPersonalContract.View{
    init {
        // The presenter is created and attached during construction, so it exists before initUI or
        // startRequest run.
        mPresenter=CertificationPersonalPresenter()
        mPresenter?.attachView(this)
    }
    /**
     * Hold the two card images as strings: a Base64 encoding after a pick, or the server's value
     * after setInfoResultData. Submit sends whichever is current.
     */
    private var card_img_z = ""
    private var card_img_f = ""
    private var name = ""
    private var phone = ""

    private var idCard = ""

    /**
     * Status code from the launching Intent; only the values "0" to "4" change the layout in
     * initUI.
     */
    private var status = ""
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Runs for edits in any of the three fields, so all three values are re-read each time,
        // not just the field that changed.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            name = name_edit.text.toString().trim { it <= ' ' }
            phone = phone_edit.text.toString().trim { it <= ' ' }
            idCard = id_card_edit.text.toString().trim { it <= ' ' }

            // Format the phone number as "xxx xxxx xxxx"
            val text = StringBuilder()
            for (i in 0..(phone.length - 1)) {
                // Spaces are kept only at input positions 3 and 8, and a space is inserted before
                // each fourth or ninth kept char. For example, "13812345678" becomes "138 1234
                // 5678".
                if (i != 3 && i != 8 && phone[i] == ' ') {
                } else {
                    text.append(phone[i])
                    if ((text.length == 4 || text.length == 9) && text[text.length - 1] != ' ') {
                        text.insert(text.length - 1, ' ')
                    }
                }
            }
            // Only rewrites the field when formatting changed something. setText fires this
            // watcher again, and on that second pass the text already matches, which ends the
            // recursion.
            if (text.toString() != phone) {
                // The cursor goes after the edited char. If that spot now holds a space, it steps
                // past the space when typing (before == 0) or back when deleting; a one-char
                // delete elsewhere steps back one.
                var index = start + 1
                if (text[start] == ' ') {
                    if (before == 0) {
                        index++
                    } else {
                        index--
                    }
                } else {
                    if (before == 1) {
                        index--
                    }
                }
                phone_edit.setText(text.toString())
                phone_edit.setSelection(index)
            }

            // Submit is enabled only when name, phone, ID number and both images are all
            // non-empty.
            submit_button.isEnabled = !(name.isEmpty() || phone.isEmpty() || idCard.isEmpty() || card_img_z.isEmpty() || card_img_f.isEmpty())
        }
    }
    override fun initUI() {
        bar_title.text=getString(R.string.m_authentication_personal)
        name_edit.addTextChangedListener(textWatcher)
        phone_edit.addTextChangedListener(textWatcher)
        id_card_edit.addTextChangedListener(textWatcher)
        if (intent.hasExtra("status")) {
            status = intent.getStringExtra("status").toString()
            // Statuses "2" and "4" show the same views, and "1" also hides submit. "3" shows the
            // failure panel that change_button hides, and any other value leaves the layout as
            // inflated.
            when (status) {
                "0"->{

                    status_layout.visibility = View.GONE
                }
                "1" -> {

                    status_layout.visibility = View.GONE
                    click_text.visibility=View.VISIBLE
                    submit_button.visibility = View.GONE
                }
                "2" -> {
                    status_layout.visibility = View.VISIBLE
                    click_text.visibility=View.VISIBLE
                }
                "3" -> {
                    fail_layout.visibility = View.VISIBLE
                }
                "4" -> {
                    status_layout.visibility = View.VISIBLE
                    click_text.visibility=View.VISIBLE
                }
            }
        }
    }

    override fun startRequest() {
        mPresenter?.getAuthenticationInfo(SPUtils.uid)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_authentication_personal
    }

    override fun click(v: View) {
        when (v.id) {
           R.id.tv_common_back ->{
               finish()
           }
            R.id.change_button -> {
                fail_layout.visibility = View.GONE
            }
            R.id.id_card_z -> {
                getPhoto(1001)
            }
            R.id.id_card_f -> {
                getPhoto(1002)
            }
            R.id.submit_button -> {
                CustomProgressDialog.showLoading(this@MPersonalCertifiedActivity, "正在提交。。。")
                // The phone is sent without the display spaces the watcher inserted.
                mPresenter?.personalCertification(SPUtils.uid, name, idCard, card_img_z, card_img_f, phone.replace(" ", ""))
            }
            else -> {

            }
        }
    }

    /**
     * 拍照
     */
    private fun getPhoto(requestCode: Int) {
        // The request code, 1001 or 1002, tells onActivityResult which image the picked photo
        // fills. The picker is asked for a single image.
        if (EasyPermissions.hasPermissions(this, *PermissionsUtil.photoPerms)) {
            startActivityForResult(CCRPhotoPickerActivity.newIntent(this, MyApplication.takePhotoDir, 1, null, false), requestCode)
        } else {
            EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.photo_select_permission), requestCode, *PermissionsUtil.photoPerms)
        }
    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(this, "正在提交。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Closes the progress dialog opened on submit as well as showing the message.
        CustomProgressDialog.stopLoading()
    }

    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        // The "refAuth" flag is saved before the screen closes.
        saveData("refAuth", "true")
        finish()
    }

    override fun setInfoResultData(data: BaseResponse<PersonalCertificationBean>) {
        // Each setText fires the shared watcher, which re-reads the fields and reformats the
        // phone.
        name_edit.setText(data.data.real_name)
        phone_edit.setText(data.data.tel)
        id_card_edit.setText(data.data.idCard)

        // A null image becomes an empty string, which keeps submit disabled until a photo is
        // picked.
        card_img_z = data.data.idCard_zheng_img?.toString() ?: ""
        card_img_f = data.data.idCard_fan_img?.toString() ?: ""

        data.data.idCard_zheng_img?.let { GlideHelper.load(MyApplication.context, it, id_card_z, GlideHelper.TYPE_5_TO_3) }
        data.data.idCard_fan_img?.let { GlideHelper.load(MyApplication.context, it, id_card_f, GlideHelper.TYPE_5_TO_3) }

        // The reason text is set whatever the status; it is only visible when fail_layout is shown
        // for status "3".
        fail_text.text = "原因：" + data.data.msg
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the stored images and the button state unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    // Only the first selected image is used: its Base64 form is kept for upload,
                    // while the file path feeds the preview.
                    val photo = CCRPhotoPickerActivity.getSelectedImages(data)[0] as String
                    card_img_z = PhotoHelper.imgToBase64(photo)!!
                    GlideHelper.load(MyApplication.context, photo, id_card_z, 17)

                    // Applies the watcher's enable rule again, since picking a photo doesn't fire
                    // the watcher.
                    if (card_img_f.isEmpty()) {
                        submit_button.isEnabled = false
                    } else {
                        submit_button.isEnabled = !(name.isEmpty() || phone.isEmpty() || idCard.isEmpty() || card_img_z.isEmpty() || card_img_f.isEmpty())
                    }
                }
                1002 -> {
                    val photo = CCRPhotoPickerActivity.getSelectedImages(data)[0] as String
                    card_img_f = PhotoHelper.imgToBase64(photo)!!
                    GlideHelper.load(MyApplication.context, photo, id_card_f, GlideHelper.TYPE_5_TO_3)

                    if (card_img_f.isEmpty()) {
                        submit_button.isEnabled = false
                    } else {
                        submit_button.isEnabled = !(name.isEmpty() || phone.isEmpty() || idCard.isEmpty() || card_img_z.isEmpty() || card_img_f.isEmpty())
                    }
                }
            }
        }
    }
}
