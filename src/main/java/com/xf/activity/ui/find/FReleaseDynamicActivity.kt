/*
 * A screen for composing a post from text, selected tags and photos, which it sends through
 * ReleaseDynamicPresenter. Photos added, previewed or deleted in the nine-photo grid are rebuilt
 * into a list of downscaled, EXIF-rotated bitmaps on one background thread. On submit, the same
 * thread encodes those bitmaps with UtilHelper.imgToString and calls releaseDynamic. The executor
 * has a single thread, so a submit queued after a reload runs only once that reload has finished.
 * Tags come back from a label selection screen and fill the tag grid, and a successful post
 * broadcasts HomeRefreshEvent and closes the screen.
 */
package com.xf.activity.ui.find

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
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
import com.xf.activity.bean.DynamicNumBean
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadCourseAuthBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.mvp.contract.ReleaseDynamicContract
import com.xf.activity.mvp.presenter.ReleaseDynamicPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.ActionTypeAdapter
import com.xf.activity.util.FastClickUtil
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import java.io.IOException
import java.util.concurrent.Executors

import kotlinx.android.synthetic.main.find_activity_release_dynamic.*

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class FReleaseDynamicActivity : BaseActivity<ReleaseDynamicPresenter>(), ReleaseDynamicContract.View,
        CCRSortableNinePhotoLayout.Delegate {

    /**
     * The presenter is created and attached while the object is being constructed, so mPresenter
     * is ready before initUI or click can run.
     */
    init {
        mPresenter = ReleaseDynamicPresenter()
        mPresenter?.attachView(this)
    }

    private var mActionTypeAdapter: ActionTypeAdapter? = null
    /**
     * The adapter holds this same list instance, so onActivityResult clears and refills it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private var containerList = arrayListOf<String>()
    /**
     * Reload jobs write this list and submit jobs read it, all on imgExecutor, so they run one at
     * a time in the order they were queued.
     */
    private var imgList = arrayListOf<Bitmap>()
    /**
     * Runs decoding and upload jobs one after another; it is shut down in onDestroy.
     */
    private val imgExecutor = Executors.newSingleThreadExecutor()
    /**
     * These three values are set on the main thread in click and read later inside the background
     * submit job.
     */
    private var img = ""
    private var tag: String? = null
    private var content: String? = null

    override fun initUI() {
        bar_title.text = "发布新动态"
        bar_submit.text = getString(R.string.m_release)
        mActionTypeAdapter = ActionTypeAdapter(this, containerList)
        gv_type.adapter = mActionTypeAdapter
        add_img.delegate = this
        resume_editText.addTextChangedListener(watcher)
    }

    /**
     * 监听按钮
     */
    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.bar_submit -> {
                content = resume_editText.text.toString()
                img = ""
                tag = ""
                // A post is rejected only when it has neither text nor bitmaps, so a text-only or
                // photo-only post passes this check.
                if (TextUtils.isEmpty(content) && imgList.size <= 0) {
                    ToastUtils.showCustomToast("请添加动态内容")
                    return
                }
                if (containerList.size <= 0) {
                    ToastUtils.showCustomToast("请选择标签")
                    return
                }
                // The selected tags are joined into a single string by UtilHelper.dataToString
                // before the request is sent.
                tag = UtilHelper.dataToString(containerList)
                CustomProgressDialog.showLoading(this, "正在发布。。。")
                // Encoding runs off the main thread; any reload queued earlier finishes first, so
                // imgList matches the grid.
                imgExecutor.execute {
                    if (imgList.isNotEmpty()) {
                        img = UtilHelper.imgToString(imgList)
                    }

                    // If FastClickUtil reports a fast click, the job returns without sending any
                    // request.
                    if (FastClickUtil.isFastClick()) {
                        return@execute
                    }
                    // Only uid, images, tags and content are filled; the remaining six arguments
                    // are sent as empty strings.
                    mPresenter?.releaseDynamic(SPUtils.getUid(), img, tag.toString(), content.toString()
                            , "", "", "", "", "",
                            "")
                }
            }
            R.id.tv_position -> {
                // The current tags are passed as "types" so the selection screen starts from them;
                // the result returns with request code 1001.
                mARouter.build("/com/FLabelSelectionActivity")
                        .withStringArrayList("types", containerList)
                        .navigation(this, 1001)
            }
        }
    }


    /**
     * Keeps the counter in the form "count/500"; for example, 12 typed characters show "12/500".
     */
    var watcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (s.isEmpty()) {
                number_text.text = "0/500"
            } else {
                number_text.text = "${s.length}/500"
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }


    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Stops the loading dialog that was started in click, as well as showing the error message.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    /**
     * On success it shows the server message, tells listeners to refresh the home feed and closes
     * the screen.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        EventBus.getDefault().post(HomeRefreshEvent(true))
        finish()
    }


    override fun getLayoutId() = R.layout.find_activity_release_dynamic


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, which leaves both the tags and the photos unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                containerList.clear()
                // The !! throws if a RESULT_OK return has no data or no "types" extra.
                containerList.addAll(data?.getStringArrayListExtra("types")!!)
                mActionTypeAdapter?.notifyDataSetChanged()
                // The tv_position prompt is hidden while at least one tag is selected.
                if (containerList.size > 0) {
                    tv_position.visibility = View.GONE
                } else {
                    tv_position.visibility = View.VISIBLE
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                // New selections are appended to the grid before its paths are copied for the
                // background decode.
                add_img.addMoreData(CCRPhotoPickerActivity.getSelectedImages(data))
                //把图片路径转Bitmap并压缩传服务端
                reloadImgList()
            } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
                // The preview returns the full selection, which replaces the grid's data
                // wholesale.
                add_img.data = CCRPhotoPickerPreviewActivity.getSelectedImages(data)
                reloadImgList()
            }
        }
    }


    override fun onClickNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: java.util.ArrayList<String>?) {
        // The same models list is passed as both the full list and the selected list, and the
        // preview opens at the tapped position.
        startActivityForResult(CCRPhotoPickerPreviewActivity.newIntent(this, add_img.maxItemCount, models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW)
    }

    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, models: java.util.ArrayList<String>?) {
        choicePhotoWrapper()
    }

    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: CCRSortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: java.util.ArrayList<String>?) {
        // The item is removed first so that the reload copies the grid without it.
        add_img.removeItem(position)
        reloadImgList()
    }


    /**
     * Request codes for the picker and the preview; the label screen uses 1001.
     */
    private val REQUEST_CODE_CHOOSE_PHOTO = 1

    private val REQUEST_CODE_PHOTO_PREVIEW = 2

    private fun reloadImgList() {
        // Paths are copied on the main thread so the background job reads a fixed snapshot while
        // the grid keeps changing.
        val paths = ArrayList(add_img.data)
        imgExecutor.execute {
            try {
                // The list is rebuilt from scratch each time. Paths that fail to decode are
                // skipped, and an exception stops the loop, leaving the bitmaps decoded so far.
                imgList.clear()
                for (path in paths) {
                    loadBitmap(path)?.let { imgList.add(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown accepts no new jobs but lets jobs already queued run to completion.
        imgExecutor.shutdown()
    }

    /**
     * EasyPermissions calls this method again once the permissions for request code 1 have been
     * granted.
     */
    @AfterPermissionGranted(1)
    private fun choicePhotoWrapper() {
        val perms = PermissionsUtil.photoPerms
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // The picker limit is the space left in the grid; for example, a maximum of 9 with 3
            // shown allows 6 more.
            startActivityForResult(CCRPhotoPickerActivity.newIntent(this, MyApplication.takePhotoDir, add_img.maxItemCount - add_img.itemCount,
                    null, false), REQUEST_CODE_CHOOSE_PHOTO)
        } else {
            showTipsDialog(getString(R.string.photo_select_permission), PermissionsUtil.photoPerms)
        }
    }


    /**
     * 加载Bitmap
     */
    fun loadBitmap(imgpath: String?): Bitmap? {
        // Null or blank paths give null, and reloadImgList skips them.
        if (imgpath.isNullOrBlank()) {
            return null
        }
        val opts = BitmapFactory.Options()
        // This first pass reads only the image dimensions, so no pixel memory is allocated.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imgpath, opts)
        val width = 480
        val height = 800
        // The sample size is chosen from those dimensions and a 480×800 target, so the second
        // decode loads a smaller image.
        opts.inSampleSize = PhotoHelper.calculateInSampleSize(opts, width, height)
        opts.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(imgpath, opts)
        //自动旋转照片
        var ei: ExifInterface? = null
        try {
            ei = ExifInterface(imgpath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var scale = 0
        if (ei != null) {
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            // The orientation tag is mapped to degrees; mirrored and undefined orientations give
            // 0, which means no rotation.
            scale = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            LogUtil.i("exif", scale.toString())
        }
        if (scale != 0) {
            val matrix = Matrix()
            matrix.postRotate(scale.toFloat())
            // The rotated copy replaces the decoded bitmap; for 90 and 270 degrees, its width and
            // height are swapped.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return bitmap
    }

    /**
     * These contract callbacks are empty because this screen has no use for them.
     */
    override fun showLoading() {

    }

    override fun startRequest() {

    }

    override fun setNumResultData(data: BaseResponse<DynamicNumBean>) {

    }

    override fun setConfigResultData(data: BaseResponse<UploadConfigBean>) {

    }

    override fun setAuthenResultData(data: BaseResponse<UploadCourseAuthBean>) {

    }

}
