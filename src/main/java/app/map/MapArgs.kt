/*
 * Parcelable argument carrying one map coordinate; @Parcelize generates the parcel code.
 */
package app.map

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapArgs(val latLng: LatLng) : Parcelable
