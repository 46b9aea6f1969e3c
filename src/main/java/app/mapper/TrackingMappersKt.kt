/*
 * Converts tracking data in both directions. A round trip keeps uuid, index, recommended and
 * adapterIndex, while the header exists only on the domain side.
 */
package app.mapper

import app.tracking.TrackingDomain
import com.prinelio.datasource.remote.model.others.Tracking

/**
 * header is always the fixed "X-Tracking"; toTracking drops it.
 */
fun Tracking.toTrackingInfo() =
    TrackingDomain(
        uuid = uuid,
        index = index,
        recommended = recommended,
        adapterIndex = adapterIndex,
        header = "X-Tracking"
    )

fun TrackingDomain.toTracking() =
    Tracking(
        uuid = uuid,
        index = index,
        recommended = recommended,
        adapterIndex = adapterIndex
    )
