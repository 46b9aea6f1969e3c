/*
 * Reports an emulator only when BRAND, DEVICE and PRODUCT are each null or start with "unknown";
 * any other value returns false.
 */
package app.device

import android.os.Build

fun isEmulator(): Boolean {

    val brand: String? = Build.BRAND
    if (brand != null && !brand.startsWith("unknown")) {
        return false
    }
    val device: String? = Build.DEVICE
    if (device != null && !device.startsWith("unknown")) {
        return false
    }
    val product: String? = Build.PRODUCT
    if (product != null && !product.startsWith("unknown")) {
        return false
    }
    return true
}
