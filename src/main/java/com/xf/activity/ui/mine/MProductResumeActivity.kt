/*
 * Lets the user edit a product's name, description and photos, sends them through
 * ProductInfoPresenter.editProductInfo, and reacts to the result. When photos are picked,
 * previewed or deleted in the nine-photo layout, rebuildImgLists runs on a chained background
 * thread and splits them into compressed local bitmaps and http/https URLs. The submit thread
 * joins that thread before it reads those lists. It then encodes the bitmaps with
 * UtilHelper.imgToString and, when a pid was passed in, appends remote URLs to form one
 * comma-separated string. setResultData either fills the form from the returned ProductBean or,
 * for type "3" or "4", stores the refCard flag and closes the screen.
 */
package com.xf.activity.ui.mine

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
import com.xf.activity.bean.ProductBean
import com.xf.activity.mvp.contract.ProductInfoContract
import com.xf.activity.mvp.presenter.ProductInfoPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.mine_activity_homepage_product_resume.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList

class MProductResumeActivity : BaseActivity<ProductInfoPresenter>(), ProductInfoContract.View, CCRSortableNinePhotoLayout.Delegate {
    /**
     * Overwritten by the "type" extra. "3" skips the request in startRequest, and "3" or "4" make
     * setResultData finish instead of filling the form.
     */
    private var type = "1"
    /**
     * Left empty for a new product; then submit sends only encoded local images and never appends
     * remote URLs.
     */
    private var pid = ""
    /**
     * name, content and img hold the last values passed to editProductInfo; startRequest sends
     * them while they are still empty.
     */
    private var name = ""
    private var content = ""
    private var img=""

    /**
     * These codes tell the picker's result apart from the preview's result in onActivityResult.
     */
    private val REQUEST_CODE_CHOOSE_PHOTO = 1
    private val REQUEST_CODE_PHOTO_PREVIEW = 2

    /**
     * The presenter is created and the view attached at construction, before any lifecycle
     * callback can call mPresenter.
     */
    init {
        mPresenter = ProductInfoPresenter()
        if (mPresenter != null) {
            mPresenter!!.attachView(this)
        }
    }

    override fun initUI() {
        bar_title!!.text = getString(R.string.m_product_resume)
        if(intent.hasExtra("pid")){
            // The template always yields a non-null String; a null extra becomes the text null,
            // which counts as non-empty below.
            pid= "${intent.getStringExtra("pid")}"
        }
        if(intent.hasExtra("type")){
            type= "${intent.getStringExtra("type")}"
        }
        // A non-empty pid shows the title-bar submit button with its own label; its click still
        // runs the save path in click.
        if(!TextUtils.isEmpty(pid)){
            bar_submit!!.visibility=View.VISIBLE
            bar_submit!!.text="删除"
        }
        // The watcher drives the character counter, and the delegate routes add, click and delete
        // events of the photo layout to this activity.
        resume_edit!!.addTextChangedListener(watcher)
        add_img!!.setDelegate(this)
    }

    override fun startRequest() {
        // For every type except "3", this sends uid, type and pid with empty name, content and
        // img.
        if (type != "3") {
            mPresenter?.editProductInfo(SPUtils.uid,type,pid, name, content,img)
        }
    }

    override fun setSubmitResultData(data: BaseResponse<Any>) {}

    override fun showLoading() {}

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    /**
     * Types "3" and "4" only flag refCard, show the server message and close; every other type
     * loads the returned product into the form.
     */
    override fun setResultData(data: BaseResponse<ProductBean>) {
        when(type){
            "3"->{
                saveData("refCard", "true")
                ToastUtils.showCustomToast(data.message)
                finish()
            }
            "4"->{
                saveData("refCard", "true")
                ToastUtils.showCustomToast(data.message)
                finish()
            }
            else->{
                title_edit!!.setText(data.data.name)
                resume_edit!!.setText(data.data.content)
                // Photos are set only when the list is non-empty. setData here does not call
                // rebuildImgLists, so netWorkImgList stays empty until the user changes a photo,
                // and submit then falls back to the layout's URLs.
                if(data.data.img!!.count()>0){
                    add_img!!.setData(data.data.img)
                }
            }
        }

    }

    override fun click(view: View) {
        when (view.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.bar_submit -> {
                // Checks run in order: name, description, then at least one photo. The first
                // failure shows a toast and returns before the loading dialog appears.
                name= title_edit!!.text.toString()
                content=resume_edit!!.text.toString()
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showCustomToast("请填写完产品名称再提交!")
                    return
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showCustomToast("请填写完产品/服务介绍再提交!")
                    return
                }
                if (add_img!!.itemCount <= 0) {
                    ToastUtils.showCustomToast("请上传产品/服务后再提交!")
                    return
                }
                CustomProgressDialog.showLoading(this, "正在保存。。。")
                // Builds the comma-separated image string from encoded local images and remote URLs
                Thread(Runnable {
                    // Waits for the latest rebuild, which itself joins the one before it, so every
                    // pending decode has finished before the lists are read.
                    decodeThread?.join()
                    // A failed decode stops the dialog, shows a toast and sends nothing.
                    if (decodeFailed) {
                        runOnUiThread {
                            CustomProgressDialog.stopLoading()
                            ToastUtils.showCustomToast("图片处理失败，请重新选择图片!")
                        }
                        return@Runnable
                    }
                    // Each pass encodes the whole imgList, so the result equals one call; with no
                    // local bitmaps, img stays empty.
                    img = ""
                    for (i in 0 until imgList!!.size) {
                        img = UtilHelper.imgToString(imgList)
                    }
                    if(!TextUtils.isEmpty(pid)){
                        if (netWorkImgList!!.size > 0) {
                            if (netWorkImgList.size > 1) {
                                for (i in 0 until netWorkImgList.size) {
                                    // Example: img "" and URLs [a,b,c] give "a", then "a,b", then
                                    // "a,b,c" at the last index; with img "X" the result is
                                    // "X,a,b,c".
                                    img += if (i == netWorkImgList.size - 1) {
                                        "," + netWorkImgList[i]
                                    } else {
                                        if (TextUtils.isEmpty(img)) {
                                            netWorkImgList[i]
                                        } else {
                                            "," + netWorkImgList[i]
                                        }
                                    }
                                }
                            } else {
                                // A single URL is either the whole string or is appended after a
                                // comma.
                                if(TextUtils.isEmpty(img)){
                                    img=netWorkImgList[0]
                                }else{
                                    img = img +"," + netWorkImgList[0]
                                }
                            }
                        } else {
                            // With no remote URLs, the layout's uploaded URLs are joined instead,
                            // the same way.
                            val shownUrls = add_img!!.data.filter { it.startsWith("https://") || it.startsWith("http://") }
                            // Uses the same join as above, so a lone URL is handled by the branch
                            // below.
                            if(shownUrls.count()>1){
                                for (i in 0 until shownUrls.count()) {

                                    img += if (i == shownUrls.count() - 1) {
                                        "," + shownUrls[i]
                                    } else {
                                        if (TextUtils.isEmpty(img)) {
                                            shownUrls[i]
                                        } else {
                                            "," + shownUrls[i]
                                        }
                                    }

                                }

                            }else if(shownUrls.count()==1){
                                if(TextUtils.isEmpty(img)){
                                    img=shownUrls[0]
                                }else{
                                    img = img +"," + shownUrls[0]
                                }
                            }
                        }
                    }
                    // Both branches send the same request from this background thread; the pid
                    // branch first shows the loading dialog again on the UI thread.
                    if(TextUtils.isEmpty(pid)){
                        mPresenter?.editProductInfo(SPUtils.uid,type,pid, name, content,img)
                    }else{
                        runOnUiThread { CustomProgressDialog.showLoading(this, "正在保存。。。") }
                        mPresenter?.editProductInfo(SPUtils.uid,type,pid, name, content,img)
                    }



                }).start()
            }
        }
    }

    /**
     * Written only by rebuild threads and read by the submit thread after it joins decodeThread.
     */
    private val imgList = ArrayList<Bitmap>()
    private val netWorkImgList = ArrayList<String>()
    /**
     * Holds the most recent rebuild. decodeFailed is volatile so the submit thread sees a failure
     * set by a rebuild thread.
     */
    private var decodeThread: Thread? = null
    @Volatile
    private var decodeFailed = false


    /**
     * Opens the preview with the current list passed as both lists and starting at the tapped
     * position; the result returns under REQUEST_CODE_PHOTO_PREVIEW.
     */
    override fun onClickNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        startActivityForResult(CCRPhotoPickerPreviewActivity.newIntent(this, add_img!!.maxItemCount, models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW)

    }

    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
        choicePhotoWrapper()
    }

    /**
     * The lists are rebuilt after removal so that submit never sends a deleted photo.
     */
    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        add_img!!.removeItem(position)
        rebuildImgLists()
    }

    /**
     * EasyPermissions calls this again once request code 1 is granted, so the 1 passed to
     * requestPermissions must match.
     */
    @AfterPermissionGranted(1)
    private fun choicePhotoWrapper() {
        val perms = PermissionsUtil.photoPerms
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Offers only the free slots: with maxItemCount 9 and 3 photos shown, the picker
            // allows 6.
            startActivityForResult(CCRPhotoPickerActivity.newIntent(this, MyApplication.takePhotoDir, add_img!!.maxItemCount - add_img!!.itemCount, null, false), REQUEST_CODE_CHOOSE_PHOTO)
        } else {
            EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.photo_select_permission), 1, *perms)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted re-call.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults ,this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results count only on RESULT_OK, while the preview branch runs for any result
        // code and replaces the layout's data.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            add_img!!.addMoreData(CCRPhotoPickerActivity.getSelectedImages(data))
            rebuildImgLists()
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            add_img!!.setData(CCRPhotoPickerPreviewActivity.getSelectedImages(data))
            rebuildImgLists()
        }
    }

    private fun rebuildImgLists() {
        // Splits the current photos into compressed local bitmaps and remote URLs
        val previous = decodeThread
        decodeThread = Thread(Runnable {
            // Joining the previous thread keeps rebuilds in order, so two threads never clear and
            // fill the lists at once.
            previous?.join()
            // The flag is reset on each rebuild, so an earlier failure no longer blocks submit
            // after the photos change.
            decodeFailed = false
            try {
                imgList.clear()
                netWorkImgList.clear()
                for (i in 0 until add_img!!.data.count()) {
                    if (add_img!!.data[i].startsWith("https://") || add_img!!.data[i].startsWith("http://")) {
                        netWorkImgList.add(add_img!!.data[i])
                    } else {
                        // Any path without an http or https prefix is treated as a local file and
                        // decoded.
                        imgList.add(PhotoHelper.getSmallBitmap(add_img!!.data[i]))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                decodeFailed = true
            }

        }).apply { start() }
    }

    private var watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        // Shows the length against 500, for example 12 characters gives "12/500"; it displays the
        // count but does not limit input.
        override fun afterTextChanged(editable: Editable) {
            if (editable.isEmpty()) {
                number_text!!.text = "0/500"
            } else {
                number_text!!.text = editable.length.toString() + "/500"
            }
        }
    }



    override fun getLayoutId(): Int {
        return R.layout.mine_activity_homepage_product_resume
    }
}
