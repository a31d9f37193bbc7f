/*
 * Saves a successful location fix to SPUtils under SPKey.LOCATION_INFO, as the city with longitude
 * and latitude turned into strings.
 */
package com.xf.activity.ui.fragment

import com.amap.api.location.AMapLocation
import com.xf.activity.bean.local.LocationInfo
import com.xf.activity.util.LocationUtil
import com.xf.activity.util.SPKey
import com.xf.activity.util.SPUtils

class HomeNewFragmentLocationListener internal constructor() : LocationUtil.AllLocationInfoListener {
    override fun onAllInfoResult(al: AMapLocation?) {
        // A null result or a nonzero errorCode writes nothing, so any location stored earlier
        // stays as it was.
        if (al != null && al.errorCode == 0) {
            SPUtils.putObject(SPKey.LOCATION_INFO, LocationInfo(al.city, al.longitude.toString(), al.latitude.toString()))
        }
    }
}
