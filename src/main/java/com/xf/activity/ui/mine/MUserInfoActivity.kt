/*
 * Shows and edits the signed-in user's profile, keyed by SPUtils.uid: startRequest asks the
 * presenter for the user info, and setResultData fills the avatar and text fields. Tapping a row
 * opens a picker, or opens MUserInfoEditActivity with request code 1001, 1002 or 1003; the "name"
 * it returns is written into the matching field in onActivityResult. Save sends every field to
 * changeUserInfo in one call. The avatar goes photo picker, then onActivityResult, then
 * ClipImageActivity, and the clipped bitmap comes back as a ClipImageEvent over EventBus, which is
 * then uploaded as Base64. The "flag" extra "2" hides the back button and sends the user to the
 * study-plan screen after saving instead of simply closing.
 */
package com.xf.activity.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.UserInfoBean
import com.xf.activity.bean.event.ClipImageEvent
import com.xf.activity.mvp.contract.UserInfoContract
import com.xf.activity.mvp.presenter.UserInfoPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.login.CustomizedStudyPlanOneActivity
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.clipimage.ClipImageActivity

import kotlinx.android.synthetic.main.mine_activity_user_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class MUserInfoActivity : BaseActivity<UserInfoPresenter>(), UserInfoContract.View {

    private val isTakePhoto = true
    /**
     * Passed to the sex picker on sex_layout; the chosen entry is written straight into sex_text,
     * and that text is what tv_save submits.
     */
    private var optionList = arrayListOf("男", "女")
    /**
     * Scratch holder for the last value returned by the edit screen under codes 1001–1003; the
     * matching text view, not this field, is what gets submitted.
     */
    var name = ""
    /**
     * Holds the Base64 form of the last clipped avatar, set just before it is uploaded.
     */
    var img = ""

    /**
     * The presenter is created and attached at construction, so it already exists when initUI and
     * startRequest run.
     */
    init {
        mPresenter = UserInfoPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_user_info
    }

    /**
     * Read once in initUI; it is null when the extra is absent, so both the back-button check and
     * the post-save routing take their default paths.
     */
    private var flag: String? = null
    override fun initUI() {
        //注册EventBus
        EventBus.getDefault().register(this)
        bar_title.text = "个人资料"
        mLayoutStatusView = multipleStatusView

        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag")
            when(flag){
                "2" ->{
                    back_button.visibility = View.INVISIBLE
                }
            }
        }

    }

    /**
     * The clipped image arrives here rather than through onActivityResult, and it runs on the main
     * thread because it touches iv_head; an event without a bitmap does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClipImageEvent(clipImageEvent: ClipImageEvent?) {
        val bitmap = clipImageEvent?.bitmap
        bitmap?.let {
            //更换头像
            iv_head.setImageBitmap(bitmap)
            // The same Base64 string is kept in img and sent with the uid to changeUserHead;
            // setHeadResultData then reports the outcome.
            val imgBase = PhotoHelper.imgToBase64(bitmap)
            img = imgBase!!
            mPresenter?.changeUserHead(SPUtils.uid, img) //修改头像
        }
    }

    //请求数据
    override fun startRequest() {
        mPresenter?.getUserInfo(SPUtils.uid)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> {
                finish()
            }

            R.id.head_layout -> {
                //裁切头像
                if (EasyPermissions.hasPermissions(this, *PermissionsUtil.photoPerms)) {
                    val intent = CCRPhotoPickerActivity.newIntent(this,
                        MyApplication.getTakePhotoDir(),
                        1,
                        null,
                        false)
                    // Only the this.requestCode branch of onActivityResult reads the picker result, so
                    // the request has to use it.
                    startActivityForResult(intent, requestCode)
                } else {
                    showTipsDialog(getString(R.string.photo_select_permission), PermissionsUtil.photoPerms)
                }
            }

            // Province, city and area come from AddressUtil's own state, set by selectAddress, not
            // from the text of address_text.
            R.id.tv_save -> {
                //提交
                mPresenter?.changeUserInfo(SPUtils.uid, company_text.text.toString(), position_text.text.toString(),
                    name_text.text.toString(), sex_text.text.toString(), AddressUtil.province
                    , AddressUtil.city, AddressUtil.area)
            }

            R.id.sex_layout -> {
                //弹出选择框
                mActivity?.let { AddressUtil.selectOptions(it, "选择性别", sex_text, optionList) }
            }

            R.id.address_layout -> {
                LogUtil.d("Dev", "结果：" + getData("pca"))
                mActivity?.let { AddressUtil.selectAddress(it, address_text) }
            }

            R.id.name_layout -> {
                // Codes 1001, 1002 and 1003 pair with edit flags "1", "2" and "3";
                // onActivityResult uses the code to pick which text view receives the returned
                // "name".
                mARouter.build("/com/MUserInfoEditActivity").withString("flag", "1")
                    .withString("name", name_text.text.toString())
                    .navigation(mActivity, 1001)
            }

            R.id.company_layout -> {
                mARouter.build("/com/MUserInfoEditActivity").withString("flag", "2")
                    .withString("name", company_text.text.toString())
                    .navigation(mActivity, 1002)
            }

            R.id.position_layout -> {
                mARouter.build("/com/MUserInfoEditActivity").withString("flag", "3")
                    .withString("name", position_text.text.toString())
                    .navigation(this, 1003)
            }

            R.id.account_layout -> {
                // No result is expected back from this screen or from the password screen.
                mARouter.build("/com/MBindAccountActivity").navigation()
            }

            R.id.password_layout -> {
                mARouter.build("/com/MChangePwdActivity").navigation()
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only when isRefresh is set, while dismissLoading
        // always switches back to content.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    //获取用户信息
    override fun setResultData(data: BaseResponse<UserInfoBean>) {

        // A null image URL leaves iv_head as it is; otherwise it is loaded as a circle.
        data.data.img?.apply {
            GlideHelper.load(MyApplication.getContext(), this, iv_head, GlideHelper.TYPE_CIRCLE)
        }

        name_text.text = data.data.name
        sex_text.text = data.data.sex
        address_text.text = data.data.region

        name_text.text = data.data.name
        company_text.text = data.data.company
        position_text.text = data.data.position

        phone_text.text = data.data.tel //绑定的手机号

        //email
        saveData("email", data.data?.email.toString()) //邮箱需要保存
    }

    //修改用户头像
    override fun setHeadResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        saveData("refUser", "true")
    }

    //修改用户资料
    override fun setInfoResultData(data: BaseResponse<Any>) {

        // With flag "2", saving continues to CustomizedStudyPlanOneActivity in LOGIN_TYPE mode and
        // skips the toast and the "refUser" mark.
        when (flag) {
            "2" -> {
                mARouter.build("/com/CustomizedStudyPlanOneActivity").withInt("fromType", CustomizedStudyPlanOneActivity.LOGIN_TYPE).navigation()
                finish()
            }

            else -> {
                ToastUtils.showCustomToast(data.message)
                saveData("refUser", "true")
                finish()
            }
        }


    }

    //接受到回调数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code, including the edit screen's back
        // button.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            this.requestCode -> {
                // Only the first selected path is used, since the picker was opened with a limit
                // of 1; cropping continues in ClipImageActivity, whose output returns through
                // onClipImageEvent.
                val path = CCRPhotoPickerActivity.getSelectedImages(data)[0]
                ClipImageActivity.goToClipActivity(this, path as String, 2)
            }

            1001 -> {
                // RESULT_OK from MUserInfoEditActivity always carries a "name" extra, set on
                // submit.
                name = data!!.getStringExtra("name").toString()
                name_text.text = name
            }

            1002 -> {
                name = data!!.getStringExtra("name").toString()
                company_text.text = name
            }

            1003 -> {
                name = data!!.getStringExtra("name").toString()
                position_text.text = name
            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions receives a fixed storage-and-camera list rather than the permissions
        // array passed in.
        EasyPermissions.onRequestPermissionsResult(requestCode, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), grantResults, this@MUserInfoActivity)
    }

    override fun onDestroy() {
        // This pairs with the register call in initUI; without it the bus would keep a reference
        // to the finished activity.
        super.onDestroy()
        //注销EventBus
        EventBus.getDefault().unregister(this)
    }
}
