/*
 * Saves bitmaps into the shared image collection: saveBitmapToAlbum inserts an entry into
 * MediaStore and writes the compressed picture into it, and the other two methods hand it a bitmap
 * under the given name plus .jpg.
 */
package com.xf.activity.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View

/**
 * Saves pictures to the phone's album.
 */
object ImageUtils {

    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap?, fileName: String): Boolean {
        if (bitmap == null) return false
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            // A .png name gives PNG; every other name is stored as JPEG at quality 100.
            put(MediaStore.Images.Media.MIME_TYPE, if (fileName.endsWith(".png")) "image/png" else "image/jpeg")
        }
        // A refused insert means nothing was written.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // The result is what compress returns; a null stream gives false.
        return context.contentResolver.openOutputStream(uri)?.use {
            bitmap.compress(if (fileName.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
        } ?: false
    }

    /**
     * Saves what the view shows as [name].jpg and tells the user.
     */
    fun saveViewBitmap(context: Context, name: String, view: View) {
        saveImageBitmap(context, PhotoHelper.loadBitmapFromView(view), name)
    }

    fun saveImageBitmap(context: Context, bitmap: Bitmap?, name: String) {
        // A null bitmap saves nothing and shows no toast, and a failed save shows none either.
        if (bitmap == null) return
        if (saveBitmapToAlbum(context, bitmap, "$name.jpg")) {
            ToastUtils.showCustomToast("图片保存成功")
        }
    }
}
