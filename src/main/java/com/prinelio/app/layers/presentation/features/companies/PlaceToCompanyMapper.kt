/*
 * Rx map function that turns a fetched Places result into a Company from the place id, display
 * name, formatted address and coordinates. If any of these is null it throws, and inside an Rx map
 * that becomes an error signal.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.prinelio.app.models.database_entities.Company
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import io.reactivex.functions.Function

object PlaceToCompanyMapper : Function<FetchPlaceResponse, Company> {
    override fun apply(response: FetchPlaceResponse) = response.place.let { place ->
        Company(
            googlePlaceId = place.id!!,
            name = place.displayName!!,
            address = place.formattedAddress!!,
            latitude = place.location!!.latitude,
            longitude = place.location!!.longitude
        )
    }
}
