/*
 * Measures and clears the app's cache folders on disk. getTotalCacheSize walks the internal cache
 * folder through the recursive getFolderSize and turns the byte total into short text with
 * getFormatSize. clearAllCache removes the internal cache folder with the recursive deleteDir, and
 * also the external one when external storage is mounted.
 */
package com.xf.activity.util

import android.content.Context
import android.os.Environment

import java.io.File
import java.math.BigDecimal

object CacheHelper {

    /**
     * 获取缓存大小
     */
    fun getTotalCacheSize(context: Context): String {
        val cacheSize = getFolderSize(context.cacheDir)
        return getFormatSize(cacheSize.toDouble())
    }

    /**
     * 清除所有缓存
     */
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        // The external cache folder is touched only while external storage reports the mounted
        // state.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.getExternalCacheDir())
        }
    }

    /**
     * Deletes children depth first and returns false at the first child that cannot be removed,
     * leaving the rest in place; a plain file is deleted directly, and a null argument gives
     * false.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            if (dir.list() == null) return false
            val children: Array<String> = dir.list() ?: return false
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        return dir?.delete() ?: false
    }

    /**
     * Sums file lengths recursively; if listing fails, for example when listFiles returns null,
     * the exception is printed and the bytes counted so far are returned.
     */
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            val fileList = file.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                if (fileList[i].isDirectory) {
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Divides by 1024 step by step and keeps two decimals rounded half up: 1536 bytes gives 1.5 K
     * and prints "1.50K", and anything under 1024 bytes prints "0K".
     */
    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0K"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            val result1 = BigDecimal(kiloByte.toString())
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "K"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString())
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "M"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString())
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        }
        val result4 = BigDecimal(teraBytes)
        return (result4.setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "TB")
    }
}
