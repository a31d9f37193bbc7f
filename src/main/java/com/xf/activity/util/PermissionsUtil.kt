/*
 * Holds the permission arrays that screens pass to EasyPermissions, exposed as Java fields and,
 * for three of them, through getters that return the same arrays. toCallTel dials straight away
 * when CALL_PHONE is held and otherwise starts a request with CALL_PHONE_CODE.
 */
package com.xf.activity.util

import android.Manifest
import android.app.Activity
import android.support.v4.app.Fragment
import pub.devrel.easypermissions.EasyPermissions

/**
 * Permission groups asked through EasyPermissions, and dialling that asks for CALL_PHONE first.
 */
object PermissionsUtil {

    /**
     * Request code that the permission result comes back with for the call request.
     */
    private const val CALL_PHONE_CODE = 0x111

    @JvmField
    val photoPerms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    @JvmField
    val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    @JvmField
    val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    @JvmField
    val READ_PHONE_STATE = arrayOf(Manifest.permission.READ_PHONE_STATE)
    @JvmField
    val CALENDAR = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    @JvmField
    val CAMERA_RECORD_STORAGE = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun getPhotoPerms(): Array<String> = photoPerms
    fun getSTORAGE(): Array<String> = STORAGE
    fun getLocation(): Array<String> = location

    /**
     * Dials at once when CALL_PHONE is granted; otherwise asks for it, and the screen's
     * onPermissionResult dials once it is given.
     */
    fun toCallTel(activity: Activity?, phone: String?) {
        // Without an activity nothing happens: no call and no request.
        if (activity == null) return
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CALL_PHONE)) {
            UtilHelper.call2(activity, phone)
        } else {
            // The text is the rationale that EasyPermissions can show to the user.
            EasyPermissions.requestPermissions(activity, "拨打电话需要以下权限:\n\n1.拨打电话", CALL_PHONE_CODE, Manifest.permission.CALL_PHONE)
        }
    }

    /**
     * Same as above, but the request goes through the fragment, so the result reaches the
     * fragment; activity is only used for the check and for dialling.
     */
    fun toCallTel(fragment: Fragment, activity: Activity?, phone: String?) {
        if (activity == null) return
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CALL_PHONE)) {
            UtilHelper.call2(activity, phone)
        } else {
            EasyPermissions.requestPermissions(fragment, "拨打电话需要以下权限:\n\n1.拨打电话", CALL_PHONE_CODE, Manifest.permission.CALL_PHONE)
        }
    }
}
