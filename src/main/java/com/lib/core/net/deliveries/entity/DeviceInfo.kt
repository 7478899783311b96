package com.lib.core.net.deliveries.entity

import android.os.Build

/**
 * 设备信息
 */
data class DeviceInfo(val system_version: String = Build.VERSION.RELEASE,
                      val  model : String = Build.MODEL,
                      val identifier : String = "android_id",
                      val os_name : String  = "Android") {
    


    



}
