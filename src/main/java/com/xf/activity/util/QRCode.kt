package com.xf.activity.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * QR code bitmaps drawn with ZXing.
 */
object QRCode {

    fun createQRCode(text: String): Bitmap = encode(text, 500, ErrorCorrectionLevel.M)

    /**
     * A QR code of [size] pixels with [logo] drawn in the middle at a fifth of its width; high error
     * correction keeps it readable.
     */
    fun createQRCodeWithLogo5(text: String, size: Int, logo: Bitmap): Bitmap {
        val bitmap = encode(text, size, ErrorCorrectionLevel.H)
        val logoSize = size / 5
        val scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true)
        Canvas(bitmap).drawBitmap(scaled, (size - logoSize) / 2f, (size - logoSize) / 2f, null)
        return bitmap
    }

    private fun encode(text: String, size: Int, level: ErrorCorrectionLevel): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.ERROR_CORRECTION to level, EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, size, 0, 0, size, size) }
    }
}
