/*
 * Receives a forward geocode result for an address and opens a navigation app at the first point
 * found. selectItem names the chosen map app and picks the matching MapUtil launcher, while
 * cityName is passed through to it unchanged. Reverse-geocode results are ignored.
 */
package com.xf.activity.util

import android.content.Context
import android.util.Log

import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult

//地理编码监听
class GetLatlonGeocodeListener(private val selectItem: String, private val context: Context,private val cityName: String) : GeocodeSearch.OnGeocodeSearchListener {

    override fun onRegeocodeSearched(p0: RegeocodeResult?, i: Int) {

    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) {
        // Only result code 1000 is handled; any other code returns silently, with no toast and no
        // navigation.
        if (i == 1000) {
            if (geocodeResult?.geocodeAddressList != null && geocodeResult.geocodeAddressList.size > 0) {
                // When the search returns several candidates, only the first is used.
                val geocodeAddress = geocodeResult.geocodeAddressList[0]
                val latitude = geocodeAddress.latLonPoint.latitude
                val longitude = geocodeAddress.latLonPoint.longitude
                Log.e("lgq地理编码", "" + geocodeAddress.adcode.toString())
                Log.e("lgq纬度latitude", "" + latitude.toString())
                Log.e("lgq经度longititude", "" + longitude.toString())

                Log.i("lgq", "dddwww====" + longitude)
                // The origin is passed as 0.0, 0.0 with a null name, and the destination is the
                // geocoded point. A selectItem matching none of the three names opens nothing.
                when (selectItem) {
                    "百度地图" -> MapUtil.openBaiDuNavi(context, 0.0, 0.0, null, latitude,longitude,cityName)
                    "腾讯地图" -> MapUtil.openTencentMap(context, 0.0, 0.0, null, latitude,longitude,cityName)
                    "高德地图" -> MapUtil.openGaoDeNavi(context, 0.0, 0.0, null, latitude,longitude,cityName)
                }
            } else {
                // Reached when the result is null or its address list is null or empty.
                ToastUtils.showCustomToast("地名出错")
            }
        }
    }

}
