/*
 * Callback that reports whether location settings succeeded and whether settings should be checked
 * at all.
 */
package app.util2

interface LocationSettingsCallback {
    fun onLocationSettingsResult(success: Boolean)
    fun shouldCheckSettings(): Boolean
}
