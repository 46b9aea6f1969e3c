/*
 * Carries a coordinate, its resolved location or an error from a locate attempt.
 */
package com.prinelio.app.models

import com.google.android.gms.maps.model.LatLng

data class LocateMeResponseWrapper(
    val myLatLng: LatLng? = null,
    val location: LocateMeResponse? = null,
    val throwable: Throwable? = null
) {
    /**
     * Judged by location alone, not by throwable.
     */
    val isGetLocationSuccess get() = location != null
}
