/*
 * Runs one screen that either creates a course (title, intro, cover image and video) or edits an
 * existing course's title, intro and cover; a non-blank editId from the intent selects edit mode,
 * and nearly every method branches on it. In create mode, startRequest asks the presenter for the
 * upload config and size limit; setConfigResultData fills the endpoint, bucket and callback fields
 * and then requests credentials, and setAuthenResultData builds the OSS client from them. Picking
 * a video starts an asynchronous OSS put whose progress, success and failure reach the main thread
 * through handler, and success stores the remote URL in uploadVideo. saveButtonEnable, called from
 * the text watchers, pickers and handler, enables submit only when all required values are
 * present, and the presenter then calls back into setUploadResultData or showError. In edit mode
 * the video is fixed, and saving or leaving compares the fields with the values loaded from the
 * server.
 */
package com.xf.activity.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.permissions.RxPermissions
import com.luck.picture.lib.tools.PictureFileUtils
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ComMyCourseEditBean
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadCourseAuthBean
import com.xf.activity.bean.UploadMaxValueBean
import com.xf.activity.bean.event.MineCourseRefreshEvent
import com.xf.activity.mvp.contract.UploadCourseContract
import com.xf.activity.mvp.presenter.UploadCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.SelectVideoAdapter
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList
import com.xf.activity.view.FullyGridLayoutManager
import com.xf.activity.view.MultipleStatusCLView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File

import kotlinx.android.synthetic.main.mine_activity_upload_course.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements UploadCourseContract.View, so the presenter reports back through the
 * set...ResultData, setCourseInfo, updateSuccess, showError and loading methods of this class.
 */
@Suppress("UNCHECKED_CAST")
class MUploadCourseActivity : BaseActivity<UploadCoursePresenter>(), UploadCourseContract.View {
    /**
     * Local path of the picked video: null before any pick and "" after a delete or a failed
     * client check. It is the upload source and the text shown as the file name.
     */
    private var videoURL: String ?= null  //获取视频路径
    /**
     * Remote URL of the uploaded video, set only in the OSS onSuccess callback. While it is empty,
     * saveButtonEnable keeps submit disabled in create mode.
     */
    var uploadVideo = "" //保存视频链接
    /**
     * Handle of the current OSS put, null until the first upload starts. Its isCompleted flag
     * chooses which dialog the delete and back actions show.
     */
    private var task: OSSAsyncTask<*>? = null // 离开当前界面  停止上传
    /**
     * After a cover is picked this holds the cropped image as Base64 text, not a path. In edit
     * mode a blank value means the cover was not changed, and it is sent as "".
     */
    var imgFile: String ?= "" // 封面图片
    /**
     * Trimmed copy of the title field, kept up to date by textWatcher and checked by
     * saveButtonEnable and the create-mode submit.
     */
    var title: String ?= null // 课程标题
    /**
     * Trimmed copy of the intro field, kept up to date by introWatcher and used only for the
     * enable check.
     */
    var intro: String ?= null // 课程介绍
    /**
     * A non-blank value switches startRequest, click, loading, error, enable and back handling to
     * edit mode.
     */
    private var editId: String? = null
    /**
     * Title and intro as loaded from the server. Save and back compare the trimmed fields against
     * them to detect that nothing changed.
     */
    var srcTitle: String? = "" //原标题
    var srcIntro: String? = "" //原简介

    /**
     * The presenter is created and attached in the initializer, so it already exists when initUI
     * and startRequest call it.
     */
    init {
        mPresenter = UploadCoursePresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        mLayoutStatusCLView = multipleStatusCLView

        bar_title.text = "上传课程"
        // The watchers are attached before setCourseInfo fills the fields, so loading an edited
        // course also sets title and intro and reruns saveButtonEnable.
        name_text.addTextChangedListener(textWatcher)
        sc_desc_text.addTextChangedListener(introWatcher)

        // The second part of the cover hint is sized at 11sp, converted to pixels for the current
        // display density.
        TvUtils.create().addSsb("点击上传封面")
                .addSsbSize("\n\n建议尺寸：690px*345px", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11F, resources.displayMetrics).toInt())
                .showIn(tv_course_cover)

        // startRequest chooses its requests from editId, so the extra must be read here first.
        if(intent.hasExtra("editId")){
            editId = intent.getStringExtra("editId")
        }
    }

    override fun startRequest() {
        // Edit mode loads only the course details. No upload config or credentials are fetched, so
        // mOss stays null in this mode.
        if(!editId.isNullOrBlank()){//编辑
            mPresenter?.getComMyCourseEdit(editId!!)
        }else{
            // This starts the config-then-credentials chain that ends in an OSS client. The size
            // limit is requested alongside and only changes uploadMaxValue and the tip text.
            mPresenter?.getUploadConfig("yunketang_android")
            mPresenter?.getUploadMaxValue()
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.btn_back-> dealBack()
            R.id.tv_sc_edit,R.id.tv_course_cover ->{//编辑 上传封面
                // Without the photo permissions the method asks for them and returns. The picker
                // opens only on a later tap, once they are granted.
                if (!EasyPermissions.hasPermissions(this,*PermissionsUtil.getPhotoPerms())) {
                    EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.photo_select_permission),
                            requestCode, *PermissionsUtil.getPhotoPerms())
                    return
                }

                // Cover picker: the 2:1 crop matches the suggested 690x345 size, and the result
                // comes back to onActivityResult under coverImageRequestCode (1001), where the
                // cropped path is used.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)   //主题样式配置
                        .maxSelectNum(maxSelectNum)             //最大图片选择数量
                        .maxSize(uploadMaxValue)                //最大图片选择容量
                        .minSelectNum(1)                        //最小选择数量
                        .imageSpanCount(3)                      //每行显示个数
                        .selectionMode(2)
                        .previewImage(true)                     //是否可预览图片
                        .previewVideo(false)                    //是否可预览视频
                        .enablePreviewAudio(false)              //是否可播放音频
                        .isCamera(true)                         //是否显示拍照按钮
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .synOrAsy(true)
                        .glideOverride(160, 160)
                        .withAspectRatio(2, 1)                  //裁剪比例
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)               //是否圆形裁剪
                        .showCropFrame(false)                   //是否显示裁剪边框
                        .showCropGrid(false)                    //是否显示裁剪矩阵线
                        .openClickSound(false)
                        .isDragFrame(true)
                        .cropCompressQuality(90)
                        .minimumCompressSize(3000)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(coverImageRequestCode)
            }

            // Delete has three cases: an upload that finished, one still running, and no upload
            // yet. Each one ends by clearing videoURL and uploadVideo, which disables submit, and
            // showing the picker tile again.
            R.id.iv_sc_del ->{//删除
                if(task != null){
                    // For a finished upload the left button confirms the removal. Clearing
                    // uploadVideo means the earlier remote URL is no longer submitted.
                    if(task!!.isCompleted){//已经上传完  那就是 重新上传  这里要 灵活
                        DialogHelper.normalDialog(this,"",getString(R.string.course_upload_completed_del_tip),"确定","取消", object : DialogHelper.DialogClickListenerLeft{
                            override fun onClickRight() {
                                super.onClickRight()
                            }
                            override fun onClickLeft() {
                                task!!.cancel()
                                videoURL = ""
                                uploadVideo = ""
                                saveButtonEnable()
                                ViewUtils.visibility(cl_select_video_info, false)
                                ViewUtils.visibility(dct_sc_course, true)
                            }
                        })
                    }else{//未上传完 那就是终止
                        // The left button stops the running put. Its onFailure then sees a
                        // cancelled ClientException and does not post the failure message.
                        DialogHelper.normalDialog(this,"",getString(R.string.course_uploading_del_tip),"确定","继续上传", object : DialogHelper.DialogClickListenerLeft{
                            override fun onClickRight() {
                                super.onClickRight()
                            }
                            override fun onClickLeft() {
                                task!!.cancel()
                                videoURL = ""
                                uploadVideo = ""
                                saveButtonEnable()
                                ViewUtils.visibility(cl_select_video_info, false)
                                ViewUtils.visibility(dct_sc_course, true)
                            }
                        })
                    }
                }else{
                    // With no task, nothing has been sent yet, so the reset happens without
                    // asking.
                    videoURL = ""
                    uploadVideo = ""
                    saveButtonEnable()
                    ViewUtils.visibility(cl_select_video_info, false)
                    ViewUtils.visibility(dct_sc_course, true)
                }
            }
            // Video picker: maxSize is uploadMaxValue in bytes (from the server, or 100 MB by
            // default), and the picked file returns under request code 188.
            R.id.dct_sc_course ->{
                if (!EasyPermissions.hasPermissions(this,*PermissionsUtil.getPhotoPerms())) {
                    EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.select_video_permission),
                            requestCode, *PermissionsUtil.getPhotoPerms())
                    return
                }

                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofVideo())
                        .theme(R.style.picture_default_style)   //主题样式配置
                        .maxSelectNum(maxSelectNum)             //最大图片选择数量
                        .maxSize(uploadMaxValue)                //最大图片选择容量
                        .maxDuration(0L)                        //视频最大时长
                        .minSelectNum(1)                        //最小选择数量
                        .imageSpanCount(3)                      //每行显示个数
                        .selectionMode(2)
                        .previewImage(true)                     //是否可预览图片
                        .previewVideo(true)                     //是否可预览视频
                        .enablePreviewAudio(true)               //是否可播放音频
                        .isCamera(true)                         //是否显示拍照按钮
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .synOrAsy(true)
                        .glideOverride(160, 160)
                        .withAspectRatio(0, 0)                  //裁剪比例
                        .hideBottomControls(true)
                        .isGif(true)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)               //是否圆形裁剪
                        .showCropFrame(false)                   //是否显示裁剪边框
                        .showCropGrid(false)                    //是否显示裁剪矩阵线
                        .openClickSound(false)
                        .selectionMedia(selectList)             //是否传入已选图片
                        .minimumCompressSize(100)               //小于100kb的图片不压缩
                        .forResult(188)
            }
            // Submit; the button is only enabled once saveButtonEnable has found the required
            // values.
            R.id.submit_button ->{//保存
                if(!editId.isNullOrBlank()){
                    // Trimmed fields equal to the originals and no new cover count as unchanged,
                    // so the screen closes with no request. The update below sends the raw,
                    // untrimmed field text.
                    if(srcTitle == name_text.text.toString().trim() &&srcIntro == sc_desc_text.text.toString().trim() && imgFile.isNullOrBlank()){//没有修改
                        finish()
                        return
                    }
                    CustomProgressDialog.showLoading(this,"正在提交。。。")
                    // imgFile is null or "" when the cover was left unchanged, and is passed as
                    // "".
                    mPresenter?.updateComMyCourseEdit(editId!!,name_text.text.toString(), imgFile ?: "",sc_desc_text.text.toString())
                }else{
                    CustomProgressDialog.showLoading(this,"正在提交。。。")
                    // title is the watcher's trimmed value and the intro is read straight from the
                    // field. The progress layout is shown and the inputs are locked until
                    // showError unlocks them or the success dialog closes the screen.
                    mPresenter?.uploadCourse(SPUtils.getUid(),title.toString(),imgFile.toString(),uploadVideo,"submit",sc_desc_text.text.toString())
                    upload_layout.visibility = View.VISIBLE
                    click_text.visibility = View.VISIBLE
                    submit_button.isEnabled = false
                    name_text.isEnabled = false
                }
            }
        }
    }
    /**
     * In edit mode loading is shown on the status layout, so dismissal switches it to content
     * unless it already shows content. In create mode the progress dialog opened by submit is
     * closed instead.
     */
    override fun dismissLoading() {
        if(!editId.isNullOrBlank()){
            // STATUS_CONTENT 为内容已显示的状态
            if(mLayoutStatusCLView == null || mLayoutStatusCLView?.viewStatus != MultipleStatusCLView.STATUS_CONTENT)
                mLayoutStatusCLView?.showContent()
        }else{
            CustomProgressDialog.stopLoading()
        }
    }

    /**
     * In edit mode a failure replaces the page with the no-network or error state, depending on
     * the error code.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        if(!editId.isNullOrBlank()){
            CustomProgressDialog.stopLoading()
            ToastUtils.showCustomToast(errorMsg)
            if(errorCode == ErrorStatus.NETWORK_ERROR){
                mLayoutStatusCLView?.showNoNetwork()
            }else{
                mLayoutStatusCLView?.showError()
            }
        }else{
            upload_layout.visibility = View.GONE
            click_text.visibility = View.GONE
            submit_button.isEnabled = true
            name_text.isEnabled = true
            // On failure the controls are unlocked again and the screen stays open.
            ToastUtils.showCustomToast("上传失败\n当前网络状态差，请检查网络\n")
        }
    }

    /**
     * Create mode shows no status-layout loading; its progress dialog is opened directly by
     * submit.
     */
    override fun showLoading() {
        if(!editId.isNullOrBlank()){
            mLayoutStatusCLView?.showLoading()
        }
    }

    //显示并关闭
    private fun showDialog(title: String){
        // Success ends here. Confirming stores the "rfUpload" flag and closes the
        // screen.
        DialogList.ShowSuccessDialog(this, "", title, "我知道了",object : DialogList.EnsureClickListener {
            override fun confirm(dialog: Dialog) {
                dialog.dismiss()
                saveData("rfUpload","true")
                finish()
            }
        })
    }

    // 提交的数据
    override fun setUploadResultData(data: BaseResponse<Any>) {
        // The response payload is not read; any success leads to the dialog and finish.
        this.showDialog("上传成功\n后台审核后可分配给员工学习\n")
    }

    // 上传的参数配置
    override fun setConfigResultData(data: BaseResponse<UploadConfigBean>) {
        mCallbackAddress = data.data.app_oss_callback_url!!
        endpoint = "https://"+data.data.end_point
        bucketName = data.data.app_bucket!!
        videoHost = "https://"+bucketName+"."+data.data.end_point+"/"
        // Credentials are requested only after endpoint is set, because setAuthenResultData builds
        // the client with it.
        mPresenter?.getAuthentication()
    }

    override fun setAuthenResultData(data: BaseResponse<UploadCourseAuthBean>) {
        // Builds the OSS client from the temporary STS key, secret and token. Until this runs,
        // mOss is null and asyncPutImage refuses to upload.
        val credentialProvider = OSSStsTokenCredentialProvider(data.data?.accessKeyId, data.data?.accessKeySecret, data.data?.securityToken)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时，默认15秒
        conf.socketTimeout = 15 * 1000 // Socket超时，默认15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求书，默认5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数，默认2次
        mOss = OSSClient(applicationContext, endpoint, credentialProvider, conf)
    }

    /**
     * Fills the edit form from the server. The video can't be changed, so its row shows full
     * progress, the picker tile is hidden and the delete icon becomes INVISIBLE, which keeps its
     * space in the layout.
     */
    override fun setCourseInfo(data: BaseResponse<ComMyCourseEditBean>) {
        ViewUtils.setText(name_text,data.data.name)
        srcTitle = data.data.name

        ViewUtils.setImageLoadUrl(iv_course_cover,data.data.img).visibility(iv_course_cover,true)

        ViewUtils.setText(tv_sc_video_title,"不可编辑")
        pb_sc_course.setProgress(100)
        TvUtils.create().addSsb("注：1.课程大小不能超过${data.data.video_max}M").showIn(tv_upload_video_tip)
        ViewUtils.visibility(dct_sc_course, false)
        ViewUtils.visibility(cl_select_video_info, true)
        iv_sc_del.visibility = ImageView.INVISIBLE

        ViewUtils.setText(sc_desc_text,data.data.intro)
        srcIntro = data.data.intro

        // Submit starts enabled only if the loaded name, image and intro are all non-blank. Later
        // edits recheck only name and intro in saveButtonEnable.
        submit_button.setEnabled(!data.data.name.isNullOrBlank()&&!data.data.img.isNullOrBlank()&&!data.data.intro.isNullOrBlank())
    }

    override fun setMaxResultData(data: BaseResponse<UploadMaxValueBean>) {
        // The server gives megabytes; for example, 100 becomes 100 * 1024 * 1024 = 104857600
        // bytes, the picker's maxSize.
        uploadMaxValue = data.data.video_max!!.toLong() * 1024 * 1024

        // When a phone number is present, the tip gets a clickable "contact us" span that opens a
        // call dialog.
        if(!data.data.phone.isNullOrBlank()){
            TvUtils.create().addSsb("注：1.课程大小不能超过${data.data.video_max}M")
                    .addSsb("\n\t\t\t2.尽可能压缩后上传，如需帮助，请")
                    .addSsbColorClick("联系我们", mActivity!!.resources.getColor(R.color.c_0091ff), object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            DialogList.CallPhone(mActivity, data.data.phone!!, "取消", "呼叫", object : DialogList.DialogClickListener {
                                override fun confirm(dialog: Dialog?) {//联系电话
                                    requestPermission(data.data.phone!!)
                                }

                                override fun cancel(dialog: Dialog?) {
                                    dialog?.dismiss()
                                }
                            })
                        }

                    }).showIn(tv_upload_video_tip)
        }else{
            TvUtils.create().addSsb("注：1.课程大小不能超过${data.data.video_max}M").showIn(tv_upload_video_tip)
        }
    }

    /**
     * Posts a refresh event for course lists listening on the EventBus before closing the screen.
     */
    override fun updateSuccess() {
        EventBus.getDefault().post(MineCourseRefreshEvent(true))
        finish()
    }

    //拨打电话
    fun requestPermission(phone: String) {
        // From API 23 on, a missing CALL_PHONE grant only triggers the request, with code 0, and
        // no call is placed in that branch. Older versions call directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(mActivity!!,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity!!,
                        arrayOf(Manifest.permission.CALL_PHONE), 0)
            }else{
                //拨打电话事件的处理
                UtilHelper.call2(mActivity, phone)
            }
        }else{
            UtilHelper.call2(mActivity, phone)
        }
    }

    private var adapter: SelectVideoAdapter? = null
    /**
     * With one selectable item, onActivityResult only ever reads the first result.
     */
    private var maxSelectNum = 1            //最大选择数量
    private var selectList: MutableList<LocalMedia> = ArrayList() //已选中列表
    private var themeId: Int = 0            //主题样式
    /**
     * Picker size limit in bytes, replaced by setMaxResultData when the server answers.
     */
    var uploadMaxValue: Long = 100 * 1024 * 1024 //上传限制，默认100M
    private var coverImageRequestCode: Int = 1001 //封面图片上传

    private fun selectVideo() {
        themeId = R.style.picture_default_style

        EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.select_video_permission),
                requestCode, *PermissionsUtil.getPhotoPerms())

        val manager = FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        recycler.layoutManager = manager

        adapter = SelectVideoAdapter(mActivity, onAddPicClickListener)
        adapter?.list = selectList
        adapter?.setSelectMax(maxSelectNum)
        recycler.adapter = adapter
        adapter?.setOnItemClickListener(object : SelectVideoAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                if (selectList.isNotEmpty()) {
                    val media = selectList[position]
                    val mimeType = media.pictureType
                    when (PictureMimeType.pictureToVideo(mimeType)) {
                        1 -> PictureSelector.create(this@MUploadCourseActivity)//预览图片
                                .themeStyle(themeId)
                                .openExternalPreview(position, selectList)
                        2 -> {
                            //预览视频
                            PictureSelector.create(this@MUploadCourseActivity).externalPictureVideo(media.path)
                            this@MUploadCourseActivity.overridePendingTransition(R.anim.a5, 0)
                        }
                        3 -> PictureSelector.create(this@MUploadCourseActivity).externalPictureAudio(media.path)//音频
                    }
                }
            }
        })

        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(aBoolean: Boolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(mActivity) } else {
                            Toast.makeText(mActivity, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    //选择视频
    private val onAddPicClickListener = object : SelectVideoAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofVideo())
                    .theme(themeId)                                      //主题样式配置
                    .maxSelectNum(maxSelectNum)                          //最大图片选择数量
                    .maxSize(uploadMaxValue)                             //最大图片选择容量
                    .maxDuration(0L)                                     //视频最大时长
                    .minSelectNum(1)                                     //最小选择数量
                    .imageSpanCount(3)                                   //每行显示个数
                    .selectionMode(2)
                    .previewImage(true)                                  //是否可预览图片
                    .previewVideo(true)                                  //是否可预览视频
                    .enablePreviewAudio(true)                            //是否可播放音频
                    .isCamera(true)                                      //是否显示拍照按钮
                    .isZoomAnim(true)                                    //是否播放缩放动画
                    .enableCrop(true)                                    //是否裁剪
                    .compress(true)                                      //是否压缩
                    .synOrAsy(true)                                      //同步
                    .glideOverride(160, 160)
                    .withAspectRatio(0, 0)            //裁剪比例
                    .hideBottomControls(true)                            //是否显示uCrop工具栏，默认不显示
                    .isGif(true)                                         //是否显示gif图片
                    .freeStyleCropEnabled(true)                          //裁剪框是否可拖拽
                    .circleDimmedLayer(false)                            //是否圆形裁剪
                    .showCropFrame(false)                                //是否显示裁剪边框
                    .showCropGrid(false)                                 //是否显示裁剪矩阵线
                    .openClickSound(false)                               //是否开启点击声音
                    .selectionMedia(selectList)                          //是否传入已选图片
                    .minimumCompressSize(100)                            //小于100kb的图片不压缩
                    .forResult(188)                   //结果回调onActivityResult
        }
    }

    /**
     * Handles both pickers: 188 for the video and coverImageRequestCode for the cover.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves all state unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 188) {//视频
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.isNotEmpty()) {
                videoURL =  PictureSelector.obtainMultipleResult(data)[0].path
                ViewUtils.visibility(dct_sc_course, false)
                ViewUtils.visibility(cl_select_video_info, true)
                tv_sc_video_title.text = UtilHelper.getStrFileName(videoURL)
                val videoPath = videoURL as String
                // Suffix from the last dot, for example "/x/clip.mp4" gives ".mp4". The object
                // name is a date folder plus uid and current millis, so repeated picks get
                // distinct names.
                val suffix = videoPath.substring(videoPath.lastIndexOf("."))//文件后缀
                val objectName = "${UtilHelper.getCurrentDate3()}/${SPUtils.getUid()}_${System.currentTimeMillis()}$suffix"//uid,时间戳.后缀
                // Despite its name, asyncPutImage uploads the video. On success it fills
                // uploadVideo and posts what 2.
                asyncPutImage(bucketName, objectName,videoURL!!) //提交OSS

                // uploadVideo is still empty at this point, so submit stays off until the upload
                // completes and handler calls saveButtonEnable again.
                saveButtonEnable()
            }
        } else if (requestCode == coverImageRequestCode) {//封面
            val selectList = PictureSelector.obtainMultipleResult(data)
            // 图片选择结果回调
            val imgPath = selectList[0].cutPath

            imgFile = imgPath
            // The decoded bitmap is both shown and stored as Base64 in imgFile, so the submit
            // requests carry image data, not a file path. A null cutPath leaves imgFile null.
            if(imgPath != null){
                val bitmap = BitmapFactory.decodeFile(imgPath)
                imgFile = PhotoHelper.imgToBase64(bitmap).toString()
                iv_course_cover.setImageBitmap(bitmap)
            }
            iv_course_cover.visibility = View.VISIBLE

            saveButtonEnable()
        }
    }

    var stsServer = "https://www.app.example/Api/v2019/api/oss_sts"
    var endpoint = "http://oss-cn-shenzhen.aliyuncs.com"
    var bucketName = "demo-app-front"
    var mOss: OSS? = null
    var mCallbackAddress = "https://test-api2019.app.example/api/oss_callback"
    var videoHost = "http://demo-app-front.oss.example/"

    //阿里OSS
    private fun initOSS() {
        // Builds a client whose credentials come from the stsServer URL, with the same limits as
        // setAuthenResultData, and turns on SDK logging.
        val credentialProvider: OSSCredentialProvider = OSSAuthCredentialsProvider(stsServer)
        //该配置类如果不设置，会有默认配置，具体可看该类
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时，默认15秒
        conf.socketTimeout = 15 * 1000 // Socket超时，默认15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数，默认5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数，默认2次
        mOss = OSSClient(applicationContext, endpoint,credentialProvider, conf)
        OSSLog.enableLog()
    }

    private var runnable = object : Runnable {
        override fun run() {
            if (!TextUtils.isEmpty(videoURL)) {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(videoURL)
                val bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST)
                retriever.release()
                imgFile = bitmap?.let { PhotoHelper.imgToBase64(it).toString() }
            }
        }
    }

    /**
     * OSS callbacks run off the main thread, so progress and completion are posted to this
     * handler. It is built without a Looper while the activity is constructed, so it runs on the
     * main thread. what 1 carries the percent in arg1; what 2 marks completion; what 3 marks failure.
     */
    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler() {//上传进度
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    pb_sc_course.progress = msg.arg1
                    ViewUtils.setText(tv_sc_video_title,"上传中 ${msg.arg1}%")
                }
                2 -> {
                    saveButtonEnable()
                    ViewUtils.setText(tv_sc_video_title,"上传完成")
                }
                3 -> {
                    ViewUtils.setText(tv_sc_video_title,"上传失败")
                    ToastUtils.showCustomToast("上传失败\n当前网络状态差，请检查网络\n")
                }
            }
        }
    }

    /**
     * onTextChanged reads the whole field, not the changed slice, and afterTextChanged updates the
     * counter, for example "(12/30)".
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            title = name_text.text.toString().trim { it <= ' ' }

            saveButtonEnable()
        }

        override fun afterTextChanged(s: Editable) {
            num_text.text = "(" + s.length + "/30)"
        }
    }

    /**
     * Same pattern for the intro, with a 200-character counter.
     */
    private val introWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            intro = sc_desc_text.text.toString().trim { it <= ' ' }

            saveButtonEnable()
        }
        override fun afterTextChanged(s: Editable) {
            sc_desc_num_text.text = "(" + s.length + "/200)"
        }
    }

    /**
     * In edit mode only name and intro must be non-blank, because the video is fixed and the cover
     * is optional. In create mode title, cover, remote video URL and intro are all required.
     */
    fun saveButtonEnable() {
        if(!editId.isNullOrBlank()){
            submit_button?.setEnabled(!name_text.text.isNullOrBlank()&&!sc_desc_text.text.isNullOrBlank())  //配置是否可点击
        }else{
            submit_button?.setEnabled(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(imgFile) && !TextUtils.isEmpty(uploadVideo)&&!TextUtils.isEmpty(intro))  //配置是否可点击
        }
    }

    //OSS 上传参数设置
    private fun asyncPutImage(mBucket: String, objectName: String, localFile: String) {
        // Start time for the cost logged on success. An empty name, a missing local file or an
        // absent client stops before any request is made.
        val uploadStart = System.currentTimeMillis()
        if (objectName == "") {
            return
        }
        val file = File(localFile)
        if (!file.exists()) {
            return
        }
        // mOss is still null when the config or credential calls have not succeeded, so the pick
        // is undone and the picker tile is shown again.
        if (mOss == null) {
            videoURL = ""
            ViewUtils.visibility(cl_select_video_info, false)
            ViewUtils.visibility(dct_sc_course, true)
            ToastUtils.showCustomToast("上传失败\n当前网络状态差，请检查网络\n")
            return
        }
        val put = PutObjectRequest(mBucket, objectName, localFile)
        // Asks the SDK to verify the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES)
        if (mCallbackAddress != null) {
            // OSS calls callbackUrl after storing the object, with body "filename=<objectName>".
            // The server's reply is what onSuccess reads back.
            put.callbackParam = object : HashMap<String?, String?>() {
                init {
                    put("callbackUrl", mCallbackAddress)
                    put("callbackBody", "filename=$objectName")
                }
            }
        }
        // 设置上传过程回调
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
            updateProgress((100 * currentSize / totalSize).toInt())
        }
        // The task is kept so the delete and back actions can check isCompleted or cancel it.
        task = mOss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                LogUtil.json("UploadCourse", "上传结果" + result.serverCallbackReturnBody)
                val callbackBody = result.serverCallbackReturnBody
                val obj = JSONObject(callbackBody)
                val video = obj.getString("body")
                uploadVideo = video.replace("filename=",videoHost)

                LogUtil.json("UploadCourse", uploadVideo)
                val msg = handler.obtainMessage(2, null)
                msg.sendToTarget()
                val uploadEnd = System.currentTimeMillis()
                val uploadTime = (uploadEnd - uploadStart).toFloat() / 1000
                OSSLog.logDebug("upload cost: $uploadTime")
            }

            // A failure is logged and reported to the user. Submit stays disabled until the video
            // is deleted and picked again.
            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                clientExcepion?.printStackTrace()
                Log.d("UploadCourse", "本地异常如网络异常等" + clientExcepion.toString())
                Log.d("UploadCourse", "服务异常" + serviceException.toString())
                // Cancellation comes from the delete or back actions, which have already reset the
                // UI, so only other failures show the failure text.
                if (clientExcepion?.isCanceledException != true) {
                    handler.obtainMessage(3).sendToTarget()
                }
            }
        })
    }

    /**
     * Clamps the percent to 0..100 and sends it as what 1 with arg1 set, for the handler to show.
     * For example, 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
     */
    private fun updateProgress(progress: Int) {
        var progressTemp = progress
        var progress = progress
        progress = if (progressTemp > 100) {
            100
        } else if (progressTemp < 0) {
            0
        } else {
            progressTemp
        }
        val msg = handler.obtainMessage(1, progress)
        msg.arg1 = progress
        msg.sendToTarget()
    }

    /**
     * Hardware back is routed through dealBack, so leaving with unsaved edits or a running upload
     * asks first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                dealBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Edit mode: an unchanged form closes directly; otherwise the dialog offers exit without
     * saving or submit, which uses the same update call as the save button.
     */
    private fun dealBack(){//视频直接返回 不显示吐司
        if(!editId.isNullOrBlank()){
            if(srcTitle == name_text.text.toString().trim() &&srcIntro == sc_desc_text.text.toString().trim() && imgFile.isNullOrBlank()){//没有修改
                finish()
            }else{
                DialogHelper.normalDialogNoDismiss(this,getString(R.string.tip),getString(R.string.course_uploading_edit_tip),"退出","提交",object : DialogHelper.DialogClickListener{
                    override fun onClickRight() {
                        CustomProgressDialog.showLoading(mActivity,"正在提交。。。")
                        mPresenter?.updateComMyCourseEdit(editId!!,name_text.text.toString(), imgFile ?: "",sc_desc_text.text.toString())
                    }

                    override fun onClickLeft() {finish()}
                })
            }
        }else{
            // Create mode: with no upload, or a finished one, the screen closes. A running upload
            // asks first, and choosing to exit cancels the put before finishing.
            if(task != null){
                if(task!!.isCompleted){
                    finish()
                }else{
                    var dialog: NormalDialog? = null
                    dialog = DialogHelper.normalDialogNoDismiss(this, getString(R.string.tip), getString(R.string.course_uploading_back_tip),"退出界面","继续上传", object : DialogHelper.DialogClickListener {
                        override fun onClickRight() {//继续上传
                            dialog?.dismiss()
                        }
                        override fun onClickLeft() {//直接退出
                            task!!.cancel()
                            finish()
                        }
                    })
                }
            }else{
                finish()
            }
        }
    }

    /**
     * Layout whose views are reached through the synthetic imports, for example name_text and
     * submit_button.
     */
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_upload_course
    }
}
