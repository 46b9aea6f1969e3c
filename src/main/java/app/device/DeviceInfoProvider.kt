package app.device

import android.content.Context
import android.os.Build

/**
 * Gives the device's name (maker and model, from Build) to a callback, for the Device-Model header.
 */
class DeviceInfoProvider private constructor() {

    class DeviceInfo(val name: String)

    fun getDeviceInfo(callback: (DeviceInfo?, Exception?) -> Unit) {
        callback(DeviceInfo("${Build.MANUFACTURER} ${Build.MODEL}".trim()), null)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = DeviceInfoProvider()
    }
}
