/*
 * Parcelable grouping of one AreaDomain with its list of DeliveryZoneDomain entries, defaulting to
 * an empty area and no zones.
 */
package app.menu.domain

import android.os.Parcelable
import app.domain2.AreaDomain
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAreaZonesDomain(
    val area: AreaDomain = AreaDomain(),
    val zones: List<DeliveryZoneDomain> = emptyList()
) : Parcelable
