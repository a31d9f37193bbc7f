/*
 * Collects feedback text, a contact phone and photos from a sortable grid, then sends them through
 * the presenter. A shared text watcher keeps the trimmed phone and content current and enables
 * submit only when both are non-empty. Each change to the grid starts a background thread that
 * waits for the previous one, decodes the grid's paths into bitmaps in imgList and records failure
 * in imgFailed. Submitting starts another thread that joins the latest rebuild, Base64-encodes the
 * bitmaps into one comma-separated string under the imgList lock, and calls the presenter.
 * showError re-enables submit, and setResultData shows the message and closes the screen.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerPreviewActivity
import com.ccr.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.mvp.contract.FeedBackContract
import com.xf.activity.mvp.presenter.FeedBackPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import kotlinx.android.synthetic.main.mine_activity_feedback.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/com/MFeedBackActivity")
class MFeedBackActivity : BaseActivity<FeedBackPresenter>(), FeedBackContract.View, CCRSortableNinePhotoLayout.Delegate {

    /**
     * content and phone are set by textWatcher. img first holds the first photo path for the
     * enable check in onActivityResult, and is later rebuilt as the Base64 payload on submit.
     */
    private var content: String = ""
    private var phone: String = ""
    private var img: String = ""
    /**
     * These codes tell the picker result apart from the preview result in onActivityResult.
     */
    private val REQUEST_CODE_CHOOSE_PHOTO = 1
    private val REQUEST_CODE_PHOTO_PREVIEW = 2

    init {
        // The presenter is attached at construction, so it exists before any click or result
        // arrives.
        mPresenter = FeedBackPresenter()
        mPresenter?.attachView(this)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Both fields are re-read on every change because one watcher serves both. The trim drops
        // characters up to and including space, so input of only spaces counts as empty.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            phone = phone_edit.text.toString().trim { it <= ' ' }
            content = content_edit.text.toString().trim { it <= ' ' }
            submit_button.isEnabled = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(content)
        }
    }

    override fun getLayoutId(): Int = R.layout.mine_activity_feedback

    override fun startRequest() {
    }

    override fun initUI() {
        bar_title.text = "意见反馈"
        add_img.setDelegate(this)
        phone_edit.addTextChangedListener(textWatcher)
        content_edit.addTextChangedListener(textWatcher)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.submit_button -> {
                // Disabling at once stops a second tap from starting another upload while this one
                // runs.
                submit_button.isEnabled = false
                img = ""
                // Captured on the main thread so the worker joins the rebuild that was current
                // when submit was tapped.
                val pending = imgThread
                // Encode the selected images as comma-separated Base64 off the main thread, once
                // the latest rebuild of imgList has finished
                Thread {
                    pending?.join()
                    if (imgFailed) {
                        runOnUiThread {
                            submit_button.isEnabled = true
                            ToastUtils.showCustomToast("图片处理失败，请重新选择图片!")
                        }
                        return@Thread
                    }
                    synchronized(imgList) {
                        // For example, three bitmaps give "a,b,c" with no trailing comma, and an
                        // empty list leaves img empty.
                        for (i in 0 until imgList.size) {
                            if (i != imgList.size - 1)
                                img += PhotoHelper.imgToBase64(imgList[i]) + ","
                            else
                                img += PhotoHelper.imgToBase64(imgList[i])
                        }
                    }
                    // feedBack runs on this worker thread, not the main thread.
                    mPresenter?.feedBack(
                            SPUtils.uid,
                            content,
                            phone,
                            img)
                }.start()
            }
            R.id.bar_left_btn -> {
                finish()
            }
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        runOnUiThread { submit_button.isEnabled = true }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
    }

    override fun onClickNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        // The current list is passed as both the full and the selected images, and the result
        // replaces the grid's data.
        startActivityForResult(
                CCRPhotoPickerPreviewActivity.newIntent(this, add_img.maxItemCount,
                        models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW)
    }

    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
        choicePhotoWrapper()
    }

    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        add_img.removeItem(position)
        // imgList is rebuilt from the remaining paths so it matches the grid.
        rebuildImgList()
    }

    private fun rebuildImgList() {
        // The paths are copied on the main thread so the worker never reads the grid's live list.
        val paths = ArrayList<String>(add_img.data)
        val previous = imgThread
        imgThread = Thread {
            // Because each thread joins the one before it, rebuilds run one at a time in order, so
            // submit needs to join only the newest.
            previous?.join()
            // The flag is reset on each rebuild, so a later success clears an earlier failure. An
            // exception leaves imgList partly filled, and submit then reports the failure.
            imgFailed = false
            try {
                synchronized(imgList) {
                    imgList.clear()
                    for (path in paths) {
                        imgList.add(PhotoHelper.getSmallBitmap(path))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                imgFailed = true
            }
        }.apply { start() }
    }

    /**
     * EasyPermissions reruns this method once request code 1 is granted.
     */
    @AfterPermissionGranted(1)
    private fun choicePhotoWrapper() {
        val perms = PermissionsUtil.photoPerms
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // The picker is limited to the free slots. For example, with a maximum of 9 and 3
            // items shown, 6 more can be picked.
            startActivityForResult(CCRPhotoPickerActivity.newIntent(this, MyApplication.takePhotoDir, add_img.maxItemCount - add_img.itemCount, null, false), REQUEST_CODE_CHOOSE_PHOTO)
        } else {
            EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.photo_select_permission), 1, *PermissionsUtil.photoPerms)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // rerun.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Picker results count only with RESULT_OK, but the preview branch runs for any result
        // code.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            add_img.addMoreData(CCRPhotoPickerActivity.getSelectedImages(data))
            rebuildImgList()
            img = add_img.data[0]
            // Unlike textWatcher, this check also requires an image path.
            submit_button.isEnabled = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(img)
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            add_img.data = CCRPhotoPickerPreviewActivity.getSelectedImages(data)
            rebuildImgList()
        }
    }

    /**
     * Guarded by its own monitor. Rebuild threads write it and the submit thread reads it.
     */
    private val imgList = ArrayList<Bitmap>()
    private var imgThread: Thread? = null
    /**
     * Written on rebuild threads and read on the submit thread after the join.
     */
    @Volatile
    private var imgFailed = false
}
