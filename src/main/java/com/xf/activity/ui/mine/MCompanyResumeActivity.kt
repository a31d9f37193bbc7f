/*
 * Lets the user load, edit, publish or delete a company introduction with a phone number, website
 * and images, talking to CompanyInfoPresenter through the CompanyInfoContract.View callbacks.
 * startRequest fetches the saved entry once, and setResultData fills the form and photo grid from
 * it. Each change to the grid runs rebuildImgLists, which on chained background threads splits the
 * shown paths into decoded local bitmaps and already uploaded http(s) URLs. The publish button
 * validates the text fields, then a worker thread joins the latest split thread, checks
 * decodeFailed, joins images into one string and calls editCompanyInfo. The type field carries the
 * request mode across all presenter calls and decides how setEditResultData ends the screen.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerPreviewActivity
import com.ccr.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CompanyBean
import com.xf.activity.mvp.contract.CompanyInfoContract
import com.xf.activity.mvp.presenter.CompanyInfoPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.mine_activity_homepage_company_resume.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * initUI registers the activity as the grid's delegate, so the three NinePhotoItem callbacks below
 * handle its taps.
 */
class MCompanyResumeActivity : BaseActivity<CompanyInfoPresenter>(), CompanyInfoContract.View, CCRSortableNinePhotoLayout.Delegate {

    /**
     * Sent with every presenter call. "1" lets startRequest fetch, after which it becomes "2";
     * confirming delete sets "3". An intent extra replaces the start value, and any value other
     * than "1" skips the fetch.
     */
    private var type = "1"

    /**
     * These payload fields stay empty for the fetch, and for a delete unless publish ran first;
     * publish copies the form into them.
     */
    private var introduce = ""

    private var company_url = ""

    private var company_phone = ""

    /**
     * Comma-joined image string built on the publish thread: encoded local bitmaps first, then
     * uploaded URLs.
     */
    private var company_img = ""

    private var company_publish = ""

    /**
     * Non-empty only when the intent carries it; then the delete action shows and publish appends
     * existing URLs.
     */
    private var gid = ""

    /**
     * Both request codes are matched in onActivityResult to tell picker results from preview
     * results.
     */
    private val REQUEST_CODE_CHOOSE_PHOTO = 1

    private val REQUEST_CODE_PHOTO_PREVIEW = 2

    /**
     * Shows the introduction length, e.g. 12 typed characters give "12/500"; nothing here blocks
     * longer text.
     */
    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.isEmpty()) {
                number_text.text = "0/500"
            } else {
                number_text.text = "${s.length}/500"
            }

        }
    }

    /**
     * Filled only by rebuildImgLists workers and read by the publish worker after it joins
     * decodeThread.
     */
    private val imgList = ArrayList<Bitmap>()

    private val netWorkImgList = ArrayList<String>()

    /**
     * Latest rebuildImgLists worker; each new worker joins the one before, so splits run one at a
     * time in order.
     */
    private var decodeThread: Thread? = null
    /**
     * Written on a split worker and read on the publish worker, hence volatile.
     */
    @Volatile
    private var decodeFailed = false

    /**
     * The presenter exists and holds this view before any lifecycle callback calls it.
     */
    init {
        mPresenter = CompanyInfoPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_homepage_company_resume
    }

    override fun initUI() {
        bar_title.text = getString(R.string.m_company_resume)

        if (intent.hasExtra("gid")) {
            gid = "${intent.getStringExtra("gid")}"
        }
        if (intent.hasExtra("type")) {
            type = "${intent.getStringExtra("type")}"
        }

        // The title-bar submit button doubles as delete, so it appears only for an existing entry.
        if (!TextUtils.isEmpty(gid)) {
            bar_submit.visibility = View.VISIBLE
            bar_submit.text = "删除"
        }

        resume_edit.addTextChangedListener(watcher)
        mNinePhotoLayout.setDelegate(this)
    }

    /**
     * Guarded by type so the fetch happens once; switching to "2" also makes later publishes use
     * update mode.
     */
    override fun startRequest() {
        if (type == "1") {
            mPresenter?.getCompanyInfo(
                SPUtils.uid,
                type,
                introduce,
                company_url,
                company_phone,
                company_img,
                company_publish)
            type = "2"
        }
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    /**
     * Handles create, update and delete results alike; the "refCard" flag is stored through
     * saveData in every case.
     */
    override fun setEditResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)

        saveData("refCard", "true")

        // After a fetch type is "2", so a publish ends with the review notice; after delete it is
        // "3" and the screen closes directly.
        if (type == "2") {
            showDialog("审核提示")
        } else {
            finish()
        }
    }

    /**
     * The !! calls throw if the response has no data or image list. Setting the grid here does not
     * run rebuildImgLists, so netWorkImgList stays empty until the grid changes; publish then
     * reads URLs from the grid itself.
     */
    override fun setResultData(data: BaseResponse<CompanyBean>) {
        resume_edit.setText(data.data!!.introduce)
        phone_edit.setText(data.data!!.company_phone)
        website_edit.setText(data.data!!.company_url)

        if (data.data!!.company_img!!.isNotEmpty()) {
            mNinePhotoLayout.data = data.data!!.company_img
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.bar_submit -> {
                UtilHelper.delDialog(this, "提示", "是否确认删除当前公司简介？", "取消", "确认", object : UtilHelper.DialogClickListener {
                    override fun confirm() {
                        // The mode stays "3" after this call, which setEditResultData relies on to
                        // finish.
                        type = "3"
                        mPresenter?.editCompanyInfo(
                            SPUtils.uid,
                            type,
                            introduce,
                            company_url,
                            company_phone,
                            company_img,
                            company_publish)
                    }

                })
            }

            R.id.publish_btn -> {
                // Fields are read only on tap, so the validation and upload see the latest text.
                company_url = website_edit.text.toString()
                company_phone = phone_edit.text.toString()
                introduce = resume_edit.text.toString()

                if (TextUtils.isEmpty(introduce)) {
                    ToastUtils.showCustomToast("请填写公司介绍")
                } else if (!TextUtils.isEmpty(company_url) && !Patterns.WEB_URL.matcher(company_url).matches()) {
                    ToastUtils.showCustomToast("公司URL非法，请输入有效的URL链接")
                } else if (!TextUtils.isEmpty(company_url) && !company_url.startsWith("http://") && !company_url.startsWith("https://")) {
                    ToastUtils.showCustomToast("公司URL非法，请输入有效的URL链接")
                } else {
                    // The dialog is closed by dismissLoading, showError or the decode-failure
                    // branch below.
                    CustomProgressDialog.showLoading(this, "正在保存。。。")
                    val thread = Thread {
                        // Blocks this worker until the latest split finishes, so imgList and
                        // netWorkImgList are complete before they are read.
                        decodeThread?.join()
                        if (decodeFailed) {
                            runOnUiThread {
                                CustomProgressDialog.stopLoading()
                                ToastUtils.showCustomToast("图片处理失败，请重新选择图片!")
                            }
                            return@Thread
                        }
                        // Cleared so a string from an earlier failed attempt is not sent again.
                        company_img = ""
                        // Runs the same assignment once per bitmap, so company_img is only
                        // replaced when imgList has items; otherwise it stays empty.
                        for (i in 0 until imgList.size) {
                            company_img = UtilHelper.imgToString(imgList)
                        }

                        // When editing an existing entry, append the already uploaded image URLs
                        if (!TextUtils.isEmpty(gid)) {
                            // One URL is joined directly; several go through the loop, which gives
                            // the same comma-separated result.
                            if (netWorkImgList.size > 0) {
                                if (netWorkImgList.size > 1) {
                                    // Trace with an empty string and URLs a, b, c: i=0 gives "a",
                                    // i=1 "a,b", i=2 "a,b,c". If bitmaps produced "x" first, the
                                    // result is "x,a,b,c".
                                    for (i in 0 until netWorkImgList.size) {
                                        company_img += if (i == netWorkImgList.size - 1) {
                                            ",${netWorkImgList[i]}"
                                        } else {
                                            if (TextUtils.isEmpty(company_img)) {
                                                netWorkImgList[i]
                                            } else {
                                                ",${netWorkImgList[i]}"
                                            }
                                        }
                                    }
                                } else {
                                    // With encoded bitmaps present the single URL follows a comma,
                                    // e.g. "x,a"; otherwise it stands alone.
                                    company_img = if (TextUtils.isEmpty(company_img)) {
                                        netWorkImgList[0]
                                    } else {
                                        "${company_img}," + netWorkImgList[0]
                                    }
                                }
                            } else {
                                // Joined the same way as the branch above, with the shown uploaded
                                // URLs as the source.
                                val shownUrls = mNinePhotoLayout.data.filter { it.startsWith("https://") || it.startsWith("http://") }
                                // A grid with no http(s) entries adds nothing, leaving only the
                                // bitmap string.
                                if (shownUrls.size > 1) {

                                    for (i in 0 until shownUrls.size) {
                                        company_img += if (i == shownUrls.size - 1) {
                                            ",${shownUrls[i]}"
                                        } else {
                                            if (TextUtils.isEmpty(company_img)) {
                                                shownUrls[i]
                                            } else {
                                                ",${shownUrls[i]}"
                                            }
                                        }
                                    }
                                } else if (shownUrls.size == 1) {
                                    company_img = if (TextUtils.isEmpty(company_img)) {
                                        shownUrls[0]
                                    } else {
                                        "${company_img}," + shownUrls[0]
                                    }
                                }
                            }
                        }

                        LogUtil.d("Orvin", company_img)

                        // Both branches send the same call with publish flag "1"; gid only changed
                        // which URLs were appended above.
                        if (TextUtils.isEmpty(gid)) {
                            company_publish = "1"

                            mPresenter?.editCompanyInfo(
                                SPUtils.uid,
                                type,
                                introduce,
                                company_url,
                                company_phone,
                                company_img,
                                company_publish)
                        } else {
                            company_publish = "1"

                            mPresenter?.editCompanyInfo(
                                SPUtils.uid,
                                type,
                                introduce,
                                company_url,
                                company_phone,
                                company_img,
                                company_publish)
                        }
                    }
                    // The presenter call runs from this worker, not the main thread.
                    thread.start()
                }
            }
        }
    }

    /**
     * Closing the notice also closes the activity.
     */
    private fun showDialog(title: String) {
        DialogList.ShowSuccessDialog(this, title, "您提交的信息我们会在七个工作日内审核通知您！", "我知道了", object : DialogList.EnsureClickListener {
            override fun confirm(dialog: Dialog) {
                dialog.dismiss()
                finish()
            }

        })
    }

    /** 处理图片多选删除预览等 */
    override fun onClickNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        // Opens the preview with the full list as both shown and selected images, starting at the
        // tapped position; the result replaces the grid data.
        startActivityForResult(CCRPhotoPickerPreviewActivity.newIntent(this, mNinePhotoLayout.maxItemCount, models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW)
    }

    /**
     * The add tile goes through the permission check before the picker opens.
     */
    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
        choicePhotoWrapper()
    }

    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        // The split lists are rebuilt so a deleted local image is not uploaded.
        mNinePhotoLayout.removeItem(position)
        rebuildImgLists()
    }

    /**
     * EasyPermissions calls this method again after request code 1 is granted, so the picker opens
     * without a second tap.
     */
    @AfterPermissionGranted(1)
    private fun choicePhotoWrapper() {
        if (EasyPermissions.hasPermissions(this, *PermissionsUtil.getPhotoPerms())) {
            // The picker limit is the grid's remaining space, e.g. a maximum of 9 with 4 shown
            // allows 5 more.
            startActivityForResult(CCRPhotoPickerActivity.newIntent(this, MyApplication.getTakePhotoDir(), mNinePhotoLayout.maxItemCount - mNinePhotoLayout.itemCount, null, false), REQUEST_CODE_CHOOSE_PHOTO)
        } else {
            EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.photo_select_permission), 1, *PermissionsUtil.getPhotoPerms())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions trigger the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // Picked paths are added to the grid, then split so publish uploads them.
            mNinePhotoLayout.addMoreData(CCRPhotoPickerActivity.getSelectedImages(data))
            rebuildImgLists()
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // The preview result replaces the whole grid, covering reorders and removals made
            // there.
            mNinePhotoLayout.data = CCRPhotoPickerPreviewActivity.getSelectedImages(data)
            rebuildImgLists()
        }
    }

    private fun rebuildImgLists() {
        // Split the shown images into local bitmaps to upload and already uploaded URLs
        val previous = decodeThread
        // previous is captured before decodeThread is replaced, so this worker waits for the older
        // one and not for itself.
        val thread = Thread {
            previous?.join()
            // Reset per run, so a later good split clears an earlier failure.
            decodeFailed = false
            try {
                imgList.clear()
                netWorkImgList.clear()

                for (i in 0 until mNinePhotoLayout.data.size) {
                    if (mNinePhotoLayout.data[i].startsWith("https://") || mNinePhotoLayout.data[i].startsWith("http://")) {
                        netWorkImgList.add(mNinePhotoLayout.data[i])
                    } else {
                        LogUtil.d("Orvin", mNinePhotoLayout.data[i])
                        // Any decode exception ends the loop and sets decodeFailed, which makes
                        // publish stop with a toast.
                        imgList.add(PhotoHelper.getSmallBitmap(mNinePhotoLayout.data[i]))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                decodeFailed = true
            }
        }
        decodeThread = thread
        thread.start()
    }
}
