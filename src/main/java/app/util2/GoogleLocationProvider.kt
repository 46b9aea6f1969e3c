/*
 * Wraps one of two location backends behind a single provider: the fused provider when Play
 * services are available, otherwise a LocationManager-based one. It passes itself to the backend
 * as the listener, so each location is stored in a shared companion cache before it reaches the
 * caller's listener. A suspended connection or a connection result swaps in the LocationManager
 * backend. The new backend is set up with the context and logger from setup, then restarted with
 * the saved listener and params if start has run without a later stop. setup must therefore run
 * before any fallback, and start must run before locations arrive.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.di2.ConnectionCallbacks
import app.di2.FusedLocationProvider
import app.di2.PlayServicesChecker
import app.logging.Logger
import locationlistener.LocationListener
import locationprovider.LocationProvider
import locationconfig.LocationParams
import locationmanager.LocationManagerProvider

class GoogleLocationProvider : LocationProvider, ConnectionCallbacks, LocationListener {
    private var provider: LocationProvider
    private lateinit var listener: LocationListener
    private lateinit var params: LocationParams
    private var isRunning: Boolean = false
    private var alwaysShowDialog: Boolean = false
    private var settingsCallback: LocationSettingsCallback
    private lateinit var logger: Logger
    private lateinit var context: Context

    companion object {
        private val TAG = "GMS"
        /**
         * Shared by every instance and overwritten with each received location.
         */
        private var cachedLocation: Location? = null
        const val REQUEST_CODE_SETTINGS = 10001
        const val REQUEST_CODE_PERMISSION = 20001

        fun getTag(): String {
            return TAG
        }
    }

    constructor(
        fragment: Fragment,
        context: Context,
        checkSettings: Boolean,
        alwaysShowDialog: Boolean,
        settingsCallback: LocationSettingsCallback
    ) {
        this.settingsCallback = settingsCallback
        // Availability is checked once here; any later switch happens only through the fallback.
        provider = if (PlayServicesChecker.isPlayServicesAvailable(context)) {
            FusedLocationProvider(fragment, this).apply {
                setCheckSettings(checkSettings)
                setAlwaysShow(alwaysShowDialog)
            }
        } else {
            LocationManagerProvider()
        }
    }

    constructor(
        context: Context,
        checkSettings: Boolean,
        alwaysShowDialog: Boolean,
        settingsCallback: LocationSettingsCallback
    ) {
        this.settingsCallback = settingsCallback
        provider = if (PlayServicesChecker.isPlayServicesAvailable(context)) {
            FusedLocationProvider(this).apply {
                setCheckSettings(checkSettings)
                setAlwaysShow(alwaysShowDialog)
            }
        } else {
            LocationManagerProvider()
        }
    }

    override fun onConnected(bundle: Bundle?) {
        // Nothing to do
    }

    override fun onConnectionSuspended(i: Int) {
        fallbackToLocationManager()
    }

    override fun onResult(connectionResult: Parcelable) {
        fallbackToLocationManager()
    }

    /**
     * Relies on logger and context from setup, and on listener and params from start when updates
     * are running.
     */
    private fun fallbackToLocationManager() {
        logger.debug("FusedLocationProvider not working, falling back and using LocationManager")
        provider = LocationManagerProvider()
        provider.setup(context, logger)

        if (isRunning) {
            provider.start(listener, params, alwaysShowDialog)
        }
    }

    override fun setup(context: Context, logger: Logger) {
        this.logger = logger
        this.context = context
        logger.debug("Currently selected provider = ${provider.javaClass.simpleName}")
        provider.setup(context, logger)
    }

    override fun start(listener: LocationListener, params: LocationParams, showRationale: Boolean) {
        isRunning = true
        this.listener = listener
        this.params = params
        this.alwaysShowDialog = showRationale
        // Passes this wrapper rather than the caller's listener, so onLocation can cache each
        // location before forwarding it.
        provider.start(this, params, showRationale)
    }

    override fun lastLocation(): Location? {
        return provider.lastLocation()
    }

    override fun onLocation(location: Location) {
        cachedLocation = location
        listener.onLocation(location)
    }

    override fun stop() {
        provider.stop()
        // Cleared so that a later fallback does not restart updates.
        isRunning = false
    }

    /**
     * Only the fused backend handles activity results; after a fallback they are ignored.
     */
    fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        (provider as? FusedLocationProvider)?.run {
            this.onActivityResult(requestCode, resultCode, data)
        }
    }
}
