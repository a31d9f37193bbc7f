/*
 * Previews a locally picked video, uploads it to OSS object storage and then publishes it, with
 * the typed text and a cover frame, as a dynamic post. At start the presenter fetches the upload
 * config and the user's limits. setConfigResultData overrides the endpoint, bucket and callback
 * address and then requests STS credentials, and setAuthenResultData builds the OSS client that
 * submit needs. On submit the file is uploaded, and the success callback messages the handler,
 * which calls releaseDynamic. Unsent edits are kept with saveData under "edit_small_video" and
 * "edit_small_text", and are cleared after a successful post or when the user discards them.
 */
package com.xf.activity.ui.find

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.luck.picture.lib.PictureSelector
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.DynamicNumBean
import com.xf.activity.bean.UploadConfigBean
import com.xf.activity.bean.UploadCourseAuthBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.mvp.contract.ReleaseDynamicContract
import com.xf.activity.mvp.presenter.ReleaseDynamicPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.VideoUtil
import com.xf.activity.view.CustomProgressDialog

import java.io.File
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

// 视频预览页
class FVideoPreviewActivity : BaseActivity<ReleaseDynamicPresenter>(),
    ReleaseDynamicContract.View,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener {
    /**
     * Taken from the "url" extra, else from the saved draft; both cover-frame reads and the upload
     * use it.
     */
    private var videoURL: String? = null  // 本地视频路径
    private var bitmap: Bitmap? = null
    /**
     * Null until setAuthenResultData runs; asyncPutVideo checks it just before starting the
     * upload.
     */
    var mOss: OSS? = null
    /**
     * Kept so onDestroy can cancel an upload that is still running.
     */
    private var task: OSSAsyncTask<*>? = null
    private var content: String? = null
    /**
     * Base64 of the first frame, filled by runnable and sent as the cover in releaseDynamic; null
     * when no frame could be read.
     */
    private var imgFile: String? = null
    private var videoUtil: VideoUtil? = null
    private var imgUrl: String? = null
    //    1、Android STS Token获取的服务端地址
//    2、OSS_Endpoint
//    3、Bucket的名字
//    4、OSS的上传回调方法
    var stsServer: String = "https://www.app.example/Api/v2019/api/oss_sts"
    var endpoint: String = System.getProperty("xf.oss.endpoint", "https://oss-cn-shenzhen.aliyuncs.com")
    var bucketName: String = "test-demo-app-front"
    var mCallbackAddress: String =
        "https://test-api.app.example/api/oss_callback"
    var videoHost: String =
        "http://test-demo-app-front.oss.example/"
    /**
     * Public URL of the uploaded video, set in onSuccess before handler message 2 reads it.
     */
    var uploadVideo: String = ""
    /**
     * 15 * 1024 * 1024 = 15728640 bytes until setNumResultData overwrites it.
     */
    var uploadMaxValue = (15 * 1024 * 1024).toLong()   // 当前用户可上传视频大小限制
    var uploadMaxNum = 3  // 当前用户可发布动态个数限制
    private var mPositionWhenPaused = -1
    private var runnable: Runnable
    init {
        mPresenter = ReleaseDynamicPresenter()
        mPresenter?.attachView(this)
        // getFrameAtTime takes microseconds, so 1 asks for the frame closest to the very start;
        // the retriever is released before the Base64 conversion.
        runnable = Runnable {
            // 取视频第一帧作为封面
            if (!TextUtils.isEmpty(videoURL)) {
                val mmr = MediaMetadataRetriever()
                mmr.setDataSource(videoURL) // videoPath 为视频地址
                val bmp = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST)
                mmr.release()
                imgFile = if (bmp != null) PhotoHelper.imgToBase64(bmp)
                    .toString() else null   // 封面Base64
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.find_activity_video_preview
    }

    override fun initUI() {
        val barTitle = findViewById<TextView>(R.id.bar_title)
        barTitle.text = "发布动态"
        val barSubmit = findViewById<TextView>(R.id.bar_submit)
        barSubmit.text = "发布"
        // With no "url" extra the page is reopened from a saved draft path.
        videoURL = if (intent.hasExtra("url")) {
            intent.getStringExtra("url")
        } else {
            this.getData("edit_small_video")
        }
        if (intent.hasExtra("img_url")) {
            imgUrl = intent.getStringExtra("img_url")
        }
        videoUtil = VideoUtil()
        findViewById<VideoView>(R.id.video_view).setOnPreparedListener(this)
        findViewById<VideoView>(R.id.video_view).setOnCompletionListener(this)
    }

    override fun startRequest() {
        // Only the config is chained: its result triggers getAuthentication, so the OSS client is
        // built with the endpoint from the config.
        mPresenter?.getUploadConfig("yunketang_android")
        mPresenter?.getBynamicNum(SPUtils.getUid())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back ->
                onBackPressed()
            R.id.bar_submit -> {
//                uploadVideo 是上传到oss上视频的路径，该路径是当 apposs_callback_url 这个回调接口被调用时，生成好的路径
                val phone = SPUtils.getUid()
                // Keeps the dot, e.g. "/x/a.mp4" gives ".mp4".
                val fileType = videoURL!!.substring(videoURL!!.lastIndexOf("."))
                val fileFolderName = UtilHelper.getCurrentDate3()
                val obTime = System.currentTimeMillis()
                // Gives e.g. "u1_123.mp4" for uid u1 at millis 123, so two uploads by one user
                // differ by time.
                val fileName = "${phone}_${obTime}$fileType"

                content = findViewById<EditText>(R.id.et_content).text.toString().trim { it <= ' ' }.toString()
                // The thread only posts runnable to handler, so the frame is actually read on the
                // main looper, after click returns.
                Thread(Runnable {
                    handler.post(runnable)
                }).start()

                CustomProgressDialog.showLoading(this, "正在发布。。。")
                // Object key is "<date folder>/<uid>_<millis><ext>"; the same key goes into the
                // callback body.
                val filePath = "$fileFolderName/$fileName"
                // mOss is only set once setConfigResultData has led to setAuthenResultData. Until
                // then asyncPutVideo stops and shows a message.
                asyncPutVideo(bucketName, filePath, videoURL.toString())
            }
            R.id.video_image, R.id.iv_play -> {
                PictureSelector.create(mActivity).externalPictureVideo(videoURL)
            }
        }
    }


    /**
     * The draft branch sets the draft path, and the videoURL branch then sets videoURL, which in
     * draft mode is the same path; the decoded first frame is shown as a cover in video_image.
     */
    override fun onStart() {
        // 可以把 VideoView 当做一个播放控制器，直接传视频存放的本地地址进去就可以直接播放了
        if ((!TextUtils.isEmpty(this.getData("edit_small_video"))) || (!TextUtils.isEmpty(
                this.getData("edit_small_text")
            ))
        ) {
            findViewById<VideoView>(R.id.video_view).setVideoPath(this.getData("edit_small_video"))
            findViewById<EditText>(R.id.et_content)
                .setText(this.getData("edit_small_text"))
        }

        if (!TextUtils.isEmpty(videoURL)) {
            findViewById<VideoView>(R.id.video_view).setVideoPath(videoURL)
//        获取视频第一帧
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(videoURL) // videoPath 为视频地址
            bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST)
            findViewById<ImageView>(R.id.video_image).setImageBitmap(bitmap)
            mmr.release()
        }

        super.onStart()
    }

    /**
     * Not registered on the VideoView in initUI, so the view never calls it.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    /**
     * Left empty because the submit click opens the progress dialog itself.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Also closes the submit dialog so the user can retry.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        CustomProgressDialog.stopLoading()
        ToastUtils.showCustomToast(errorMsg)
    }

    /**
     * On a successful post, the activity finishes, listeners are told to refresh, and the saved
     * draft is cleared so the next visit starts empty.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
        EventBus.getDefault().post(HomeRefreshEvent(true))  //  发送刷新界面的通知
        this.saveData("edit_small_video", "") // 清除本地已编辑的视频路径
        this.saveData("edit_small_text", "") // 清除本地已编辑的内容路径
    }

    /**
     * Overwrites the defaults in uploadMaxValue and uploadMaxNum.
     */
    override fun setNumResultData(data: BaseResponse<DynamicNumBean>) {
        uploadMaxValue = data.data.size!!.toLong()
        uploadMaxNum = data.data.user_can_send_count!!.toInt()
    }

    /**
     * Runs only after setConfigResultData asks for credentials, so endpoint already holds any
     * configured value when the client is built.
     */
    override fun setAuthenResultData(data: BaseResponse<UploadCourseAuthBean>) {
        val credentialProvider: OSSCredentialProvider
        credentialProvider = OSSStsTokenCredentialProvider(
            data.data?.accessKeyId, data.data?.accessKeySecret,
            data.data?.securityToken
        )
        val conf = ClientConfiguration()
        // Values are milliseconds: 15 * 1000 = 15 s.
        conf.connectionTimeout = 15 * 1000 // 连接超时，15秒
        conf.socketTimeout = 15 * 1000 // socket超时，15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数，5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数，2次
        mOss = OSSClient(applicationContext, endpoint, credentialProvider, conf)
    }

    override fun setConfigResultData(data: BaseResponse<UploadConfigBean>) {
        // Each setting is overridden only when the server sends a non-empty value; otherwise the
        // field default stays.
        if (!TextUtils.isEmpty(data.data.app_oss_callback_url) && data.data.app_oss_callback_url != null) {
            mCallbackAddress = data.data.app_oss_callback_url
        }
        if (!TextUtils.isEmpty(data.data.end_point) && data.data.end_point != null) {
            endpoint = "https://" + data.data.end_point
        }
        if (!TextUtils.isEmpty(data.data.app_bucket) && data.data.app_bucket != null) {
            bucketName = data.data.app_bucket!!
        }

        if (!TextUtils.isEmpty(data.data.end_point) && data.data.end_point != null) {
            videoHost = "https://$bucketName.${data.data.end_point}/"
        }

        mPresenter?.getAuthentication()
        LogUtil.d("DevTag", "videoHost:$videoHost")
    }

    /**
     * 异步上传
     * ObjectKey 是文件的路径 如图片的路径 /dir/text.jpg 视频的路径   /dir/text.mpg4
     * VideoPath   等会要上传的视频路径
     */
    private fun asyncPutVideo(mBucket: String, ObjectKey: String, VideoPath: String) {
        val put = PutObjectRequest(
            mBucket, ObjectKey, VideoPath
        )

        val tim = System.currentTimeMillis()
        if (ObjectKey == "") {
            return
        }
        // A missing local file closes the dialog and shows a toast instead of starting a request.
        val file = File(VideoPath)
        if (!file.exists()) {
            CustomProgressDialog.stopLoading()
            ToastUtils.showCustomToast("视频文件不存在")
            return
        }
        // 如果需要上传时候同步服务端计算CRC64, 并返回, 有该需要设置为true
        put.setCRC64(OSSRequest.CRC64Config.YES)

        if (mCallbackAddress != null) {  // 可以在上传完毕回调接口URL返回后续参数给app
            // OSS posts "filename=<key>" to callbackUrl after the upload, and the server's reply
            // comes back in serverCallbackReturnBody.
            put.callbackParam = object : HashMap<String, String>() {
                init {
                    put("callbackUrl", mCallbackAddress)   // mCallbackAddress为服务端为OSS上传完成后的回调地址
                    put("callbackBody", "filename=$ObjectKey")  // callbackBody可以自定义传入的信息
                }
            }
        }
        // 进度回调
        put.progressCallback = PutVideoProgressCallback
        val oss = mOss
        if (oss == null) {
            CustomProgressDialog.stopLoading()
            ToastUtils.showCustomToast("上传服务未就绪，请稍后再试")
            return
        }
        // The upload runs asynchronously, and its callbacks reach the UI only through
        // runOnUiThread or handler.
        task = oss.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    LogUtil.json("DevTag", "上传结果" + result.serverCallbackReturnBody)
                    val data = JSONObject(result.serverCallbackReturnBody)
                    uploadVideo =
                        data.getString("body").replace("filename=", videoHost)  // 获取回调接口返回的路径，返回给服务端
                    LogUtil.json("DevTag", uploadVideo)
                    // Message 2 moves the publish step onto the handler's thread.
                    val msg = handler.obtainMessage(2, null)
                    msg.sendToTarget()
                }

                override fun onFailure(
                    request: PutObjectRequest,
                    clientExcepion: ClientException,
                    serviceException: ServiceException
                ) {
                    // 请求异常
                    runOnUiThread {
                        CustomProgressDialog.stopLoading()
                        ToastUtils.showCustomToast("发布失败，请重试")
                    }
                    clientExcepion.printStackTrace()
                    Log.d("DevTag", "本地异常如网络异常等" + clientExcepion.toString())
                    val info = serviceException.toString()
                    Log.d("DevTag", "服务异常$info")
                }
            })

    }

    /**
     * Created during construction on the main thread, so handleMessage and runnable run on the
     * main looper.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Sends uid, text, the Base64 cover and the uploaded URL; the other positions are
                // empty strings.
                2 -> mPresenter?.releaseDynamic(
                    SPUtils.getUid(),
                    "",
                    "",
                    content.toString(),
                    "",
                    imgFile.toString(),
                    uploadVideo,
                    "",
                    "",
                    ""
                )
            }
        }
    }

    /**
     * The info listener can only be attached once the player exists, which is why it is set here.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        mp?.setOnInfoListener(object : MediaPlayer.OnInfoListener {
            override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                // 检测到开始渲染，隐藏封面
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // A transparent background lets the rendered video show through the view's
                    // background.
                    findViewById<VideoView>(R.id.video_view).setBackgroundColor(Color.TRANSPARENT) //设置背景透明
                    return true
                }
                return false
            }
        })
    }

    /**
     * Shows the play icon again once playback ends.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        if (findViewById<ImageView>(R.id.iv_play) != null) {
            findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        // stopPlayback releases the player, and onStart sets the path again when the page returns.
        mPositionWhenPaused = findViewById<VideoView>(R.id.video_view).currentPosition
        findViewById<VideoView>(R.id.video_view).stopPlayback()
        super.onPause()
    }

    /**
     * confirm keeps the current video path and text as a draft for the next visit; cancel clears
     * them.
     */
    override fun onBackPressed() {
        UtilHelper.finishDialog(
            this,
            "温馨提示",
            "是否保留此次编辑呢？",
            "不保留",
            "保留",
            object : UtilHelper.DialogClickListener2 {
                override fun confirm() {
                    // 缓存在本地 保持本地记录
                    saveData("edit_small_video", videoURL.toString())
                    saveData("edit_small_text", findViewById<EditText>(R.id.et_content).text.toString().trim { it <= ' ' })
                    finish()
                }

                override fun cancel() {
                    this@FVideoPreviewActivity.saveData("edit_small_video", "") // 清除本地已编辑的视频路径
                    this@FVideoPreviewActivity.saveData("edit_small_text", "") // 清除本地已编辑的内容路径
                    finish()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only a task that has not completed, so leaving the page stops an upload in
        // progress.
        if (task != null) {
            if (!task!!.isCompleted) {
                task!!.cancel()
            }
        }
    }
}
