/*
 * Wraps one Baidu LocationClient behind a lazily created shared instance. init builds the client
 * once and applies a cached single-shot, high-accuracy option; listeners then attach to that
 * client, and start and stop drive it. Calls made before init do nothing, because every use of
 * client is null-guarded.
 */
package com.zenderex.thirds.baidulbs

import android.app.Application
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/**
 * <h1>定位工具类</h1>
 */

class LocationUtils {
    /**
     * Guards client creation, start and stop; listener registration and the option getter run
     * without taking it.
     */
    private val objLock = Any()
    private var client: LocationClient? = null
    private var mOption: LocationClientOption? = null


    /**
     * Later calls keep the first client and ignore the application passed in.
     */
    fun init(application: Application) {
        synchronized(objLock) {
            if (client == null) {
                client = LocationClient(application)
                client?.setLocOption(defaultLocationClientOption)
            }
        }
    }

    /**
     * Builds the option on first read and returns that same object afterwards, so changes made to
     * it are seen by later reads.
     */
    val defaultLocationClientOption: LocationClientOption
        get() {
            if (mOption == null) {
                mOption = LocationClientOption()
                mOption!!.locationMode = LocationClientOption.LocationMode.Hight_Accuracy//设置定位模式：高精度
                mOption!!.setCoorType("bd09ll")//设置返回的定位结果坐标系
                mOption!!.setScanSpan(0)//设置发起定位请求的间隔，0即仅定位一次
                mOption!!.setIsNeedAddress(true)//设置是否需要地址信息
                mOption!!.setIsNeedLocationDescribe(true)//设置是否需要地址描述
                mOption!!.setNeedDeviceDirect(false)//设置是否需要设备方向结果
                mOption!!.setLocationNotify(false)//设置是否当GPS有效时按照1S/1次频率输出GPS结果
                mOption!!.setIgnoreKillProcess(true)//设置是否在stop的时候杀死定位SDK的进程，true为不杀死
                mOption!!.setIsNeedLocationDescribe(true)//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
                mOption!!.setIsNeedLocationPoiList(true)//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
                mOption!!.SetIgnoreCacheException(false)//设置是否收集CRASH信息
                mOption!!.setOpenGps(true)//设置是否开启Gps定位
                mOption!!.setIsNeedAltitude(false)//设置定位时是否需要海拔信息
            }
            return mOption!!
        }

    /**
     * Returns true whenever the listener is non-null, even when no client exists yet and nothing
     * was registered.
     */
    fun registerListener(listener: BDAbstractLocationListener?): Boolean {
        var isSuccess = false
        if (listener != null) {
            client?.registerLocationListener(listener)
            isSuccess = true
        }
        return isSuccess
    }

    fun unregisterListener(listener: BDAbstractLocationListener?) {
        if (listener != null) {
            client?.unRegisterLocationListener(listener)
        }
    }

    fun start() {
        synchronized(objLock) {
            if (client != null) {
                client?.start()
            }
        }
    }

    fun stop() {
        synchronized(objLock) {
            if (client != null) {
                client?.stop()
            }
        }
    }

    companion object {
        private var mLocation: LocationUtils? = null

        /**
         * Created on first access under the companion's monitor, so concurrent callers receive the
         * same instance.
         */
        val instance: LocationUtils
            @Synchronized get() {
                if (mLocation == null) {
                    mLocation = LocationUtils()
                }
                return mLocation!!
            }
    }


}
