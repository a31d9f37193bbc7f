/*
 * Runs an about screen that shows the app version and opens a version-history screen or one
 * agreement screen. Each agreement screen is selected by a flag extra on a shared route. The
 * private helpers build a viewer name from the Android ID, forward-geocode a place name to open a
 * navigation app through MapUtil, and reverse-geocode coordinates into a logged address. Each
 * geocoding helper creates its own GeocodeSearch and registers its listener before starting the
 * asynchronous query, so its result arrives only in that listener's callback.
 */
package com.xf.activity.ui.mine

import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeAddress
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.plv.foundationsdk.utils.PLVUtils
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.jpush.ExampleUtil
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.MapUtil

class MAboutActivity : BaseActivity<HomePagePresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_about
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "关于我们"
        findViewById<TextView>(R.id.version_text).text = "当前版本：" + ExampleUtil.GetVersion(this)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_return -> {
                finish()
            }

            R.id.history_text -> {
                getMARouter().build("/com/MHistoryVersionActivity").navigation()
            }

            // The three agreement links open the same route and differ only in the flag string
            // ("4", "3" and "1" here). MAccountDelActivity opens the same route with "2".
            R.id.privacy_text -> {
                getMARouter().build("/com/AgreementActivity").withString("flag", "4").navigation()
            }

            R.id.license_info_text -> {
                getMARouter().build("/com/AgreementActivity").withString("flag", "3").navigation()
            }

            R.id.service_text -> {
                getMARouter().build("/com/AgreementActivity").withString("flag", "1").navigation()
            }
        }
    }

    private fun getViewerId(): String {
        // Concatenating onto an empty string turns the returned ID into a String.
        return "" + PLVUtils.getAndroidId(this)
    }

    override fun startRequest() {
    }

    private fun getViewerName(): String {
        // The viewer name is the fixed prefix followed directly by the Android ID, with no
        // separator.
        return "观众" + getViewerId()
    }

    private fun getLatlon(cityName: String, selectItem: String) {
        //初始化geocoderSearch
        var geocoderSearch = GeocodeSearch(this)
        // The listener is set before getFromLocationNameAsyn is called at the end of this method,
        // because the coordinates come back only through this callback.
        geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            //异步查询返回的结果
            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                // Any rCode other than 1000 is dropped silently, with no toast and no navigation.
                if (rCode == 1000) {
                    // 解析result获取坐标信息
                    var latitude = 0.00
                    var longitude = 0.00
                    // Only the first match is used. A null or empty address list shows the error
                    // toast instead of opening a map.
                    if (result?.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
                        val address: GeocodeAddress = result.geocodeAddressList.get(0)
                        latitude = address.latLonPoint.latitude //纬度
                        longitude = address.latLonPoint.longitude //经度
                        //area code
                        val adcode: String = address.adcode.toString()
                        Log.e("geo地理编码", "" + adcode)
                        Log.e("geo纬度latitude", "" + latitude.toString())
                        Log.e("geo经度longititude", "" + longitude.toString())
                        Log.i("geo", "dddwww====" + longitude)
                        // selectItem must equal one of the three labels exactly. Any other value
                        // still logs the coordinates but opens nothing. The three branches pass
                        // identical arguments and differ only in which MapUtil method they call.
                        when (selectItem) {
                            "百度地图" -> {
                                MapUtil.openBaiDuNavi(
                                    getMActivity(),
                                    0.0,
                                    0.0,
                                    null,
                                    latitude,
                                    longitude,
                                    cityName
                                )
                            }

                            "腾讯地图" -> {
                                MapUtil.openTencentMap(
                                    getMActivity(),
                                    0.0,
                                    0.0,
                                    null,
                                    latitude,
                                    longitude,
                                    cityName
                                )
                            }

                            "高德地图" -> {
                                MapUtil.openGaoDeNavi(
                                    getMActivity(),
                                    0.0,
                                    0.0,
                                    null,
                                    latitude,
                                    longitude,
                                    cityName
                                )
                            }
                        }

                    } else {
                        Toast.makeText(getMActivity(), "地名出错", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onRegeocodeSearched(
                regeocodeResult: RegeocodeResult?,
                rCode: Int
            ) {

            }
        })

        // The trim removes leading and trailing characters up to and including space, control
        // characters among them. For example, " Wuhan\n" becomes "Wuhan" before the query is
        // built.
        val query = GeocodeQuery(cityName.trim { it <= ' ' }, "29")
        geocoderSearch.getFromLocationNameAsyn(query)
    }

    //由坐标转换成城市
    private fun getCityAddress(longititude: Double, latitude: Double) {
        var geocoderSearch = GeocodeSearch(this)
        geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            // Here the result parameter is declared non-null, and only the formatted address is
            // read and logged.
            override fun onRegeocodeSearched(result: RegeocodeResult, resultCode: Int) {
                //解析result获取地址描述信息
                val address = result.regeocodeAddress
                Log.i("geo", address.formatAddress)
            }

            override fun onGeocodeSearched(result: GeocodeResult?, resultCode: Int) {}
        })
        // LatLonPoint takes latitude first, so the two values are passed in the reverse of this
        // method's own parameter order (longititude, latitude).
        val query = RegeocodeQuery(LatLonPoint(latitude, longititude), 100f, "autonavi")
        geocoderSearch.getFromLocationAsyn(query)
    }
}
