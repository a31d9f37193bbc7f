package com.xf.activity

import android.view.SurfaceView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.xf.activity.ui.find.FCaptureActivity
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The community jobs (issue 12), from the routes the app uses, against the backend stand-in. */
class FindJobsTest : AppTest() {

    /** Opens the scanner and lets its preview surface appear. */
    private fun openScanner() {
        app.launch()
        app.route("/com/FCaptureActivity")
        val surface = app.current!!.findViewById<SurfaceView>(R.id.preview_view)
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
    }

    /** Shows the scanner's camera a frame holding this QR code. */
    private fun scan(code: String) {
        val activity = app.current as FCaptureActivity
        val camera = activity.cameraManager!!.getCamera()!!
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height))
        app.settle()
    }

    /** An NV21 camera frame: a black-on-white QR code in the luminance plane, neutral chroma. */
    private fun frame(code: String, width: Int, height: Int): ByteArray {
        val side = minOf(width, height) * 3 / 4
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side)
        val data = ByteArray(width * height * 3 / 2) { if (it < width * height) 0xE0.toByte() else 0x80.toByte() }
        val left = (width - side) / 2
        val top = (height - side) / 2
        for (y in 0 until side) for (x in 0 until side) if (matrix[x, y]) data[(top + y) * width + left + x] = 0x10
        return data
    }

    @Test
    fun `F-SCAN`() {
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        openScanner()
        scan("https://yun.edusite.example/scan/regID=pad-7f3a")
        assertTrue(opened("FlatLoginActivity"))
        app.tap("tv_authorize")
        assertEquals("pad-7f3a", server.lastRequest("ipadCodeToApp")!!.fields["registrationID"])
        assertFalse(app.current is FCaptureActivity)

        openScanner()
        scan("https://shop.example.com/item/1")
        assertTrue(app.current is FCaptureActivity)
        assertEquals("无法识别该图片，请用相机扫描", text("reason"))
    }

    @Test
    fun `F-EXP-CARD`() {
        SPUtils.put("uid", "10001")
        app.launch()
        app.route("/com/FExperienceCardActivity", mapOf("result" to "https://yun.edusite.example/card?qrcode=TY2026002"))
        assertEquals("该卡已被激活", text("submit_button"))
        assertFalse(app.find("submit_button")!!.isEnabled)
        app.back()
        app.route("/com/FExperienceCardActivity", mapOf("result" to "https://yun.edusite.example/card?qrcode=TY2026001"))
        assertEquals("NO.TY2026001", text("number_text"))
        assertEquals("有效期：30天", text("time_text"))
        app.tap("submit_button")
        assertEquals(mapOf("uid" to "10001", "qrcode" to "TY2026001"), server.lastRequest("appScanCode")!!.fields)
        assertEquals("钱已存如赠送余额请在账号余额中查收", text("reason"))
    }

    @Test
    fun `F-MEETING`() {
        app.launch()
        app.route("/com/FMeetingActivity")
        app.tap("order_meeting")
        assertTrue(opened("FMeetingOrderActivity"))
        app.tap("open_join_button")
        assertEquals("召开会议", app.toastText())
        app.tap("mine_meeting")
        app.tap("今晚聚餐")
        assertTrue(opened("FMeetingDetailActivity"))
        app.back()
        app.back()
        app.back()
        app.tap("join_meeting")
        app.tap("join_button")
        assertEquals("加入会议", app.toastText())
    }

    @Test
    fun `F-MERCHANT-AREA`() {
        app.launch()
        app.route("/com/FMerchantAreaActivity")
        app.tap("bar_right_image")
        assertTrue(app.find("drop_down_layout")!!.isShown)
        app.tap("empty_layout")
        assertFalse(app.find("drop_down_layout")?.isShown ?: false)
    }
}
