/*
 * Saves the city, longitude and latitude of each successful fix (errorCode 0) as strings under
 * SPKey.LOCATION_INFO. A null result or a nonzero error code leaves the stored value unchanged.
 */
package com.xf.activity.ui.fragment

import com.amap.api.location.AMapLocation
import com.xf.activity.bean.local.LocationInfo
import com.xf.activity.util.LocationUtil
import com.xf.activity.util.SPKey
import com.xf.activity.util.SPUtils

class HomeFragmentLocationListener : LocationUtil.AllLocationInfoListener {
    override fun onAllInfoResult(al: AMapLocation?) {
        if (al != null && al.errorCode == 0) {
            SPUtils.putObject(
                SPKey.LOCATION_INFO,
                LocationInfo(al.city, al.longitude.toString(), al.latitude.toString())
            )
        }
    }
}
