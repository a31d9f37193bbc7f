/*
 * Lets the user pick one local video, upload it to an OSS bucket and then publish it as a dynamic
 * post with typed text and a cover frame. On start the presenter fetches the upload config and the
 * user's limits; the config reply updates endpoint, bucket, callback and host, then asks for
 * temporary credentials, whose reply builds the OSS client `mOss`. Picking a video stores its path
 * in `videoURL` and extracts a base64 cover into `imgFile`. Submitting checks size, network and
 * client, then uploads. The upload's success callback builds `uploadVideo` and messages `handler`,
 * which calls `releaseDynamic`; `setResultData` closes the screen.
 */
package com.xf.activity.ui.find

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.DynamicNumBean
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadCourseAuthBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.mvp.contract.ReleaseDynamicContract
import com.xf.activity.mvp.presenter.ReleaseDynamicPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.GridImageAdapter
import com.xf.activity.util.FileSizeUtil
import com.xf.activity.util.LogUtil
import com.xf.activity.util.NetworkUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.VideoUtil
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.FullyGridLayoutManager

import java.io.File

import kotlinx.android.synthetic.main.find_activity_release_video.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class FReleaseVideoActivity : BaseActivity<ReleaseDynamicPresenter>(), ReleaseDynamicContract.View {
    private var videoUtil: VideoUtil? = null

    /**
     * Stays null until `setAuthenResultData` runs, so submit is refused until the
     * config-then-credentials chain has finished.
     */
    var mOss: OSS? = null
    var stsServer = "https://www.upload-app.example/Api/v2019/api/oss_sts"
    /**
     * Defaults that `setConfigResultData` overwrites whenever the server config supplies a
     * non-empty callback URL, endpoint or bucket.
     */
    var endpoint = System.getProperty("xf.oss.endpoint", "https://oss-cn-shenzhen.aliyuncs.com")
    var bucketName = "test-sample-app-front"
    var mCallbackAddress = "https://test-api2019.upload-app.example/api/oss_callback"
    var videoHost = "http://test-sample-app-front.storage.example/"

    /**
     * Both are filled before publishing: `uploadVideo` with the public URL built in the upload's
     * `onSuccess`, `imgFile` with the base64 cover frame; the handler sends them together.
     */
    var uploadVideo = ""
    var imgFile = ""
    /**
     * Local path of the picked video; null until a pick succeeds, and the submit check relies on
     * that.
     */
    private var videoURL: String? = null
    /**
     * Byte limit, 15728640 = 15 * 1024 * 1024; `setNumResultData` replaces it, and the picker
     * reads it each time it opens, so it uses the latest value.
     */
    var uploadMaxValue = 15728640L
    var uploadMaxNum = 3
    private var themeId = 0
    private var adapter: GridImageAdapter? = null
    private var content: String? = null
    /**
     * Shared by the picker (as preselection), the adapter and item previews; replaced wholesale in
     * `onActivityResult`.
     */
    private var selectList: List<LocalMedia> = ArrayList()
    private val maxSelectNum = 1
    /**
     * Kept so `onDestroy` can cancel an upload that is still running.
     */
    private var task: OSSAsyncTask<*>? = null
    /**
     * Opens the video picker limited to one item; its request code 188 is the one
     * `onActivityResult` handles.
     */
    private val onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)//// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .maxSize(uploadMaxValue)// 最大视频文件限制 默认0 Byte 不限制
                    .maxDuration(0)//视频最大秒数
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(2)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(true)// 是否显示gif图片  剪裁时建议设置为false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188)//结果回调onActivityResult code
        }
    }

    /**
     * Sets up a four-column grid whose add cell opens the picker and whose items open a preview
     * chosen by media type.
     */
    override fun initUI() {
        bar_title.text = "上传视频"
        bar_submit.text = getString(R.string.m_release)
        videoUtil = VideoUtil()
        themeId = R.style.picture_default_style
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        recycler.layoutManager = manager
        adapter = GridImageAdapter(mActivity, onAddPicClickListener)
        adapter?.setList(selectList)
        adapter?.setSelectMax(maxSelectNum)
        recycler.adapter = adapter
        adapter?.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                // Guards the index lookup while the list is still empty.
                if (selectList.size > 0) {
                    val media = selectList[position]
                    val pictureType = media.pictureType
                    val mediaType = PictureMimeType.pictureToVideo(pictureType)
                    when (mediaType) {
                        1// 预览图片
                        -> PictureSelector.create(this@FReleaseVideoActivity).themeStyle(themeId).openExternalPreview(position, selectList)
                        2// 预览视频
                        -> {
                            PictureSelector.create(this@FReleaseVideoActivity).externalPictureVideo(media.path)
                            overridePendingTransition(R.anim.a5, 0)
                        }
                        3// 预览音频
                        -> PictureSelector.create(this@FReleaseVideoActivity).externalPictureAudio(media.path)
                    }
                }
            }
        })
    }

    /**
     * Runs at construction, so the presenter is attached before `initUI` or `startRequest` can use
     * it.
     */
    init {
        mPresenter = ReleaseDynamicPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * Left empty; the loading dialog is shown directly in `click` before uploading.
     */
    override fun showLoading() {

    }

    /**
     * Two independent requests; only the config reply continues the chain toward building the OSS
     * client.
     */
    override fun startRequest() {
        mPresenter?.getUploadConfig("yunketang_android")
        mPresenter?.getBynamicNum(SPUtils.getUid())
    }

    override fun getLayoutId(): Int {
        return R.layout.find_activity_release_video
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back -> finish()
            R.id.bar_submit -> {
                content = content_edit.text.toString()
                // A video path and a non-empty adapter list are both required; otherwise the user
                // is asked to add a video.
                if (!TextUtils.isEmpty(videoURL) && adapter?.getList()?.isNotEmpty() == true) {
                    LogUtil.d("VideoTag", "文件大小:" + FileSizeUtil.getFileOrFilesSize(videoURL !!, 3))
                    val size = 1024L
                    val maxValue = uploadMaxValue / size / size
                    // The returned size is treated as megabytes and scaled back by 1024 * 1024 to
                    // compare with the byte limit; with the default 15728640 the toast reports 15
                    // M.
                    if (FileSizeUtil.getFileOrFilesSize(videoURL !!, 3).toLong() * size * size > uploadMaxValue) {
                        ToastUtils.showCustomToast("上传视频最大只能支持" + maxValue + "M")
                        return
                    }
                    if (NetworkUtil.isNetworkAvailable(this)) {
                        // Without a client the credentials step has not completed, so this is
                        // reported as a network error.
                        if (mOss == null) {
                            ToastUtils.showCustomToast(getString(R.string.net_error))
                            return
                        }
                        // Extension taken from the last dot onward, including the dot, e.g.
                        // ".mp4".
                        val substring = videoURL?.substring(videoURL.toString().lastIndexOf("."))
                        val currentDate3 = UtilHelper.getCurrentDate3()
                        val millis = System.currentTimeMillis()
                        // Unique name from user id and time, e.g. uid 42 at millis 123 gives
                        // "42_123.mp4"; it is then placed under a folder named by the current
                        // date.
                        val objectKey = SPUtils.getUid() + "_" + millis + substring
                        CustomProgressDialog.showLoading(this, "正在发布。。。")
                        asyncPutVideo(bucketName, "$currentDate3/$objectKey", videoURL.toString())
                    } else {
                        ToastUtils.showCustomToast(getString(R.string.net_error))
                    }
                } else {
                    ToastUtils.showCustomToast("请添加视频")
                }
            }
        }
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Unknown errors are not toasted, but the dialog is stopped in every case so the screen is not
     * left blocked.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        if (errorCode != ErrorStatus.UNKNOWN_ERROR) {
            ToastUtils.showCustomToast(errorMsg)
        }
        CustomProgressDialog.stopLoading()
    }

    /**
     * Last step after a successful publish: shows the server message, tells listeners to refresh
     * the home feed, and closes.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        EventBus.getDefault().post(HomeRefreshEvent(true))
        finish()
    }

    /**
     * Both fields are forced non-null, so a reply missing either one throws here.
     */
    override fun setNumResultData(data: BaseResponse<DynamicNumBean>) {
        uploadMaxValue = data.data.size !!.toLong()
        uploadMaxNum = data.data.user_can_send_count !!.toInt()
    }

    override fun setAuthenResultData(data: BaseResponse<UploadCourseAuthBean>) {
        // Builds temporary STS credentials from the reply; the client is created with whatever
        // `endpoint` holds now, which is why this runs only after the config reply.
        val keyStsTokenCredentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(data.data?.accessKeyId, data.data?.accessKeySecret, data.data?.securityToken)
        val conf = ClientConfiguration()
        // Timeouts are in milliseconds.
        conf.connectionTimeout = 15 * 1000 // 连接超时时间 15秒
        conf.socketTimeout = 15 * 1000 // socket超时 15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数 5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数 2次
        println("------endpoint-----" + endpoint + "--------credentialProvider-----" + keyStsTokenCredentialProvider + "--------conf-----" + conf + "---")
        mOss = OSSClient(applicationContext, endpoint, keyStsTokenCredentialProvider, conf)
    }

    override fun setConfigResultData(data: BaseResponse<UploadConfigBean>) {
        // Each server value overrides its default only when non-empty, so a partial config keeps
        // the other defaults.
        if (!TextUtils.isEmpty(data.data.app_oss_callback_url) && data.data.app_oss_callback_url != null) {
            mCallbackAddress = data.data.app_oss_callback_url !!
        }
        println("-----setConfigResultData-----------" + mCallbackAddress + "-------")
        if (!TextUtils.isEmpty(data.data.end_point) && data.data.end_point != null) {
            endpoint = "https://" + data.data.end_point !!
        }
        println("-----setConfigResultData-----------$endpoint-------")

        if (!TextUtils.isEmpty(data.data.app_bucket) && data.data.app_bucket != null) {
            bucketName = data.data.app_bucket !!
        }
        println("-----setConfigResultData-----------$bucketName-------")
        if (!TextUtils.isEmpty(data.data.end_point) && data.data.end_point != null) {
            videoHost = "https://" + bucketName + "." + data.data.end_point + "/"
        }
        println("-----setConfigResultData-----------$videoHost-------")
        // Credentials are requested only now so the client built in `setAuthenResultData` sees the
        // updated endpoint.
        mPresenter?.getAuthentication()
        LogUtil.d("VideoTag", "videoHost:$videoHost")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent ?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing, keeping any earlier selection.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            188// 图片选择结果回调
            -> {
                selectList = PictureSelector.obtainMultipleResult(data)
                //列表只有一个视频
                for (info in selectList) {
                    videoURL = info.path
                }
                adapter?.setList(selectList)
                adapter?.notifyDataSetChanged()
                LogUtil.d("VideoTag", "文件大小:" + FileSizeUtil.getFileOrFilesSize(videoURL !!, 3))
                // The new thread only posts `runnable` to `handler`, so frame extraction itself
                // runs on the thread that owns the handler's looper, the main thread here.
                val tr = Thread(object : Runnable {
                    override fun run() {
                        handler.post(runnable)
                    }
                })
                tr.start()
            }
        }
    }

    /**
     * Created during construction on the main thread; message 2 is sent only by the upload's
     * `onSuccess`, so publishing happens on the main thread after the video URL is known.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 2) {
                mPresenter?.releaseDynamic(SPUtils.getUid(), "", "", content, "", imgFile, uploadVideo, "", "", "")
            }
        }
    }
    /**
     * Grabs the frame closest to 1 microsecond (the time unit of `getFrameAtTime`) as the cover
     * and stores it as base64 in `imgFile`; the retriever is released right after use.
     */
    private var runnable = object : Runnable {
        override fun run() {
            if (!TextUtils.isEmpty(videoURL)) {
                val media = MediaMetadataRetriever()
                media.setDataSource(videoURL)
                val bitmap = media.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST)
                media.release()
                imgFile = bitmap?.let { PhotoHelper.imgToBase64(it).toString() }.toString()
            }
        }
    }

    /**
     * Uploads one file to `objectName` in `mBucket`; an empty name or a missing file returns
     * without starting a task.
     */
    private fun asyncPutVideo(mBucket: String, objectName: String, localFile: String) {
        val objectKey = System.currentTimeMillis()
        if (objectName == "") {
            return
        }
        val file = File(localFile)
        if (!file.exists()) {
            return
        } // 构造上传请求
        val put = PutObjectRequest(mBucket, objectName, localFile)
        // Asks the SDK to verify the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES)

        if (mCallbackAddress != null) {
            // 传入对应的上传回调参数
            put.callbackParam = object : HashMap<String, String>() {
                init {
                    put("callbackUrl", mCallbackAddress)
                    put("callbackBody",
                            "filename=$objectName")
                    put("callbackBodyType", "application/json")
                }
            }
        }
        put.progressCallback = OSSProgressCallback { request, currentSize, totalSize -> val progress = 100 * currentSize / totalSize }
        // 异步上传,可以设置进度回调
        task = mOss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                LogUtil.json("VideoTag", "上传结果" + result.serverCallbackReturnBody)
                // Expects the callback reply to be JSON with a "body" string that echoes the sent
                // "filename=..." text.
                val jsonObject = JSONObject(result.serverCallbackReturnBody)
                val body = jsonObject.getString("body")
                // Swaps the "filename=" prefix for the host, so "filename=d/42_123.mp4" becomes
                // `videoHost` followed by "d/42_123.mp4".
                uploadVideo = body.replace("filename=", videoHost)
                LogUtil.json("VideoTag", uploadVideo)
                val message = handler.obtainMessage(2, null)
                message.sendToTarget()
            }

            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?,
                                   serviceException: ServiceException?) { // 请求异常
                // 本地异常如网络异常等
                clientExcepion?.printStackTrace()
                Log.d("VideoTag", "本地异常如网络异常等" + clientExcepion.toString()) // 服务异常
                Log.d("VideoTag", "服务异常" + serviceException.toString())
                // UI work after a failure must run on the main thread: the dialog is closed and a
                // network error shown.
                runOnUiThread {
                    CustomProgressDialog.stopLoading()
                    ToastUtils.showCustomToast(getString(R.string.net_error))
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only an upload still in flight so its callbacks do not act on a finished screen.
        if (task != null && !(task !!.isCompleted)) {
            task !!.cancel()
        }
    }
}
