/*
 * Lets the user edit an enterprise customization profile: name, company name, share description,
 * logo, and on/off flags for check-in and exams. startRequest asks the presenter for the current
 * record, and setResultData fills the form and the flag fields from it; text edits, switch taps
 * and the radio group then update those same fields. A new logo comes from the photo picker, goes
 * through ClipImageActivity, and returns as a ClipImageEvent whose bitmap is Base64-encoded into
 * img. Saving sends all fields to addEnterprise with mode "edit", and setAddResultData shows the
 * server message and closes the screen.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.ClipboardManager
import android.text.Editable
import android.text.TextUtils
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

import kotlinx.android.synthetic.main.new_mine_activity_enterprise_add.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class MNewEnterpriseAddActivity : BaseActivity<EnterpriseCustomPresenter>(), EnterpriseCustomContract.View {
    /**
     * name, companyName and shareDesc hold the trimmed text of the three edit fields, refreshed by
     * textWatcher on every change.
     */
    private var name: String? = null
    private var companyName: String? = ""

    // 是否开启打卡
    private var card_set: String? = "0"
    // 是否强制打卡
    private var force_card: String? = "1"
    // 是否支持考试
    private var exam_set: String? = "0"
    private var shareDesc: String? = ""

    /**
     * img holds the Base64 of a newly clipped logo, while beforeImg holds the logo URL loaded from
     * the server; isCanSave is recomputed from these and the text fields and gates only the
     * title-bar save button.
     */
    private var img: String? = null
    private var bean: EnterpriseCustomBean? = null
    private var isCanSave = false
    private var beforeImg: String? = null


    /**
     * The presenter is created and attached in the initializer, so it exists before any lifecycle
     * callback such as startRequest uses it.
     */
    init {
        mPresenter= EnterpriseCustomPresenter()
        mPresenter?.attachView(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.new_mine_activity_enterprise_add
    }

    override fun initUI() {
        // Paired with the unregister in onDestroy; onClipImageEvent receives events only between
        // the two calls.
        EventBus.getDefault().register(this)
        bar_under_line.visibility = View.GONE
        bar_title.text = "企业定制"
        name_edit.addTextChangedListener(textWatcher)
        company_name_edit.addTextChangedListener(textWatcher)
        share_desc_edit.addTextChangedListener(textWatcher)
        // Any checked id other than rb_jump_daka maps to "2", so this listener only ever stores
        // "1" or "2".
        rg_daka.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_jump_daka) force_card = "1" else force_card = "2"
        }
        bar_submit.text = getString(R.string.save)
        bar_submit.setTextColor(ContextCompat.getColor(this, R.color.m_red_one))
    }

    override fun showLoading() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClipImageEvent(clipImageEvent: ClipImageEvent?) {
        // The null-safe check also smart-casts the bitmap, so the lines below use it directly.
        if (clipImageEvent?.bitmap == null) return
        iv_head.setImageBitmap(clipImageEvent.bitmap)
        img = PhotoHelper.imgToBase64(clipImageEvent.bitmap)!!
        // Unlike the text watcher, this check requires img itself, which has just been set;
        // beforeImg is not consulted here.
        isCanSave = !(TextUtils.isEmpty(name) || TextUtils.isEmpty(img) || shareDesc.isNullOrBlank() || companyName.isNullOrBlank())
    }

    override fun startRequest() {
        // The reply arrives in setResultData, or in showError on failure.
        mPresenter?.getEnterprise(SPUtils.uid, "return")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun setResultData(data: BaseResponse<EnterpriseCustomBean>) {
        // bean is kept for the share action in click, which reads its share_url, share_title,
        // share_img and share_content.
        this.bean = data.data
        website_text.text = data.data.url
        // beforeImg is set only when the server has a logo; the text watcher then treats the logo
        // requirement as met even without a new img.
        if (!data.data.logo.isNullOrBlank()) {
            GlideHelper.load(mActivity!!, data.data.logo, iv_head, GlideHelper.TYPE_1POT6_TO_1)
            beforeImg = data.data.logo
        }
        ViewUtils.setText(name_edit, data.data.name)
        ViewUtils.setText(company_name_edit, data.data.company)
        ViewUtils.setText(company_word, data.data.company_word)
                .setText(share_desc_edit, data.data.share_content)
                .setText(tv_share_desc, data.data.share_content_word)
        // Any value other than "1", including null, is treated as off, which hides the radio group
        // and its description.
        setDakaSwitch(data.data.card_set)

        if (data.data.force_card == "1") {
            rb_jump_daka.isChecked = true
        } else {
            rb_force_daka.isChecked = true
        }
        // Assigned after checking a radio button, because checking fires the listener set in
        // initUI, which stores "1" or "2". This line keeps the server's raw value instead, or the
        // forced value "2" when the server sends none.
        force_card = data.data.force_card ?: "2"
        // As with check-in, anything but "1" shows the off icon, and the raw value is stored
        // either way.
        setExamSwitch(data.data.exam_set)
    }

    private fun setDakaSwitch (card_set: String?) {
        if (card_set == "1") {
            ViewUtils.setImageSrc(iv_switch_daka, R.mipmap.icon_kq)
            ViewUtils.visibility(true, rg_daka, tv_daka_desc)
        } else {
            ViewUtils.setImageSrc(iv_switch_daka, R.mipmap.icon_gb)
            ViewUtils.visibility(false, rg_daka, tv_daka_desc)
        }
        // The stored value is what the switch click toggles next and what both save paths send.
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

    override fun setAddResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.manager -> {
                mARouter.build("/com/MMemberManagerActivity")
                        .navigation()
            }
            R.id.iv_switch_daka -> {
                // Example: "1" becomes "0"; "0", null or any other value becomes "1".
                card_set = if (card_set == "1") "0" else "1"
                setDakaSwitch(card_set)
            }
            R.id.iv_switch_exam -> {
                exam_set = if (exam_set == "1") "0" else "1"
                setExamSwitch(exam_set)
            }

            R.id.bar_left -> finish()


            R.id.bar_submit -> {
                if (isCanSave) {
                    CustomProgressDialog.showLoading(this, "正在保存。。。")
                    // With no newly clipped image, an empty string is sent for the image argument,
                    // otherwise the Base64 from onClipImageEvent; a null company name or share
                    // description is sent as "".
                    if (img.isNullOrBlank())
                        mPresenter?.addEnterprise(SPUtils.uid, name.toString(), "", "edit",companyName ?: "", card_set!!, force_card!!, exam_set!!, shareDesc ?: "")
                    else mPresenter?.addEnterprise(SPUtils.uid, name.toString(), img.toString(), "edit", companyName ?: "", card_set!!, force_card!!, exam_set!!, shareDesc ?: "")
                } else {
                    ToastUtils.showCustomToast("请完善企业定制内容再保存")
                }
            }
            R.id.ll_head_img_area -> {
                if (EasyPermissions.hasPermissions(this, *PermissionsUtil.getPhotoPerms())) {
                    // The picker result returns to onActivityResult under this same requestCode.
                    startActivityForResult(CCRPhotoPickerActivity.newIntent(this, MyApplication.takePhotoDir, 1, null, false), requestCode)
                } else {
                    // Without photo permissions, a rationale string is shown and the permission
                    // request uses the same requestCode.
                    EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.photo_select_permission), requestCode, *PermissionsUtil.getPhotoPerms())
                }
            }
            R.id.tv_share_link -> {
                bean?.let {
                    val shareUrl = UMWeb(bean?.share_url!!)
                    shareUrl.title = bean?.share_title!!
                    // A blank share_img falls back to the bundled app icon as the thumbnail.
                    val thumb = if (!bean?.share_img.isNullOrBlank()) bean?.share_img?.let { it1 -> UMImage(mActivity, it1) } else UMImage(mActivity, R.mipmap.icon_app_zhijiao)
                    shareUrl.setThumb(thumb)
                    // A blank share_content is replaced by a single space rather than left empty.
                    shareUrl.description = if (!bean?.share_content.isNullOrBlank()) bean?.share_content else " "
                    // Shares to WeChat only; the outcome goes to umShareListener.
                    ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(shareUrl)
                            .setCallback(umShareListener).share()
                }
            }
            R.id.tv_save -> {
                // This path calls addEnterprise without consulting isCanSave, with the same
                // arguments as the title-bar save.
                CustomProgressDialog.showLoading(this, "正在保存。。。")
                if (img.isNullOrBlank())
                    mPresenter?.addEnterprise(SPUtils.uid, name.toString(),"", "edit",companyName ?: "", card_set!!, force_card!!, exam_set!!, shareDesc ?: "")
                else mPresenter?.addEnterprise(SPUtils.uid, name.toString(), img.toString(), "edit", companyName ?: "", card_set!!, force_card!!, exam_set!!, shareDesc ?: "")
            }
            // Both copy buttons copy the website URL shown in website_text, which setResultData
            // fills from the server's url.
            R.id.tv_copy_link, R.id.tv_copy -> {
                val mClipboardManager = mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                mClipboardManager.text = website_text.text
                ToastUtils.showCustomToast("已复制到剪贴板")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            this.requestCode -> {
                // Only the first selected photo is used; it goes to ClipImageActivity, whose
                // cropped bitmap comes back through onClipImageEvent.
                var selectedPhotos = CCRPhotoPickerActivity.getSelectedImages(data)
                var bitPath = selectedPhotos.get(0)
                ClipImageActivity.goToClipActivity(this, bitPath, 2)
            }
        }

    }


    /**
     * All three edit fields share this one watcher, so a keystroke in any of them rereads all
     * three.
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // Trimming with it <= ' ' drops leading and trailing spaces and control characters, so
            // a field of only spaces counts as empty.
            name = name_edit.text.toString().trim { it <= ' ' }
            companyName = company_name_edit.text.toString().trim { it <= ' ' }
            shareDesc = share_desc_edit.text.toString().trim { it <= ' ' }
            // The logo requirement passes if either a new img or a server logo in beforeImg
            // exists. Example: name "A", company "B", description "C", no new image but a loaded
            // logo gives isCanSave true.
            isCanSave = !(TextUtils.isEmpty(name) || (TextUtils.isEmpty(img) && beforeImg.isNullOrBlank()) || companyName.isNullOrBlank() || shareDesc.isNullOrBlank())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册
        EventBus.getDefault().unregister(this)
    }

}
