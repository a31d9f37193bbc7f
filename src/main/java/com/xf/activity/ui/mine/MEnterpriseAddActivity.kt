/*
 * Edits the user's enterprise customization profile: name, company, share text, logo, and the
 * check-in and exam switches. startRequest asks the presenter for the saved profile, and
 * setResultData fills the form. A single TextWatcher and the crop event keep the shared fields and
 * isCanSave current. The save buttons send everything back through addEnterprise, and
 * setAddResultData closes the screen. A new logo goes photo picker, then onActivityResult, then
 * ClipImageActivity, then back as a ClipImageEvent over EventBus, which initUI registers for and
 * onDestroy releases.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.EnterpriseCustomBean
import com.xf.activity.bean.event.ClipImageEvent
import com.xf.activity.mvp.contract.EnterpriseCustomContract
import com.xf.activity.mvp.presenter.EnterpriseCustomPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.clipimage.ClipImageActivity

import kotlinx.android.synthetic.main.mine_activity_enterprise_add.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class MEnterpriseAddActivity : BaseActivity<EnterpriseCustomPresenter>(), EnterpriseCustomContract.View {

    init {
        // The presenter is created and attached at construction, so it already exists when the
        // lifecycle callbacks call mPresenter.
        mPresenter = EnterpriseCustomPresenter() //创建对应的P层
        mPresenter?.attachView(this)
    }

    private var name: String? = null
    /**
     * companyName and shareDesc are overwritten with trimmed input on every keystroke in any of
     * the three edit fields.
     */
    private var companyName: String? = ""
    private var shareDesc: String? = ""
    /**
     * img holds the Base64 of a newly cropped logo and is the only image value sent. beforeImg
     * holds the logo URL from the server and only affects isCanSave.
     */
    private var img: String? = null
    private var beforeImg: String? = null
    /**
     * Only the bar_submit path checks this flag. btn_submit saves without it.
     */
    private var isCanSave: Boolean = false
    private var card_set: String? = "0"//打卡设置 0关 1开
    private var force_card: String? = "1"//打卡方式 1对应rb_jump_daka 2对应rb_force_daka 默认1
    private var exam_set: String? = "0"//考试设置 0关 1开 默认0
    /**
     * The loaded profile is kept so the share button can build its link.
     */
    private var bean: EnterpriseCustomBean? = null

    override fun initUI() {
        EventBus.getDefault().register(this)
        bar_under_line.visibility = View.GONE
        bar_title.text = "企业定制"
        //姓名输入框
        name_edit.addTextChangedListener(textWatcher)
        company_name_edit.addTextChangedListener(textWatcher)
        share_desc_edit.addTextChangedListener(textWatcher)
        // rb_jump_daka maps to "1", and any other checked id maps to "2".
        rg_daka.setOnCheckedChangeListener { _, i ->
            if (i == R.id.rb_jump_daka) {
                force_card = "1"
            } else {
                force_card = "2"
            }
        }
        bar_submit.text = getString(R.string.save)
        bar_submit.setTextColor(ContextCompat.getColor(this, R.color.m_red_one))
    }

    //裁剪图片成功后的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onClipImageEvent(clipImageEvent: ClipImageEvent?) {
        // A null event or an event without a bitmap changes nothing.
        val bitmap = clipImageEvent?.bitmap
        if (bitmap != null) {
            iv_head.setImageBitmap(bitmap)
            //变base64
            img = PhotoHelper.imgToBase64(bitmap)!!
            // This check needs a new img. For example, name "A", company "B", description "C" plus
            // a cropped bitmap gives true.
            isCanSave =
                !name.isNullOrEmpty() && !img.isNullOrEmpty() && !companyName.isNullOrBlank() && !shareDesc.isNullOrBlank()
        }
    }


    override fun startRequest() {
        // The reply comes back in setResultData on success and in showError on failure.
        mPresenter?.getEnterprise(SPUtils.getUid(), "return")
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_enterprise_add
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun setResultData(data: BaseResponse<EnterpriseCustomBean>) {
        bean = data.data
        website_text.text = data.data.url
        // beforeImg is set only when a logo exists, so textWatcher can count that logo as meeting
        // the image requirement.
        if (!data.data.logo.isNullOrBlank()) {
            GlideHelper.load(
                mActivity!!,
                data.data.logo,
                iv_head, GlideHelper.TYPE_1POT6_TO_1
            )
            beforeImg = data.data.logo
        }
        ViewUtils.setText(name_edit, data.data.name)
        ViewUtils.setText(company_name_edit, data.data.company)
        ViewUtils.setText(company_word, data.data.company_word)
            .setText(share_desc_edit, data.data.share_content)
            .setText(tv_share_desc, data.data.share_content_word)
        setDakaSwitch(data.data.card_set)
        if (data.data.force_card == "1") {
            rb_jump_daka.isChecked = true
        } else {
            rb_force_daka.isChecked = true
        }
        force_card = data.data.force_card
        setExamSwitch(data.data.exam_set)
    }

    /**
     * Shows the radio group and description only for "1", and stores the value so a later save
     * sends it.
     */
    private fun setDakaSwitch(card_set: String?) {
        if (card_set == "1") {
            ViewUtils.setImageSrc(iv_switch_daka, R.mipmap.icon_kq)
            ViewUtils.visibility(true, rg_daka, tv_daka_desc)
        } else {
            ViewUtils.setImageSrc(iv_switch_daka, R.mipmap.icon_gb)
            ViewUtils.visibility(false, rg_daka, tv_daka_desc)
        }
        this.card_set = card_set
    }

    private fun setExamSwitch(exam_set: String?) {
        if (exam_set == "1") {
            ViewUtils.setImageSrc(iv_switch_exam, R.mipmap.icon_kq)
        } else {
            ViewUtils.setImageSrc(iv_switch_exam, R.mipmap.icon_gb)
        }
        this.exam_set = exam_set
    }

    /**
     * Called after a successful save: shows the server message and closes the screen.
     */
    override fun setAddResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.bar_submit -> {
                // If the form is incomplete, no request is sent and the user is only prompted.
                if (isCanSave) {
                    CustomProgressDialog.showLoading(this, "正在保存。。。")
                    // A blank img sends "" as the image, for example when only text changed and
                    // the existing logo is kept.
                    if (!img.isNullOrBlank()) {
                        mPresenter?.addEnterprise(
                            SPUtils.getUid(), name.toString(), img.toString(), "edit",
                            companyName ?: "", card_set!!, force_card!!, exam_set!!, shareDesc ?: ""
                        )
                    } else {
                        mPresenter?.addEnterprise(
                            SPUtils.getUid(), name.toString(), "", "edit",
                            companyName ?: "", card_set!!, force_card!!, exam_set!!, shareDesc ?: ""
                        )
                    }
                } else {
                    ToastUtils.showCustomToast("请完善企业定制内容再保存")
                }
            }
            // Same request as bar_submit, but sent whether or not isCanSave is true.
            R.id.btn_submit -> {
                CustomProgressDialog.showLoading(this, "正在保存。。。")
                if (!img.isNullOrBlank()) {
                    mPresenter?.addEnterprise(
                        SPUtils.getUid(), name.toString(), img.toString(), "edit",
                        companyName ?: "", card_set!!, force_card!!, exam_set!!, shareDesc ?: ""
                    )
                } else {
                    mPresenter?.addEnterprise(
                        SPUtils.getUid(), name.toString(), "", "edit",
                        companyName ?: "", card_set!!, force_card!!, exam_set!!, shareDesc ?: ""
                    )
                }
            }
            R.id.rl_daka -> {
                //打卡设置开关
                card_set = if (card_set == "1") "0" else "1"
                setDakaSwitch(card_set)
            }
            R.id.rl_exam -> {
                //考试设置开关
                exam_set = if (exam_set == "1") "0" else "1"
                setExamSwitch(exam_set)
            }
            R.id.iv_head -> {
                // The inherited requestCode is used both for the permission request and for the
                // picker, and onActivityResult matches on it. The picker is limited to one image.
                if (EasyPermissions.hasPermissions(this, *PermissionsUtil.getPhotoPerms())) {
                    startActivityForResult(
                        CCRPhotoPickerActivity.newIntent(
                            this,
                            MyApplication.takePhotoDir, 1, null, false
                        ),
                        requestCode
                    )
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        mActivity!!.getString(R.string.photo_select_permission),
                        requestCode, *PermissionsUtil.getPhotoPerms()
                    )
                }
            }
            R.id.tv_copy_link, R.id.website_copy -> {
                //复制地址
                val clipboardManager =
                    mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the URL that setResultData put into website_text.
                clipboardManager.text = website_text.text
                ToastUtils.showCustomToast("已复制到剪贴板")
            }
            R.id.tv_share_link -> {
                // Before the profile loads, tapping share does nothing.
                if (bean != null) {
                    val web = UMWeb(bean?.share_url!!)
                    web.title = bean?.share_title!!
                    var image: UMImage? = null
                    // Uses the server share image when there is one, and the bundled app icon
                    // otherwise.
                    if (!bean?.share_img.isNullOrBlank()) {
                        image = bean?.share_img?.let { UMImage(mActivity, it) }
                    } else {
                        image = UMImage(mActivity, R.mipmap.icon_app_zhijiao)
                    }
                    web.setThumb(image)
                    if (!bean?.share_content.isNullOrBlank()) {
                        web.description = bean?.share_content
                    } else {
                        // A blank description is replaced by a single space.
                        web.description = " "
                    }
                    // Shares to WeChat, with results going to the inherited umShareListener.
                    ShareAction(mActivity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share()
                }
            }
            R.id.manager -> {
                mARouter.build("/com/MMemberManagerActivity").navigation()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            this.requestCode -> {
                //相册选择图片
                val images = CCRPhotoPickerActivity.getSelectedImages(data)
                // Only the first selected path is passed to the cropper, with 2. The cropped
                // bitmap returns through onClipImageEvent.
                val path = images[0]
                ClipImageActivity.goToClipActivity(this, path, 2)
            }
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Because the watcher is shared, each change rereads all three fields. The trim
            // removes spaces and control characters at both ends.
            name = name_edit.text.toString().trim { it <= ' ' }
            companyName = company_name_edit.text.toString().trim { it <= ' ' }
            shareDesc = share_desc_edit.text.toString().trim { it <= ' ' }
            // Here either a new img or an existing server logo satisfies the image requirement.
            // For example, with a loaded logo URL and all three texts filled, the flag is true
            // without cropping.
            isCanSave = !name.isNullOrEmpty() && (!img.isNullOrEmpty() || !beforeImg.isNullOrBlank()) &&
                    !companyName.isNullOrBlank() && !shareDesc.isNullOrBlank()
        }

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters to pair with the registration in initUI.
        EventBus.getDefault().unregister(this)
    }

}
