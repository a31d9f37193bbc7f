/*
 * Decodes QR codes from image files or bitmaps with the ZXing QRCodeReader. The path-based methods
 * load the file at full size, turn it grey and pass it through PhotoHelper.compressImage200. The
 * retry path compresses first and also rescales by a ratio. Each then hands its bitmap to the
 * Bitmap overload, which reads the pixels, binarizes them and decodes. The Bitmap overload
 * recycles whatever bitmap it receives, so callers must not reuse it afterwards.
 */
package com.xf.activity.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.text.TextUtils

import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

import java.util.Hashtable

/**
 * Zxing 助手，主要负责解析二维码图片
 **/

object ZxingHelper {

    fun decodeBarcodeRGB(path: String): Result? {

        // An empty path returns null without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return null
        }

        //图片原始
        val ops = BitmapFactory.Options()
        ops.inPurgeable = true
        ops.inInputShareable = true
        // A sample size of 1 decodes at full resolution. A file that cannot be decoded leaves
        // bitmap null, and toGrey then rejects it with a NullPointerException.
        ops.inSampleSize = 1  //设置缩放比例
        var bitmap = BitmapFactory.decodeFile(path, ops)


        //图片灰度化＋降低尺寸，消除背景色彩影响
        bitmap = toGrey(bitmap)
        val scanBitmap = PhotoHelper.compressImage200(bitmap)
        val result = decodeBarcodeRGB(scanBitmap)
        scanBitmap!!.recycle()
        return result
    }


    /**
     * 二维码扫描
     *
     * @param barcode 待识别二维码
     * @return 解析的结果
     */
    fun decodeBarcodeRGB(barcode: Bitmap?): Result? {


        val hs = Hashtable<DecodeHintType, String>()
        // Tells the reader to interpret byte-mode content as UTF-8.
        hs[DecodeHintType.CHARACTER_SET] = "utf-8"

        val width = barcode!!.width
        val height = barcode.height
        // One ARGB int per pixel in row order; for example, a 200 by 200 bitmap fills 40000
        // entries.
        val pixels = IntArray(width * height)
        barcode.getPixels(pixels, 0, width, 0, 0, width, height)

        val source = RGBLuminanceSource(width, height, pixels)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()

        var result: Result? = null
        // Not-found, checksum and format failures are logged and leave result null, so a null
        // return means no readable QR code was found.
        try {
            result = reader.decode(binaryBitmap, hs)
        } catch (e: NotFoundException) {
            e.printStackTrace()
        } catch (e: ChecksumException) {
            e.printStackTrace()
        } catch (e: FormatException) {
            e.printStackTrace()
        }

        barcode.recycle()
        return result
    }


    fun againDecodeBarcodeRGB(path: String, ratio: Float): Result? {
        if (TextUtils.isEmpty(path)) {
            return null
        }

        //图片原始
        val ops = BitmapFactory.Options()
        ops.inPurgeable = true
        ops.inInputShareable = true
        ops.inSampleSize = 1  //设置缩放比例
        val bitmap = BitmapFactory.decodeFile(path, ops)
        val compressBitmap = PhotoHelper.compressImage200(bitmap)


        // Scaling by ratio gives the decoder a different pixel grid for the retry. For example,
        // 0.5 turns a 200 by 200 grey bitmap into 100 by 100.
        val scale = scaleBitmap(toGrey(compressBitmap), ratio)

        val result = decodeBarcodeRGB(scale)
        scale!!.recycle()
        return result
    }


    /**
     * 二维码图片灰度化处理
     */
    private fun toGrey(origin: Bitmap?): Bitmap {
        val width = origin!!.width
        val height = origin.height
        // Draws into a new ARGB_4444 bitmap with saturation 0 to produce a grey copy. The origin
        // bitmap is left for the caller to release.
        val bmpGray = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bmpGray)
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        val f = ColorMatrixColorFilter(cm)
        paint.colorFilter = f
        canvas.drawBitmap(origin, 0f, 0f, paint)
        return bmpGray
    }

    /**
     * 缩放二维码图片
     */
    private fun scaleBitmap(origin: Bitmap?, ratio: Float): Bitmap? {
        if (origin == null) {
            return null
        }

        val width = origin.width
        val height = origin.height

        val matrix = Matrix()
        matrix.preScale(ratio, ratio)
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        val grey = toGrey(newBM)

        if (grey == origin) {
            return grey
        }
        // The input is recycled once the scaled grey copy exists, so the caller holds only the
        // returned bitmap.
        origin.recycle()
        return grey
    }

}
