/*
 * The Places client starts on first use with the maps key. Task results become Singles through one
 * helper, and prediction lookups run on the io scheduler. Nearby search and place fetch ask for
 * the same fields.
 */
package com.prinelio.app.data.places

import android.content.Context
import app.di2.PlacesHelper
import app.util2.LocationHelper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.SearchNearbyRequest
import com.prinelio.app.R
import com.prinelio.app.errors.CannotDetectLocationError
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Places through the Places SDK's client. The SDK no longer finds the place the device is at, so
 * the current places are the ones around the device's last known location.
 */
class GooglePlacesApiClient(private val context: Context) : GooglePlacesApi {
    /**
     * The client is started lazily, so building this class does not start it; the first lookup
     * that needs it does.
     */
    private val places: PlacesHelper by lazy {
        PlacesHelper().apply { initialize(context, context.getString(R.string.google_maps_key), null) }
    }

    override fun findCurrentPlaces(): Single<List<PlaceLikelihood>> = Single.defer {
        // Inside defer, the last location is read at each subscription, not when the method is
        // called. With no location, the Single fails with CannotDetectLocationError.
        val location = LocationHelper.getLastLocation(true, context)
            ?: return@defer Single.error<List<PlaceLikelihood>>(CannotDetectLocationError())
        // The search covers a circle of 100 metres around the last known position.
        val around = CircularBounds.newInstance(LatLng(location.latitude, location.longitude), NEARBY_RADIUS_METERS)
        single(places.placesClient.searchNearby(SearchNearbyRequest.newInstance(around, PLACE_FIELDS)))
            .map { response -> response.places.map(::PlaceLikelihood) }
    }

    // PlacesHelper waits for the predictions, so they are looked up off the main thread.
    override fun findAutocompletePredictions(query: String): Single<List<AutocompletePrediction>> =
        Single.fromCallable<List<AutocompletePrediction>> { places.findPredictions(query) }.subscribeOn(Schedulers.io())

    override fun fetchPlace(placeId: String): Single<FetchPlaceResponse> =
        Single.defer { single(places.placesClient.fetchPlace(FetchPlaceRequest.newInstance(placeId, PLACE_FIELDS))) }

    /**
     * A successful Task emits its result; a failed one passes its exception on as the Single's
     * error.
     */
    private fun <T : Any> single(task: Task<T>): Single<T> = Single.create { emitter ->
        task.addOnSuccessListener { emitter.onSuccess(it) }.addOnFailureListener { emitter.onError(it) }
    }

    private companion object {
        const val NEARBY_RADIUS_METERS = 100.0
        /**
         * Both nearby search and place fetch request this list, so their places carry an id, name,
         * address and coordinates.
         */
        val PLACE_FIELDS = listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION)
    }
}
