/*
 * Holds a shared engine version and reports whether it starts with "Unity.".
 */
package app.bridge

object PlatformInfo {
    @Volatile
    @JvmStatic
    var engineVersion: String? = null

    @JvmStatic
    val isUnityEngine: Boolean
        get() = engineVersion?.startsWith("Unity.") == true
}
