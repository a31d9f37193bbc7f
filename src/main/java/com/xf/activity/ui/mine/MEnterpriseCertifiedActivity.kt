/*
 * Runs the enterprise certification form: on start it asks the presenter for saved company info
 * and fills the inputs, and the "status" intent extra decides which status, failure and submit
 * views show. Five text inputs, the company type and two licence images are mirrored into
 * properties, and the submit button is enabled only while all eight are non-empty. Images come
 * from the photo picker after a permission check and are stored as base64. Submitting sends every
 * value through the presenter; on success it stores the "refAuth" flag and closes.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CertificationCompanyBean
import com.xf.activity.iface.ItemClickListener
import com.xf.activity.mvp.contract.CertificationCompanyContract
import com.xf.activity.mvp.presenter.CertificationCompanyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog

import java.util.ArrayList

import kotlinx.android.synthetic.main.mine_activity_authentication_enterprise.*

import pub.devrel.easypermissions.EasyPermissions

class MEnterpriseCertifiedActivity : BaseActivity<CertificationCompanyPresenter>(), CertificationCompanyContract.View {
    // 公司性质选择数据源
    private val options = ArrayList<String>()
    /**
     * Copy of the "status" extra; "0" to "4" each pick a different set of visible views in initUI.
     */
    private var status: String? = null
    private var name: String? = null
    private var number: String? = null
    private var fName: String? = null
    private var address: String? = null
    private var phone: String? = null
    private var type: String? = null
    /**
     * Business licence image: the server's value after setCompanyResultData, or a base64 string
     * after picking a photo. Either form is sent unchanged on submit.
     */
    private var y_img: String? = null
    private var x_img: String? = null

    /**
     * The presenter is created and attached while the activity is constructed, so it is ready
     * before initUI or startRequest run.
     */
    init {
        mPresenter = CertificationCompanyPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = getString(R.string.m_authentication_enterprise)
        // All five inputs share one watcher, which rereads every field on any change.
        name_edit.addTextChangedListener(textWatcher)
        num_edit.addTextChangedListener(textWatcher)
        f_name_edit.addTextChangedListener(textWatcher)
        address_edit.addTextChangedListener(textWatcher)
        phone_edit.addTextChangedListener(textWatcher)
        options.add("一般纳税人")
        options.add("小规模纳税人")
        // "0" hides the status row; "1" also shows click_text and hides submit; "2" and "4" show
        // the status row and click_text; "3" shows the failure row. Any other value, or no extra,
        // keeps the layout defaults.
        if (intent.hasExtra("status")) {
            status = intent.getStringExtra("status")
            when (status) {
                "0" -> {
                    status_layout.visibility = LinearLayout.GONE
                }
                "1" -> {
                    status_layout.visibility = LinearLayout.GONE
                    click_text.visibility = TextView.VISIBLE
                    submit_button.visibility = StateButton.GONE
                }
                "2" -> {
                    status_layout.visibility = LinearLayout.VISIBLE
                    click_text.visibility = TextView.VISIBLE
                }
                "3" -> {
                    fail_layout.visibility = LinearLayout.VISIBLE
                }
                "4" -> {
                    status_layout.visibility = LinearLayout.VISIBLE
                    click_text.visibility = TextView.VISIBLE
                }
            }
        }
    }

    override fun startRequest() {
        mPresenter?.getCompanyInfo(SPUtils.getUid())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> finish()
            // The callback ignores position and reads the text back from type_text, then rechecks
            // whether submit can be enabled.
            R.id.type_text -> AddressUtil.selectOptions(this@MEnterpriseCertifiedActivity, "请选择公司性质", type_text, options, object : ItemClickListener {
                override fun ItemClick(position: Int) {
                    type = type_text.text.toString()
                    setEnable()
                }
            })
            R.id.submit_button -> {
                CustomProgressDialog.showLoading(this@MEnterpriseCertifiedActivity, "正在提交。。。")
                // The non-null assertions rely on the button being enabled only after setEnable
                // found all eight values non-empty.
                mPresenter?.companyCertification(SPUtils.getUid(), name!!, number!!, y_img!!, x_img!!, fName!!, address!!, phone!!, type!!)
            }
            R.id.add_text_1 -> getPhoto(PHOTO_1)
            R.id.add_text_2 -> getPhoto(PHOTO_2)
            R.id.change_button -> {
                fail_layout.visibility = LinearLayout.GONE
            }
        }
    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(this@MEnterpriseCertifiedActivity, "正在提交。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    /**
     * Success shows the server message, saves "refAuth" as "true" and closes the form.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        saveData("refAuth", "true")
        finish()
    }

    /**
     * Each setText fires the shared watcher, which copies the fields into the properties and
     * reruns setEnable. The two image values are assigned afterwards.
     */
    override fun setCompanyResultData(data: BaseResponse<CertificationCompanyBean>) {
        name_edit.setText(data.data.name)
        phone_edit.setText(data.data.tel)
        num_edit.setText(data.data.credit_code)
        f_name_edit.setText(data.data.legal_person_name)
        address_edit.setText(data.data.address)
        type_text.text = data.data.nature
        y_img = data.data.business_license
        x_img = data.data.open_license
        if (data.data.business_license != null) {
            GlideHelper.load(MyApplication.getContext(), data.data.business_license!!, business_img, GlideHelper.TYPE_5_TO_3)
        }
        if (data.data.open_license != null) {
            GlideHelper.load(MyApplication.getContext(), data.data.open_license!!, business_licence_img, GlideHelper.TYPE_5_TO_3)
        }
        fail_text.text = "原因：" + data.data.msg
    }

    /**
     * 获取图片
     */
    private fun getPhoto(requestCode: Int) {
        // When the photo permissions are granted the picker opens. Otherwise permission is
        // requested under the same request code, so it identifies the image slot in both flows.
        if (EasyPermissions.hasPermissions(this@MEnterpriseCertifiedActivity, *PermissionsUtil.photoPerms)) {
            startActivityForResult(CCRPhotoPickerActivity.newIntent(
                    this@MEnterpriseCertifiedActivity,
                    MyApplication.getTakePhotoDir(),
                    1,
                    null,
                    false
            ), requestCode)
        } else {
            EasyPermissions.requestPermissions(this@MEnterpriseCertifiedActivity,
                    mActivity!!.getString(R.string.photo_select_permission),
                    requestCode, *PermissionsUtil.photoPerms)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves the earlier image and button state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PHOTO_1 -> {
                    // Only the first selected image is used.
                    val img = CCRPhotoPickerActivity.getSelectedImages(data).get(0)
                    // An empty base64 result disables submit outright. A non-empty one rechecks
                    // all eight values.
                    y_img = PhotoHelper.imgToBase64(img)!!
                    GlideHelper.load(MyApplication.getContext(), img, business_img, 17)
                    if (!TextUtils.isEmpty(y_img)) {
                        setEnable()
                    } else {
                        submit_button.isEnabled = false
                    }
                }
                PHOTO_2 -> {
                    val img = CCRPhotoPickerActivity.getSelectedImages(data).get(0)
                    x_img = PhotoHelper.imgToBase64(img)!!
                    GlideHelper.load(MyApplication.getContext(), img, business_licence_img, GlideHelper.TYPE_5_TO_3)
                    if (!TextUtils.isEmpty(x_img)) {
                        setEnable()
                    } else {
                        submit_button.isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Only onTextChanged does any work. It refreshes all six text values, not just the field that
     * changed.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            name = name_edit.text.toString().trim()
            number = num_edit.text.toString().trim()
            fName = f_name_edit.text.toString().trim()
            address = address_edit.text.toString().trim()
            phone = phone_edit.text.toString().trim()
            // type_text has no watcher of its own, so its value is refreshed here as well as in
            // the type picker callback.
            type = type_text.text.toString().trim()
            setEnable()
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * 是否可以提交
     */
    private fun setEnable() {
        // TextUtils.isEmpty treats null as empty, so a field never filled keeps the button off.
        // Because the values are trimmed, a name of "  " becomes "" and also keeps it disabled.
        submit_button.isEnabled = !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(number)
                && !TextUtils.isEmpty(fName)
                && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(type)
                && !TextUtils.isEmpty(y_img)
                && !TextUtils.isEmpty(x_img)
    }


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_authentication_enterprise
    }

    /**
     * These request codes route picker results to the business licence slot (PHOTO_1) or the
     * account opening licence slot (PHOTO_2).
     */
    companion object {
        // 选择营业执照图片的请求码
        private const val PHOTO_1 = 1001
        // 选择开户许可证图片的请求码
        private const val PHOTO_2 = 1002
    }
}
