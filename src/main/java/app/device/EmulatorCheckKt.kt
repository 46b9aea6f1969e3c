package app.device

import android.os.Build
import lw.l_2

/**
 * Returns false as soon as any of BRAND, DEVICE or PRODUCT is non-null and fails its check against
 * "unknown". Returns true only when all three are null or pass.
 */
fun isEmulator(): Boolean {

    val brand: String? = Build.BRAND
    if (brand != null && !l_2.F(brand, "unknown", false, 2, null)) {
        return false
    }
    val device: String? = Build.DEVICE
    if (device != null && !l_2.F(device, "unknown", false, 2, null)) {
        return false
    }
    val product: String? = Build.PRODUCT
    if (product != null && !l_2.F(product, "unknown", false, 2, null)) {
        return false
    }
    return true
}
