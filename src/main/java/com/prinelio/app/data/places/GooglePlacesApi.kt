/*
 * The three Places lookups the app makes: places around the device, predictions for typed text,
 * and one place's details by id. Each is a Single that emits once or fails.
 */
package com.prinelio.app.data.places

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import io.reactivex.Single

interface GooglePlacesApi {
    fun findCurrentPlaces(): Single<List<PlaceLikelihood>>

    fun findAutocompletePredictions(query: String): Single<List<AutocompletePrediction>>

    fun fetchPlace(placeId: String): Single<FetchPlaceResponse>
}
