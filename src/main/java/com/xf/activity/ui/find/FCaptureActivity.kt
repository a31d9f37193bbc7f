/*
 * Runs a camera preview through a zxing decoding handler and can also decode a barcode from a
 * picked gallery image, sending each decoded text, by its content, to a login screen, an
 * experience card screen, the browser or a warning dialog. The camera's lifetime follows the
 * activity: onResume builds a fresh camera manager and either starts the camera at once or waits
 * for surfaceCreated, and onPause stops the decoding handler before closing the driver. The
 * hasSurface flag, shared by these callbacks, says whether the preview surface exists. Gallery
 * picks are decoded in onActivityResult and then filtered by site prefix in handleResult before
 * reaching handleDecode.
 */
package com.xf.activity.ui.find

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.Result
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.ZxingHelper
import com.xf.activity.view.DialogList
import com.xf.activity.zxing.CaptureActivityHandler
import com.xf.activity.zxing.FinishListener
import com.xf.activity.zxing.MyCameraManager
import com.xf.activity.zxing.ViewfinderView

import kotlinx.android.synthetic.main.find_activity_zxing.*

import pub.devrel.easypermissions.EasyPermissions

class FCaptureActivity : BaseActivity<HomePagePresenter>(), SurfaceHolder.Callback {

    /**
     * Replaced on every onResume, because onPause closes the driver of the previous instance.
     */
    var cameraManager: MyCameraManager? = null
        private set
    /**
     * Null while no decoding is running: initCamera creates it and onPause quits it.
     */
    private var handler: CaptureActivityHandler? = null
    var viewfinderView: ViewfinderView? = null
        private set
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between
     * starting the camera now and waiting for the surface callback.
     */
    private var hasSurface: Boolean = false
    private var decodeFormats: Collection<BarcodeFormat>? = null
    private val decodeHints: Map<DecodeHintType, *>? = null
    private var characterSet: String? = null
    /**
     * Used both as the photo picker request code and as the permission request code for the album
     * button.
     */
    private var REQUEST_CODE = 1001

    /**
     * Message 1 means the code is not a cloud course and message 2 means the image could not be
     * read. Posting through this handler lets the worker thread in onActivityResult show a dialog
     * on the main thread. It is set to null in onDestroy so that later posts are skipped.
     */
    private var mMyHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> showToastDialog("温馨提示", "该产品不是云课程，请确认后再使用", "确认")
                2 -> showToastDialog("温馨提示", "无法识别该图片，请用相机扫描", "确认")
            }
        }
    }

    var result: Result? = null

    override fun getLayoutId(): Int {
        return R.layout.find_activity_zxing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initUI()
    }

    override fun initUI() {
        bar_title.text = "扫一扫"
        bar_submit.text = "相册"

        // The flash methods return early while the camera is closed, so toggling before the
        // preview starts has no effect on the light.
        open.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                //闪光灯开
                openFlashLight()
            } else {
                //闪光灯关
                closeFlashLight()
            }

        }
    }

    /**
     * Returns null whenever the decoding handler is not running.
     */
    fun getHandler(): Handler? {
        return handler
    }

    override fun startRequest() {

    }

    fun drawViewfinder() {
        viewfinderView?.drawViewfinder()
    }

    override fun onResume() {
        super.onResume()

        cameraManager = MyCameraManager(MyApplication.getContext())
        viewfinderView = findViewById<View>(R.id.viewfinder_view) as ViewfinderView?

        viewfinderView?.setCameraManager(cameraManager)
        viewfinderView?.setWord(true)
        // Cleared so that initCamera builds a new decoding handler for this resume.
        handler = null

        val surfaceView = findViewById<View>(R.id.preview_view) as SurfaceView
        val surfaceHolder = surfaceView.holder
        // A surface that is still alive can be used at once; otherwise surfaceCreated calls
        // initCamera once the surface is ready.
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder.addCallback(this)
        }

        // Both stay null, so the decoding handler is built with null formats and a null character
        // set.
        decodeFormats = null
        characterSet = null

    }

    override fun onPause() {
        // Decoding is stopped before closeDriver so the handler is not left working against a
        // camera that is being closed.
        if (handler != null) {
            handler?.quitSynchronously()
            handler = null
        }
        cameraManager?.closeDriver()
        // Without a surface, the callback registered in onResume is removed so that a later
        // surfaceCreated cannot start the camera while the activity is paused.
        if (!hasSurface) {
            val surfaceView = findViewById<View>(R.id.preview_view) as SurfaceView
            val surfaceHolder = surfaceView.holder
            surfaceHolder.removeCallback(this)
        }
        super.onPause()
    }

    override fun onDestroy() {
        mMyHandler = null
        super.onDestroy()
    }

    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }
        // Guards against opening twice when onResume and surfaceCreated both reach this method.
        if (cameraManager!!.isOpen()) {
            return
        }
        try {
            cameraManager?.openDriver(surfaceHolder)
            if (handler == null) {
                handler = CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager)
            }
        } catch (ioe: Exception) {
            // On any failure, missing photo permissions are requested first; only when they are
            // already granted is the camera failure dialog shown.
            Log.w("QrScan", ioe)

            if (!EasyPermissions.hasPermissions(this, *PermissionsUtil.photoPerms)) {
                EasyPermissions.requestPermissions(
                    this, getString(R.string.code_video_permission),
                    getRequestCode(), *PermissionsUtil.photoPerms
                )
            } else {
                displayFrameworkBugMessageAndExit()
            }
        }

    }

    private fun displayFrameworkBugMessageAndExit() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage("对不起，您的相机暂时无法使用")
        // OK and cancel both go to a FinishListener on this activity.
        builder.setPositiveButton("OK", FinishListener(this))
        builder.setOnCancelListener(FinishListener(this))
        builder.show()
    }

    /**
     * Routes decoded text by substring. Example: "…/scan/regID=abc" becomes "regID=abc" after the
     * substring and "abc" after the replace, which is passed as regId. The replace removes every
     * "regID=" in the tail, not only the first.
     */
    fun handleDecode(result: Result?, barcode: Bitmap?, scaleFactor: Float?) {

        Log.d("handleDecode", "结果啊：" + result?.text)

        // A null or empty text does nothing and shows no dialog.
        if (!TextUtils.isEmpty(result?.text)) {
            if (result!!.text.indexOf("scan/regID=") != -1) {
                val parameter = result.text.substring(result.text.indexOf("regID="))
                val regId = parameter.replace("regID=", "")

                getMARouter().build("/com/FlatLoginActivity")
                    .withString("regId", regId)
                    .navigation()

                overridePendingTransition(R.anim.slide_in_bottom, R.anim.bottom_silent)
            } else if (result.text.indexOf("scan/pcLogin") != -1) {
                val pcIndex = result.text.indexOf("pcLogin=")
                // The text can contain "scan/pcLogin" without "pcLogin=", for example
                // "scan/pcLogin?x"; that case shows the unreadable dialog.
                if (pcIndex == -1) {
                    showToastDialog("温馨提示", "无法识别该图片，请用相机扫描", "确认")
                    return
                }
                val parameter = result.text.substring(pcIndex)
                val regId = parameter.replace("pcLogin=", "")

                getMARouter().build("/com/FlatLoginActivity")
                    .withString("regId", regId)
                    .withBoolean("isPcLogin", true)
                    .navigation()

                overridePendingTransition(R.anim.slide_in_bottom, R.anim.bottom_silent)
            } else {
                // A loose substring check comes first. After it, "qrcode=TY" opens the experience
                // card screen and closes this one, and any other text must still pass isSiteUrl
                // before the browser is opened.
                if (result.text.indexOf("edusite") != -1 || result.text.indexOf("yun") != -1) {
                    if (result.text.indexOf("qrcode=TY") != -1) {
                        getMARouter().build("/com/FExperienceCardActivity")
                            .withString("result", result.text)
                            .navigation()
                        finish()
                    } else if (isSiteUrl(result.text)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(result.text)
                        startActivity(intent)
                    } else {
                        showToastDialog("温馨提示", "无法识别该图片，请用相机扫描", "确认")
                    }

                } else {
                    showToastDialog("温馨提示", "无法识别该图片，请用相机扫描", "确认")
                }
            }
        }
    }

    private fun isSiteUrl(text: String): Boolean {
        val uri = Uri.parse(text)
        val scheme = uri.scheme ?: return false
        val host = uri.host ?: return false
        val webScheme = scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
        val siteHost = host.equals("www.edusite.example", ignoreCase = true)
                || host.equals("yun.edusite.example", ignoreCase = true)
        return webScheme && siteHost
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_return -> {
                finish()
            }

            R.id.bar_submit -> {
                // Opens the picker only when the photo permissions are held; otherwise it asks for
                // them and the user must tap again after granting.
                if (EasyPermissions.hasPermissions(this, *PermissionsUtil.photoPerms)) {
                    startActivityForResult(
                        CCRPhotoPickerActivity.newIntent(this, MyApplication.takePhotoDir, 1, null, false),
                        REQUEST_CODE
                    )
                } else {
                    EasyPermissions.requestPermissions(
                        this, mActivity!!.getString(R.string.code_video_permission),
                        REQUEST_CODE, *PermissionsUtil.photoPerms
                    )
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private fun openFlashLight() {
        // Camera parameters are read, changed and written back, which needs an open camera.
        if (!cameraManager!!.isOpen) {
            return
        }
        val par = cameraManager?.getCamera()?.parameters
        par?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
        cameraManager?.getCamera()?.parameters = par
    }

    @SuppressLint("NewApi")
    private fun closeFlashLight() {
        if (!cameraManager!!.isOpen) {
            return
        }
        val par = cameraManager?.getCamera()?.parameters
        par?.flashMode = Camera.Parameters.FLASH_MODE_OFF
        cameraManager?.getCamera()?.parameters = par

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Cleared so that the next onResume registers the callback and waits for a new surface.
        hasSurface = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Only the first creation starts the camera; repeated calls while the flag is set are
        // ignored.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE) {
            val selectedImages = CCRPhotoPickerActivity.getSelectedImages(data)

            // Only the first selected image is scaled down and decoded, and this happens on the
            // main thread before the worker thread starts.
            val bitmap = PhotoHelper.getSmallBitmap(selectedImages[0])
            result = ZxingHelper.decodeBarcodeRGB(bitmap)

            // The thread only dispatches the result: a null result posts message 2, and any other
            // result goes back to the UI thread through handleResult.
            Thread(java.lang.Runnable {
                if (result == null) {
                    if (mMyHandler != null) {
                        val message = Message.obtain()
                        message.what = 2
                        mMyHandler?.sendMessage(message)
                    }
                } else {
                    runOnUiThread {
                        val message = Message.obtain()
                        handleResult(message, result)
                    }
                }
            }).start()
        }

    }

    private fun handleResult(msg: Message, result: Result?) {
        val stringBuilder = StringBuilder()
        stringBuilder.append(result?.text.toString())
        val resultTitle = stringBuilder.toString()

        LogUtil.d("QrScan", "resultTitle:$resultTitle")

        if (resultTitle.startsWith("http://www.edusite.example")
            || resultTitle.startsWith("https://www.edusite.example")
            || resultTitle.startsWith("https://yun.edusite.example")
            || resultTitle.startsWith("http://yun.edusite.example")
        ) {
            handleDecode(result, null, null)
        } else {
            if (mMyHandler != null) {
                msg.what = 1
                mMyHandler?.sendMessage(msg)
            }
        }
    }

    /**
     * Shows a dialog with one confirm button, which dismisses and then cancels the dialog.
     */
    fun showToastDialog(title: String, content: String, confirm: String) {

        DialogList.ShowSuccessDialog(this, title, content, confirm, object : DialogList.EnsureClickListener {
            override fun confirm(dialog: Dialog) {
                dialog?.dismiss()
                dialog?.cancel()
            }
        })
    }

}
