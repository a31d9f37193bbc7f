/*
 * Turns images, views and files into Base64 text and back, shrinks bitmaps by downsampling or JPEG
 * recompression, draws views into bitmaps, writes bitmaps to storage, and opens the photo picker
 * or preview screens after a photo permission check. Most methods stand alone and keep no state.
 * The exceptions are mFile, which remembers the last file written by saveBitmap, and REQUEST_CODE,
 * which both preview wrappers use. getSmallBitmap is the only method that calls another one, using
 * calculateInSampleSize between its two decode passes.
 */
package com.xf.activity.util

import Decoder.BASE64Encoder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.Toast

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPreviewActivity
import com.ccr.achenglibrary.photopicker.widget.CCRNinePhotoLayout
import com.ccr.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout
import com.xf.activity.R
import com.xf.activity.base.MyApplication

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import pub.devrel.easypermissions.EasyPermissions

object PhotoHelper {
    /**
     * Used both as the EasyPermissions request code and as the picker's activity-result code, so
     * the calling activity sees 101 in both callbacks.
     */
    private var REQUEST_CODE = 101
    private const val REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1
    /**
     * 将图片转换成Base64编码的字符串
     */
    fun imgToBase64(imgPath: String?): String? {
        var base64: String? = null
        var outputStream: ByteArrayOutputStream? = null
        try {
            var bitmap: Bitmap? = null
            // A null or empty path leaves bitmap null, so the !! below throws. The catch swallows
            // it and the method returns null.
            if (null != imgPath && imgPath.isNotEmpty()) {
                bitmap = BitmapFactory.decodeFile(imgPath)
            }
            outputStream = ByteArrayOutputStream()
            // Quality 50 keeps the encoded text smaller than the quality-100 Bitmap overload
            // below.
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
            outputStream.flush()
            outputStream.close()

            val bytes = outputStream.toByteArray()
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The stream was created before anything could throw, so the !! holds here. Closing a
            // ByteArrayOutputStream a second time has no effect.
            try {
                outputStream!!.flush()
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return base64
    }

    /**
     * 将Bitmap转换成Base64编码的字符串
     */
    fun imgToBase64(bitmap: Bitmap): String? {
        var base64: String? = null
        var outputStream: ByteArrayOutputStream? = null
        try {
            outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()

            val bytes = outputStream.toByteArray()
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                outputStream!!.flush()
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return base64
    }

    /**
     * 视频转base64
     */
    fun videoBase64(filePath: String): String {
        var inputStream: FileInputStream? = null
        try {
            // If the file cannot be opened, inputStream stays null, the copy loop is skipped and
            // an encoding of zero bytes is returned.
            inputStream = FileInputStream(filePath)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        val bout = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len = 0

        try {
            // Copies in 1 KB chunks until read returns -1. The whole file ends up in memory before
            // it is encoded.
            while (inputStream != null && inputStream.read(buffer).also { len = it } != -1) {
                bout.write(buffer, 0, len)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return Base64.encodeToString(bout.toByteArray(), Base64.DEFAULT)
    }

    /**
     * 根据视频路径转编码
     */
    @Throws(Exception::class)
    fun videoToBase64 (path: String): String  {
        // 读取字节数组
        var file = File(path)
        // Allocates one array of the file's full length and fills it with a single read. Open and
        // read errors are not caught here; they reach the caller, as @Throws declares.
        var ins = FileInputStream(file)
        val bytes = ByteArray(file.length().toInt())
        ins.read(bytes)
        ins.close()
        // 返回base64编码过的字节数组字符串
        val encoder = BASE64Encoder()
        return encoder.encode(bytes)
    }

    /**
     * 将文件转成base64
     *
     * @param file
     */
    fun fileToBase64(file: File): String? {
        // 将文件转化为字节数组字符串，并对其Base64编码处理
        var base64: String? = null
        var `in`: InputStream? = null
        try {
            `in` = FileInputStream(file)
            // available() on a FileInputStream is used as the file size. Only the byte count that
            // read actually reports is encoded.
            val bytes = ByteArray(`in`!!.available())
            val length = `in`!!.read(bytes)
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT)
            // 转换后的str可以使用Base64.decode(string,Base64.DEFAULT)转换为byte数组
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                `in`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return base64
    }

    fun getSmallBitmap(filePath: String): Bitmap {
        val options = BitmapFactory.Options()
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        // calculateInSampleSize needs those values.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // This second pass decodes at the reduced size, aiming for roughly 480x800.
        return BitmapFactory.decodeFile(filePath, options)
    }

    fun viewToBitmap(view: View?): Bitmap? {
        if (view == null) {
            return null
        }
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        // Painting the background or white first keeps transparent areas of the view from coming
        // out clear in the bitmap.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }

    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // Uses the smaller of the two rounded ratios, so the result fits the tighter bound less
        // aggressively. Example: 1080x3000 against 480x800 gives round(3.75)=4 and round(2.25)=2,
        // so 2 is returned. Images inside both bounds keep 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = Math.round(height.toFloat() / reqHeight.toFloat())
            val halfWidth = Math.round(width.toFloat() / reqWidth.toFloat())
            inSampleSize = if (halfHeight < halfWidth) halfHeight else halfWidth
        }

        return inSampleSize
    }

    fun photoPreviewWrapper(mActivity: Activity, mCCRNinePhotoLayout: CCRNinePhotoLayout) {
        val context = mActivity as Context
        if (EasyPermissions.hasPermissions(context, *PermissionsUtil.getPhotoPerms())) {
            // With one photo, only the clicked item is previewed. With several, the whole list
            // opens at the clicked position. With none, nothing happens.
            if (mCCRNinePhotoLayout.itemCount == 1) {
                mActivity.startActivity(CCRPhotoPreviewActivity.newIntent(context, MyApplication.takePhotoDir, mCCRNinePhotoLayout.currentClickItem, true, false, false))
                mActivity.overridePendingTransition(R.anim.a5,0)
            } else if (mCCRNinePhotoLayout.itemCount > 1) {
                mActivity.startActivity(CCRPhotoPreviewActivity.newIntent(context, MyApplication.takePhotoDir, mCCRNinePhotoLayout.data, mCCRNinePhotoLayout.currentClickItemPosition, true, false, false))
                mActivity.overridePendingTransition(R.anim.a5,0)
            }
        } else {
            // Without permission, nothing is launched. The caller must call this again after the
            // grant.
            EasyPermissions.requestPermissions(mActivity, "图片预览需要以下权限:\n\n1.访问设备上的照片",
                    REQUEST_CODE, *PermissionsUtil.getPhotoPerms())
        }
    }

    fun photoPreviewWrapper(mActivity: Activity, mPhotosSnpl: CCRSortableNinePhotoLayout) {
        val context = mActivity as Context

        if (EasyPermissions.hasPermissions(context, *PermissionsUtil.getPhotoPerms())) {
            // Lets the picker select only as many photos as the layout still has room for, e.g.
            // max 9 with 3 shown allows 6. The result comes back to onActivityResult under
            // REQUEST_CODE.
            mActivity.startActivityForResult(CCRPhotoPickerActivity.newIntent (context, MyApplication.takePhotoDir, mPhotosSnpl.maxItemCount - mPhotosSnpl.itemCount, null, false), REQUEST_CODE)
        } else {
            EasyPermissions.requestPermissions(mActivity, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    REQUEST_CODE, *PermissionsUtil.getPhotoPerms())
        }
    }

    /*
      图片保存到拍照目录下的cache文件夹中去
    */
   private var mFile: File? = null
    /**
     * Always writes to cache/card_icq.jpg under the photo directory, replacing the previous image,
     * and records that file in mFile.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap) {
        val dir: File = MyApplication.takePhotoDir
        var fileCache: File? = File(dir, "cache")
        if (!fileCache!!.exists()) {
            fileCache.mkdir()
        }
        mFile = File(fileCache, "card_icq.jpg")
        try {
            val out = FileOutputStream(mFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            // The media scanner broadcast makes the new file visible to gallery apps. The success
            // toast appears only if the write did not throw.
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(mFile)
                )
            )
            ToastUtils.showCustomToast("保存成功")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 用来将一张View 转换成一张Bitmap，用来进行分享
     * @param view
     * @return
     */
    fun loadBitmapFromView(view: View):Bitmap {
        //打开图片缓存
        view.isDrawingCacheEnabled = true
        // Turns on the drawing cache, but the bitmap returned here is drawn directly onto a new
        // canvas.
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.setDrawingCacheBackgroundColor(Color.WHITE)
        // 创建一个Bitmap，类型是ARGB
        val left = view.left
        val top = view.top
        val right = view.right
        val bottom = view.bottom
        val b = Bitmap.createBitmap(view.right-view.left, view.bottom-view.top, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        c.drawColor(Color.WHITE)
        // Re-laying out at the view's current bounds before drawing ensures it draws at the size
        // the bitmap was created with.
        view.layout(left, top, right, bottom)
        view.draw(c)

        return b
    }

    fun saveImageToGallery(bmp: Bitmap, name: String,mActivity:Activity): Int {
        // Name pattern is card_<name>.png. The toast shows only when ImageUtils reports success,
        // and the return value is always -1.
        var orderCode: String ="card_"+name+".png"
        if (ImageUtils.saveBitmapToAlbum(mActivity, bmp, orderCode)) {
            Toast.makeText(mActivity, "图片保存成功", Toast.LENGTH_LONG).show()
        }
        return -1
    }

    fun compressImage200(image: Bitmap?): Bitmap? {
        val baos = ByteArrayOutputStream()
        // A first encode at quality 70 decides whether to loop. While the output is over 230 KB by
        // integer division, it re-encodes starting at 100 and dropping by 10. The last try is
        // quality 20.
        image?.compress(Bitmap.CompressFormat.JPEG, 70, baos) // 首次按70压缩
        var quality = 100
        while (baos.toByteArray().size / 1024 > 230 && quality > 10) { // 如果 压缩后的文件大小 大于230k ，继续压缩
            baos.reset() // 清空 baos
            image?.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            quality -= 10 // 压缩比缩小10
        }
        // Returns the decoded final JPEG bytes. A null image leaves the stream empty, so nothing
        // decodes and null comes back.
        return BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()), null, null)
    }

    /**
     * 将base64转换为bitmap
     *
     * @param base64 base64编码字符串
     * @return bitmap
     */
    fun base64ToBitmap(base64: String?): Bitmap? {
        // Blank input returns null. Malformed Base64 throws inside the try, and bytes that are not
        // an image make decodeByteArray give null. Either way the result is null.
        if (base64 == null || base64.isBlank()) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            val bitmapArray: ByteArray
            bitmapArray = Base64.decode(base64, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

}
