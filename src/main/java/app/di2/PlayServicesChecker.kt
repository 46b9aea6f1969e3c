/*
 * Reports whether Google Play services is usable, treating only a result code of zero as
 * available.
 */
package app.di2

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

object PlayServicesChecker {
    fun isPlayServicesAvailable(context: Context): Boolean =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
}
