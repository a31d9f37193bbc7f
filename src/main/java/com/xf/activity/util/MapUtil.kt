/*
 * Each open method builds a route URI in that app's scheme and starts it restricted to that app's
 * package; the is*Installed checks let callers offer only the apps present.
 */
package com.xf.activity.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.xf.activity.base.MyApplication

/**
 * Opens route planning in the installed map apps (Gaode, Baidu, Tencent) by their URL schemes.
 * A start point of 0.0/0.0 means "from where I am".
 */
object MapUtil {

    private const val GAODE = "com.autonavi.minimap"
    private const val BAIDU = "com.baidu.BaiduMap"
    private const val TENCENT = "com.tencent.map"

    fun isGdMapInstalled() = isInstalled(GAODE)
    fun isBaiduMapInstalled() = isInstalled(BAIDU)
    fun isTencentMapInstalled() = isInstalled(TENCENT)

    fun openGaoDeNavi(context: Context?, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        // The start point is dropped whenever slat is 0.0, whatever slon is; names are
        // URI-encoded, and a null name becomes an empty value.
        val start = if (slat == 0.0) "" else "&slat=$slat&slon=$slon&sname=${Uri.encode(sname ?: "")}"
        open(context, GAODE, "amapuri://route/plan/?sourceApplication=${context?.packageName}$start&dlat=$dlat&dlon=$dlon&dname=${Uri.encode(dname ?: "")}&dev=0&t=0")
    }

    fun openBaiDuNavi(context: Context?, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        val start = if (slat == 0.0) "" else "origin=name:${Uri.encode(sname ?: "")}|latlng:$slat,$slon&"
        // coord_type=gcj02 tells Baidu the coordinates are GCJ-02, and driving mode is asked for.
        open(context, BAIDU, "baidumap://map/direction?${start}destination=name:${Uri.encode(dname ?: "")}|latlng:$dlat,$dlon&coord_type=gcj02&mode=driving")
    }

    fun openTencentMap(context: Context?, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        val start = if (slat == 0.0) "" else "&from=${Uri.encode(sname ?: "")}&fromcoord=$slat,$slon"
        open(context, TENCENT, "qqmap://map/routeplan?type=drive$start&to=${Uri.encode(dname ?: "")}&tocoord=$dlat,$dlon&referer=${context?.packageName}")
    }

    private fun isInstalled(packageName: String) =
        try {
            // getPackageInfo throws for a package that is not installed, which gives false; the
            // check uses the application context.
            MyApplication.context.packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: Exception) {
            false
        }

    private fun open(context: Context?, packageName: String, uri: String) {
        if (context == null) return
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the map.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            // Shown when no activity of that package handles the URI, for example when the app is
            // missing.
            ToastUtils.showCustomToast("打开地图失败")
        }
    }
}
