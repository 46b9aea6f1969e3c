/*
 * Manages one lazily created GoogleLocationProvider and routes its locations to a
 * LocationCallback. Each start method records the callback and settings flag, makes sure a
 * provider exists and is set up, then starts updates whose results go to that callback. The helper
 * also acts as the provider's settings callback and reports a failed settings check as a null
 * location. stopLocationUpdates stops and discards the provider, so the next start builds a new
 * one with the options given then. Static helpers read the last known location from the platform
 * service and report whether GPS and network location are both on.
 */
package app.util2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.logging.LoggerFactory
import com.prinelio.app.prinelioApplication
import locationconfig.LocationParams
import locationprovider.LocationProvider
import java.util.HashMap

class LocationHelper : LocationSettingsCallback {

    /**
     * Null until one of the ensure methods creates it, and null again after stopLocationUpdates.
     */
    private var provider: LocationProvider? = null
    private var checkSettings = false
    private var callback: LocationCallback? = null

    companion object {
        @JvmStatic
        fun getLastLocation(enabledProvidersOnly: Boolean, context: Context): Location? {
            // Without fine location permission the method returns null and queries no providers.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val providers = lm.getProviders(enabledProvidersOnly)
                val it: Iterator<String> = providers.iterator()
                while (it.hasNext()) {
                    val provider = it.next()
                    val l = lm?.getLastKnownLocation(provider) ?: continue
                    // The first provider with a known location wins
                    return l
                }
                return null
            }
            return null
        }

        fun isLocationEnabled(mContext: Context): Boolean {
            val lm = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // True only when both providers are enabled; if either one is off, the result is
            // false.
            return isGps && isNetworkProvider
        }
    }

    interface LocationCallback {
        fun onLocationReceived(location: Location?)
    }

    /**
     * Creates a provider with the settings check and always-show dialog on, but only when
     * permission is granted. An existing provider is kept whatever its options were.
     */
    private fun ensureProviderWithFragment(
        context: Context,
        fragment: Fragment,
    ): Boolean {
        if (PermissionHelper.getInstance().hasLocationPermission(context) && provider == null) {
            provider =
                GoogleLocationProvider(fragment, fragment.requireContext(), true, true, this)
        }
        return startProvider(context)
    }

    private fun ensureProviderWithOptions(
        context: Context,
        checkLocationSettings: Boolean,
        alwaysShow: Boolean
    ): Boolean {
        // A new provider is created only when location permission is granted and none exists yet.
        // An existing provider is reused and set up again.
        if (PermissionHelper.getInstance().hasLocationPermission(context) && provider == null) {
            provider = GoogleLocationProvider(context, checkLocationSettings, alwaysShow, this)
        }
        return startProvider(context)
    }

    /**
     * Unlike the other two ensure methods, this one creates the provider without a permission
     * check.
     */
    private fun ensureDefaultProvider(context: Context): Boolean {
        if (provider == null) {
            provider = GoogleLocationProvider(context, true, true, this)
        }
        return startProvider(context)
    }

    /**
     * Sets up whatever provider exists with a new logger on every call. It returns false only when
     * there is no provider, which stops the caller from starting updates.
     */
    private fun startProvider(context: Context): Boolean {
        val currentProvider = provider
        if (currentProvider != null) {
            currentProvider.setup(context, LoggerFactory.create(false))
            return true
        }
        return false
    }

    private fun requestLocationUpdates() {
        // Requires callback to be set, which each start method does before calling here; every
        // location goes straight to that callback.
        provider!!.start({ location ->
            deliverLocation(this, location)
        }, LocationParams.DEFAULT, true)
    }

    private fun deliverLocation(helper: LocationHelper, location: Location?) {
        helper.callback!!.onLocationReceived(location)
    }

    override fun onLocationSettingsResult(success: Boolean) {
        // Only a failed settings check is reported, as a null location; a success waits for actual
        // updates.
        if (!success) {
            callback!!.onLocationReceived(null)
        }
    }

    /**
     * Returns the flag from the latest start call; getCurrentLocation leaves it unchanged.
     */
    override fun shouldCheckSettings(): Boolean {
        return checkSettings
    }

    // Sets up the provider if needed and returns its last known location
    fun getCurrentLocation(context: Context, fragment: Fragment): Location? {
        // Starts no updates, so the result is whatever location the provider already holds, or
        // null when no provider could be made.
        if (ensureProviderWithFragment(context, fragment))
            return provider?.lastLocation()
        return null
    }

    // start location updates with options
    fun startLocationUpdates(
        context: Context, callback: LocationCallback,
        checkSettings: Boolean
    ) {
        this.checkSettings = checkSettings
        this.callback = callback

        // The same flag drives both the settings check and the always-show option.
        if (ensureProviderWithOptions(context, checkSettings, checkSettings)) {
            requestLocationUpdates()
        }
    }

    fun startLocationUpdatesFromFragment(
        fragment: Fragment, callback: LocationCallback,
        checkSettings: Boolean
    ) {
        this.callback = callback
        this.checkSettings = checkSettings

        val context = fragment.requireContext()
        if (ensureProviderWithFragment(context, fragment)) {
            requestLocationUpdates()
        }
    }

    // start location updates without options
    fun startBasicLocationUpdates(
        context: Context, callback: LocationCallback,
        checkSettings: Boolean
    ) {
        this.checkSettings = checkSettings
        this.callback = callback

        if (ensureDefaultProvider(context)) {
            requestLocationUpdates()
        }
    }

    fun sendUserLocationToAnalytics(location: Location) {
        val user = HashMap<String, String>()

        user["User Longitude"] = location.longitude.toString()
        user["User Latitude"] = location.latitude.toString()

        // Longitude and latitude go as strings under two fixed keys to the application's analytics
        // replaceAll.
        prinelioApplication.instance.prineLioAnalytics.replaceAll(user)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (provider as? GoogleLocationProvider)?.onActivityResult(requestCode, resultCode, data)
    }

    // Stop getting location update
    fun stopLocationUpdates() {
        // Dropping the provider makes the next start create a fresh one with that call's options.
        if (provider != null) {
            provider!!.stop()
            provider = null
        }
    }
}
