/*
 * Collects a feedback text, a phone number and optional pictures, and sends them through
 * FeedBackPresenter as uid, content, phone and one comma-joined Base64 image string. A single text
 * watcher copies both edit fields into content and phone and enables submit only when both are
 * non-blank. Picking, previewing or deleting photos calls rebuildImgList, which starts a
 * background loader that first waits for the previous loader and then refills imgList with scaled
 * bitmaps under its lock. onClick waits on the latest loader in a worker thread before encoding,
 * and the volatile imgFailed flag carries a load failure from the loader to that worker.
 */
package com.xf.activity.ui.mine.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerPreviewActivity
import com.ccr.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.mvp.contract.FeedBackContract
import com.xf.activity.mvp.presenter.FeedBackPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_feedback.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class FreedBackFragment: BaseFragment<FeedBackPresenter>(),FeedBackContract.View, CCRSortableNinePhotoLayout.Delegate{

    companion object {
        /**
         * The title goes into a field, not into the empty arguments bundle.
         */
        fun getInstance(title:String): FreedBackFragment {
            val fragment = FreedBackFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle:String? = null
    private var content = ""
    private var phone = ""
    private var img = ""
    /**
     * The two request codes tell picker results apart from preview results in onActivityResult.
     */
    private val REQUEST_CODE_CHOOSE_PHOTO = 1
    private val REQUEST_CODE_PHOTO_PREVIEW = 2
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_feedback
    }

    /**
     * The presenter is created and bound to this view when the fragment object is built, before
     * its layout is inflated.
     */
    init {
        mPresenter = FeedBackPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {

        // The fragment handles the grid's item, add and delete taps through the Delegate callbacks
        // below.
        add_img.setDelegate(this)
        phone_edit.addTextChangedListener (textWatcher);
        content_edit.addTextChangedListener (textWatcher)

        submit_button.setOnClickListener(this)
    }

    override fun initListener() {

    }

    override fun lazyLoad() {

    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.submit_button -> {
                // The button stays off until the presenter answers or image loading is found to
                // have failed, so a second tap cannot start another submission.
                submit_button.isEnabled = false
                img = ""
                // This is captured on the main thread, so the worker waits only for the rebuild
                // that was latest at tap time.
                val pending = imgThread
                // encode the prepared bitmaps as comma-separated Base64 off the main thread, once
                // the latest rebuild of imgList has finished
                Thread(Runnable {
                    // When no photo was ever chosen this is null, and encoding runs at once over
                    // an empty list.
                    pending?.join()
                    if (imgFailed) {
                        mActivity?.runOnUiThread {
                            submit_button.isEnabled = true
                            ToastUtils.showCustomToast("图片处理失败，请重新选择图片!")
                        }
                        return@Runnable
                    }
                    // This takes the same lock as the loader, so encoding never sees a half-filled
                    // list; three bitmaps a, b, c give "a,b,c" with no trailing comma.
                    synchronized(imgList) {
                        for (i in 0 until imgList.size) {

                            img += if (i == imgList.size -1){
                                PhotoHelper.imgToBase64(imgList[i])
                            } else {
                                PhotoHelper.imgToBase64(imgList[i]) + ","
                            }

                        }
                    }
                    // This runs on the worker thread, which is why the result callbacks post
                    // button changes with runOnUiThread.
                    mPresenter?.feedBack(getUid(),content,phone,img)
                }).start()
            }
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast("意见反馈失败,请重试")
        mActivity?.runOnUiThread { submit_button.isEnabled = true }
    }

    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast("意见反馈成功")
        mActivity?.runOnUiThread { submit_button.isEnabled = true }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Both fields are re-read on any change because one watcher serves both; phone "123" with
        // content "  " trims content to empty, so the button stays disabled.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            phone = phone_edit.text.toString().trim()
            content = content_edit.text.toString().trim()
            submit_button.isEnabled = !(TextUtils.isEmpty(phone) || TextUtils.isEmpty(content))
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    override fun onClickNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        // The grid's paths are passed as both the full and the selected list, opening at the
        // tapped position.
        startActivityForResult(CCRPhotoPickerPreviewActivity.newIntent(mActivity, add_img.maxItemCount, models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW)
    }

    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
        choicePhotoWrapper()
    }

    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        // The bitmap list is rebuilt after removal so it keeps matching the grid.
        add_img.removeItem(position)
        rebuildImgList()
    }

    /**
     * EasyPermissions runs this method again once permissions for request code 1 are granted.
     */
    @AfterPermissionGranted(1)
    private fun choicePhotoWrapper(){
        // This throws when the fragment has no activity.
        val mContext: Context = mActivity ?: throw NullPointerException()
        // 拍照后照片的存放目录
        if (EasyPermissions.hasPermissions(mContext, *PermissionsUtil.getPhotoPerms())){
            val takePhotoDir = MyApplication.getTakePhotoDir()
            // Only the free slots are offered; with a maximum of 9 and 4 chosen, 5 more can be
            // picked.
            startActivityForResult(CCRPhotoPickerActivity.newIntent(mContext, takePhotoDir, add_img.maxItemCount - add_img.itemCount, null, false), REQUEST_CODE_CHOOSE_PHOTO)
        }else {
            val permissionTip = getString(R.string.photo_select_permission)
            showTipsDialog(permissionTip, PermissionsUtil.getPhotoPerms())
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this)
    }

    /**
     * This list is read and written only inside synchronized(imgList); imgThread is read and set
     * only from main-thread callbacks.
     */
    private val imgList: MutableList<Bitmap> = ArrayList()
    private var imgThread: Thread? = null
    @Volatile
    private var imgFailed = false

    private fun rebuildImgList() {
        // The paths are copied on the main thread so the loader never reads the grid itself.
        val paths = ArrayList<String>(add_img.data)
        val previous = imgThread
        // load scaled-down bitmaps of all selected images in the background
        imgThread = Thread(Runnable {
            // Chaining each loader on its predecessor makes rebuilds finish in call order, so the
            // last call decides the list.
            previous?.join()
            // The flag is reset first, so a later successful load clears an earlier failure.
            imgFailed = false
            try {
                synchronized(imgList) {
                    imgList.clear()
                    for (path in paths) {
                        imgList.add(PhotoHelper.getSmallBitmap(path))
                    }
                }
            } catch (e:Exception){
                e.printStackTrace()
                // After an exception the list may be partly filled; the flag makes the next submit
                // stop and re-enable the button.
                imgFailed = true
            }
        }).apply { start() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // New picks are appended to the grid, and the rebuild reloads every path, old and new.
            add_img.addMoreData(CCRPhotoPickerActivity.getSelectedImages(data))
            rebuildImgList()

            img = add_img.data[0]
            // Here submit also requires img to be non-empty; img holds the first path, and onClick
            // clears it before encoding.
            submit_button.isEnabled = !(TextUtils.isEmpty(phone) || TextUtils.isEmpty(content) || TextUtils.isEmpty(img))

        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // The preview result replaces the whole grid whatever the resultCode.
            add_img.data = CCRPhotoPickerPreviewActivity.getSelectedImages(data)
            rebuildImgList()
        }
    }
}
