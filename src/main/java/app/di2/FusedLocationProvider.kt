package app.di2

import android.content.Intent
import androidx.fragment.app.Fragment
import locationmanager.LocationManagerProvider

/**
 * Fused location updates. Play Services' fused location client is not served to this build, so the
 * updates come from the platform LocationManager and no location settings dialog is shown.
 */
class FusedLocationProvider(
    private val fragment: Fragment?,
    private val callbacks: ConnectionCallbacks
) : LocationManagerProvider() {
    private var checkSettings = false
    private var alwaysShow = false

    constructor(callbacks: ConnectionCallbacks) : this(null, callbacks)

    fun setCheckSettings(checkSettings: Boolean) {
        this.checkSettings = checkSettings
    }

    fun setAlwaysShow(alwaysShow: Boolean) {
        this.alwaysShow = alwaysShow
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
