/*
 * Location source contract: setup comes first, then start streams fixes to a listener until stop;
 * lastLocation reads a cached fix.
 */
package locationprovider

import android.content.Context
import android.location.Location
import app.logging.Logger
import locationconfig.LocationParams
import locationlistener.LocationListener

interface LocationProvider {
    fun setup(context: Context, logger: Logger)
    fun start(listener: LocationListener, params: LocationParams, showRationale: Boolean)
    fun lastLocation(): Location?
    fun stop()
}
