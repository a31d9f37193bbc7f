/*
 * Full-screen portrait camera screen built on the cameralibrary JCameraView, set up in initUI. A
 * captured photo is saved and returned to the caller with result 101 and a "path" extra. A
 * recorded video and its saved first frame go on to the video preview route, and a camera error
 * returns result 103. onResume and onPause forward to the view, and an audio permission error asks
 * for RECORD_AUDIO through EasyPermissions.
 */
package com.xf.activity.ui.find

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.WindowManager
import com.cjt2325.cameralibrary.listener.ClickListener
import com.cjt2325.cameralibrary.listener.ErrorListener
import com.cjt2325.cameralibrary.listener.JCameraListener
import com.cjt2325.cameralibrary.util.FileUtil
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import java.io.File
import kotlinx.android.synthetic.main.find_activity_release_small_video.*
import pub.devrel.easypermissions.EasyPermissions

class FReleaseSmallVideoActivity : BaseActivity<HomePagePresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.find_activity_release_small_video
    }

    override fun startRequest() {
    }

    override fun initUI() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // Recordings are written to a folder at the root of external storage.
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().path + File.separator + "示例应用")
        // 仅录像
        jCameraView.setFeatures(258)
        jCameraView.setTip("长按摄像")
        jCameraView.setMediaQuality(2000000)
        jCameraView.setErrorLisenter(object : ErrorListener {
            // Returns result 103 with an empty intent, then closes.
            override fun onError() {
                //错误监听
                val intent = Intent()
                setResult(103, intent)
                finish()
            }

            override fun AudioPermissionError() {
                getPermissions()

            }
        })
        jCameraView.setJCameraLisenter(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap) {
                //获取图片bitmap
                var url = FileUtil.saveBitmap("JCamera", bitmap);
                val intent = Intent()
                intent.putExtra("path", url)
                setResult(101, intent)
                finish()
            }

            // url is the recorded video file. The first frame is saved as a cover, both paths go
            // to the preview, and this screen is finished so it is not left under the preview.
            override fun recordSuccess(url: String, firstFrame: Bitmap) {
                var image_url = FileUtil.saveBitmap("JCamera", firstFrame)
                getMARouter().build("/com/FVideoPreviewActivity")
                        .withString("url", url)
                        .withString("img_url", image_url)
                        .navigation()
                finish()
            }

        })
        jCameraView.setLeftClickListener(object : ClickListener {
            override fun onClick() {
                finish()
                // Called after finish, so the screen closes with no exit animation.
                overridePendingTransition(0, 0)
            }
        })
    }

    override fun click(v: View) {

    }

    /**
     * Reapplied on every start; from KITKAT the immersive sticky flags hide both status and
     * navigation bars, and older versions only get the fullscreen flag.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        } else {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * Request code 119; the result is forwarded to EasyPermissions in onRequestPermissionsResult.
     */
    private fun getPermissions() {
        EasyPermissions.requestPermissions(this, "给点录音权限可以?", 119,
                Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * The camera view follows the activity lifecycle, so it needs these forwarded calls to start
     * and release the camera.
     */
    override fun onResume() {
        super.onResume()
        jCameraView.onResume()
    }

    override fun onPause() {
        super.onPause()
        jCameraView.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
