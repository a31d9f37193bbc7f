/*
 * Wraps one AMap location client that is kept in companion statics and shared by the whole
 * process. Constructing a LocationUtil runs initLocation, which destroys any earlier client and
 * builds a new one with default continuous options and the shared listener. startLocation,
 * startOnceLocation and stopLocation all dereference that client with !!, so an instance must be
 * created first. Every result passes through the one listener, which forwards it to the optional
 * AllLocationInfoListener and stores its address in mLocation for getMLocation. destroyLocation
 * tears the client down until the next construction.
 */
package com.xf.activity.util

import android.text.TextUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.xf.activity.base.MyApplication

/**
 * 定位工具类
 */
class LocationUtil {

    /**
     * Receives each raw result the shared listener gets, whether successful or failed, and null as
     * well.
     */
    interface AllLocationInfoListener {
        /**
         * 所有定位信息
         */
        fun onAllInfoResult(al: AMapLocation?)
    }

    companion object {
        /**
         * Null until an instance is constructed, and null again after destroyLocation.
         */
        private var locationClient: AMapLocationClient? = null
        /**
         * Set by initLocation and later adjusted by resetOption. startOnceLocation installs its
         * own option object instead and leaves this field untouched.
         */
        private var locationOption: AMapLocationClientOption? = null
        /**
         * Holds the address of the latest non-null result. A failed result also overwrites it.
         */
        var mLocation: String? = null
        /**
         * Renamed on the JVM so it does not clash with the getter Kotlin generates for mLocation.
         */
        @JvmName("ktGetMLocation") fun getMLocation() = mLocation
        /**
         * Set by startOnceLocation and never cleared afterwards, so it also receives later
         * continuous results started by startLocation.
         */
        var allLocationInfoListener: AllLocationInfoListener? = null
        /**
         * Forwards every result to allLocationInfoListener first. Then, for non-null results, it
         * builds a readable summary and saves the address.
         */
        private var locationListener: AMapLocationListener? = AMapLocationListener {
            LogUtil.i("startOnceLocation", "startOnceLocation233\t$allLocationInfoListener")
            LogUtil.i("startOnceLocation", "startOnceLocation4")
            if (allLocationInfoListener != null) {
                LogUtil.i("startOnceLocation", "startOnceLocation6")
                allLocationInfoListener!!.onAllInfoResult(it)
            } else {
                LogUtil.i("startOnceLocation", "startOnceLocation5")
            }
            if (null != it) {
                val sb = StringBuffer()
                //错误码为0表示定位成功
                if (it.errorCode == 0) {
                    sb.append("定位成功" + "\n")
                    sb.append("定位类型: " + it.locationType + "\n")
                    sb.append("经    度    : " + it.longitude + "\n")
                    sb.append("纬    度    : " + it.latitude + "\n")
                    sb.append("精    度    : " + it.accuracy + "米" + "\n")
                    sb.append("提供者    : " + it.provider + "\n")
                    sb.append("速    度    : " + it.speed + "米/秒" + "\n")
                    sb.append("角    度    : " + it.bearing + "\n")
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + it.satellites + "\n")
                    sb.append("国    家    : " + it.country + "\n")
                    sb.append("省            : " + it.province + "\n")
                    sb.append("市            : " + it.city + "\n")
                    sb.append("城市编码 : " + it.cityCode + "\n")
                    sb.append("区            : " + it.district + "\n")
                    sb.append("区域 码   : " + it.adCode + "\n")
                    sb.append("地    址    : " + it.address + "\n")
                    sb.append("兴趣点    : " + it.poiName + "\n")
                    sb.append("街道    : " + it.street + "\n")
                    sb.append("街道号    : " + it.streetNum + "\n")
                    sb.append("街道    : " + it.road + "\n")
                    sb.append("建筑物    : " + it.aoiName + "\n")
                    sb.append("具体信息    : " + it.extras + "\n")
                    sb.append("未知1    : " + it.buildingId + "\n")
                    //定位完成的时间
                    sb.append("定位时间: " + UtilHelper.formatUTC(it.time, "yyyy-MM-dd HH:mm:ss") + "\n")

                } else {
                    //定位失败
                    sb.append("定位失败" + "\n")
                    sb.append("错误码:" + it.errorCode + "\n")
                    sb.append("错误信息:" + it.errorInfo + "\n")
                    sb.append("错误描述:" + it.locationDetail + "\n")
                }
                //定位之后的回调时间
                sb.append("回调时间: " + UtilHelper.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n")
                //解析定位结果
                val result = sb.toString()
                // This runs after both the success and the failure branch, so a failed result also
                // replaces the stored address.
                mLocation = it.address
                // Logs the whole result object as Gson JSON at verbose level.
                LogUtil.o("locationListener", it)

            }
        }


        /**
         * Destroying first means a rebuild stops the old client before it is dropped. The new
         * client uses the application context.
         */
        private fun initLocation() {
            destroyLocation()
            //初始化client
            locationClient = AMapLocationClient(MyApplication.getContext())
            // Kept in the field so resetOption and startLocation can adjust and reapply it later.
            locationOption = getDefaultOption()
            //设置定位参数
            locationClient!!.setLocationOption(locationOption)
            // 设置定位监听
            locationClient!!.setLocationListener(locationListener)
        }

        /**
         * 默认的定位参数
         */
        private fun getDefaultOption(): AMapLocationClientOption {
            // Continuous high-accuracy mode with address lookup and cache enabled. It updates
            // every 2000 ms with a 30000 ms HTTP timeout, and GPS is not preferred.
            val mOption = AMapLocationClientOption()
            mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy //设置定位模式为高精度模式
            mOption.isGpsFirst = false //设置是否gps优先
            mOption.httpTimeOut = 30000 //设置网络请求超时时间为30秒
            mOption.interval = 2000 //设置定位间隔为2秒
            mOption.isNeedAddress = true //设置是否返回逆地理地址信息
            mOption.isOnceLocation = false //设置是否单次定位
            mOption.isOnceLocationLatest =
                false //设置是否等待wifi刷新
            // setLocationProtocol is called on the class rather than on mOption, so it is not
            // limited to this option object.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP) //设置网络请求的协议为HTTP
            mOption.isSensorEnable = false //设置是否使用传感器
            mOption.isWifiScan =
                true //设置是否开启wifi扫描
            mOption.isLocationCacheEnable = true //设置是否使用缓存定位
            return mOption
        }

        /**
         * 重新设置定位参数
         */
        private fun resetOption() {
            // 设置是否需要显示地址信息
            locationOption!!.isNeedAddress = true
            // 设置是否优先返回GPS定位结果
            locationOption!!.isGpsFirst = true
            // 设置是否开启缓存
            locationOption!!.isLocationCacheEnable = true
            // 设置是否单次定位
            locationOption!!.isOnceLocation = false
            //设置是否等待设备wifi刷新
            locationOption!!.isOnceLocationLatest = false
            //设置是否使用传感器
            locationOption!!.isSensorEnable = false
            // 设置发包频率
            if (!TextUtils.isEmpty("3000")) {
                // Together with the settings above, this turns on GPS priority and makes the
                // interval 3000 ms instead of the default 2000 ms.
                try {
                    //设置发包频率
                    locationOption!!.interval = java.lang.Long.valueOf("3000")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            //设置定位超时时间
            try {
                // HTTP timeout drops from the default 30000 ms to 3000 ms.
                if (!TextUtils.isEmpty("3000")) {
                    //设置定位超时时间
                    locationOption!!.httpTimeOut = java.lang.Long.valueOf("3000")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }


        }


        /**
         * 开始定位
         */
        fun startLocation() {
            //重新设置定位参数
            resetOption()
            // 设置定位参数
            locationClient!!.setLocationOption(locationOption)
            // 启动定位
            locationClient!!.startLocation()
        }

        /**
         * 单次定位
         */
        fun startOnceLocation(allLocationInfoListener: AllLocationInfoListener? = null) {
            // Needs a constructed instance first, because locationClient is dereferenced with !!
            // below.
            LogUtil.i("startOnceLocation", "startOnceLocation3")
            // Replaces any earlier listener. Calling with no argument clears it.
            this.allLocationInfoListener = allLocationInfoListener
            // A fresh object, so the shared locationOption keeps its continuous settings. Any
            // field not set here keeps the constructor default.
            val option = AMapLocationClientOption()
            option.isNeedAddress = true //单次定位返回详细地址信息
            option.isOnceLocation = true
            option.isMockEnable = false
            // The client keeps this single-shot option until startLocation or initLocation sets
            // another.
            locationClient!!.setLocationOption(option)
            locationClient!!.startLocation()
        }

        /**
         * 停止定位
         */
        fun stopLocation() {
            // 停止定位
            locationClient!!.stopLocation()
        }

        /**
         * 销毁定位
         */
        fun destroyLocation() {
            // Has no effect when no client exists, so repeated calls do nothing more.
            if (null != locationClient) {
                locationClient!!.stopLocation()
                locationClient!!.onDestroy()
                // After this, startLocation, startOnceLocation and stopLocation throw
                // NullPointerException until a new LocationUtil is constructed.
                locationClient = null
                locationOption = null
            }
        }

    }

    /**
     * Every construction rebuilds the shared client and discards the one made by earlier
     * instances.
     */
    init {
        initLocation()
    }

}
