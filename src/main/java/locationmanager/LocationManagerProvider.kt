/*
 * Implements the location provider contract over the platform LocationManager. setup stores the
 * system service and the logger. start hands over a cached fix and then registers for updates, and
 * platform callbacks are relayed to the stored listener until stop unregisters. setup must run
 * before start, because the logger is lateinit.
 */
package locationmanager

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.logging.Logger
import locationconfig.LocationParams
import locationlistener.LocationListener
import locationprovider.LocationProvider

/**
 * Location updates from the platform LocationManager, from the first enabled provider.
 */
@SuppressLint("MissingPermission")
open class LocationManagerProvider : LocationProvider, android.location.LocationListener {
    private var locationManager: LocationManager? = null
    private var listener: LocationListener? = null
    private lateinit var logger: Logger

    override fun setup(context: Context, logger: Logger) {
        this.logger = logger
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun start(listener: LocationListener, params: LocationParams, showRationale: Boolean) {
        this.listener = listener
        // Without setup, or with no enabled provider, start keeps the listener but requests
        // nothing, so no fix arrives.
        val manager = locationManager ?: return
        val provider = manager.getProviders(true).firstOrNull() ?: return
        logger.debug("Requesting updates from $provider")
        // A known cached fix is delivered at once, before the first live update.
        lastLocation()?.let { listener.onLocation(it) }
        // Updates arrive on the main looper, spaced by the interval in ms and the smallest
        // distance; DEFAULT asks every 5000 ms with no distance limit.
        manager.requestLocationUpdates(provider, params.interval, params.distance, this, Looper.getMainLooper())
    }

    override fun lastLocation(): Location? {
        val manager = locationManager ?: return null
        // Takes the first non-null cached fix across the enabled providers, in the order the
        // manager lists them.
        return manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
    }

    override fun stop() {
        locationManager?.removeUpdates(this)
        listener = null
    }

    override fun onLocationChanged(location: Location) {
        listener?.onLocation(location)
    }
}
