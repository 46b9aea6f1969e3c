/*
 * Callback contract for connection events: connected, suspended with a cause code, and a
 * Parcelable result.
 */
package app.di2

import android.os.Bundle
import android.os.Parcelable

interface ConnectionCallbacks {
    fun onResult(result: Parcelable)
    fun onConnected(bundle: Bundle?)
    fun onConnectionSuspended(cause: Int)
}
