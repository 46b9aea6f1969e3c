package location.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable coordinate pair; both values default to 0.0 when omitted.
 */
@Parcelize
data class LocationDomain(
    val lat: Double = 0.0,
    val lon: Double = 0.0
) : Parcelable
