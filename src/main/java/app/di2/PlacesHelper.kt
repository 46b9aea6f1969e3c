/*
 * Wraps the Places SDK client to fetch autocomplete predictions, look up a prediction's
 * coordinates and attach selection listeners to an autocomplete fragment. initialize must run
 * first, since it creates the placesClient that findPredictions and fetchPlaceDetails share.
 * Predictions come back synchronously, while lookups and selections report through caller
 * callbacks. Private adapters wrap those callbacks and copy place.location into a LatLng.
 */
package app.di2

import android.content.Context
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.gms.tasks.Tasks
import logging.Logger
import java.util.concurrent.TimeUnit

class PlacesHelper {

    /**
     * Set only by initialize; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var placesClient: PlacesClient

    /**
     * Returns the predictions for query, or an empty list when the lookup fails, times out or the
     * wait throws; it never returns null.
     */
    fun findPredictions(query: CharSequence): ArrayList<AutocompletePrediction> {
        // Each call starts a fresh session token, and the type filter is sent by its lowercased
        // name, so ESTABLISHMENT is sent as establishment.
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query.toString())
            .setCountries(PlacesConfig.countries)
            .setSessionToken(AutocompleteSessionToken.newInstance())
            .setTypesFilter(listOf(PlacesConfig.typeFilter.name.lowercase()))
            .build()
        val task = placesClient.findAutocompletePredictions(request)

        // Blocks the calling thread until the predictions arrive or the wait times out
        try {
            Tasks.await(
                task, 60L, TimeUnit.SECONDS
            )
        } catch (exception: Exception) {
            // Timeouts, task failures and a call from the main thread, which Tasks.await rejects,
            // are only logged here; the result read below decides what is returned.
            Logger.e(exception)
        }

        // An unfinished task throws IllegalStateException from task.result and a failed one throws
        // RuntimeExecutionException; both are RuntimeExceptions, so either case yields an empty
        // list.
        val predictions: ArrayList<AutocompletePrediction> = try {
            ArrayList(
                (task.result as FindAutocompletePredictionsResponse)
                    .autocompletePredictions
            )
        } catch (ex: RuntimeException) {
            Logger.e(ex)
            ArrayList()
        }

        return predictions
    }

    /**
     * Reports (latLng, null) on selection or (null, status) on error; with a null fragment nothing
     * is registered and the callback never runs.
     */
    fun setPlaceSelectionListener(
        fragment: AutocompleteSupportFragment?,
        myPlaceCallback: (LatLng?, Status?) -> Unit
    ) {
        fragment?.let {
            it.setOnPlaceSelectedListener(
                PlaceLocationListener(myPlaceCallback)
            )
        }
    }

    /**
     * Looks up the place behind prediction and reports its coordinates, id and display name. A
     * null prediction or placeId sends no request, and a failed fetch is only logged, so in those
     * cases the callback never runs.
     */
    fun fetchPlaceDetails(
        prediction: AutocompletePrediction?,
        myPlaceCallback: (LatLng?, String?, String?) -> Unit
    ) {

        val placeId: String? = prediction?.placeId
        // LOCATION must stay here because FetchPlaceCallback dereferences place.location with !!.
        val placeFields: List<Place.Field> = listOf(
            Place.Field.ID,
            Place.Field.DISPLAY_NAME,
            Place.Field.FORMATTED_ADDRESS,
            Place.Field.LOCATION
        )

        val request: FetchPlaceRequest? = placeId?.let {
            FetchPlaceRequest.builder(it, placeFields)
                .build()
        }

        request?.let {
            placesClient.fetchPlace(it)
                .addOnSuccessListener(FetchPlaceCallback(myPlaceCallback))
                .addOnFailureListener { exception ->
                    Logger.e(exception)
                }
        }
    }

    /**
     * Like setPlaceSelectionListener but also passes the place id and display name; errors arrive
     * as (null, status, null, null).
     */
    fun setPlaceDetailsListener(
        fragment: AutocompleteSupportFragment?,
        myPlaceCallback: (LatLng?, Status?, String?, String?) -> Unit
    ) {
        fragment?.let {
            it.setOnPlaceSelectedListener(
                PlaceDetailsListener(myPlaceCallback)
            )
        }
    }

    /**
     * Places must be initialized before createClient is called, so these two steps must keep this
     * order.
     */
    fun initialize(context: Context, apiKey: String, fragment: AutocompleteSupportFragment?) {
        Places.initializeWithNewPlacesApiEnabled(context, apiKey)
        placesClient = Places.createClient(context)
    }

    fun applyTypeFilter(fragment: AutocompleteSupportFragment?, filter: TypeFilter) {
        fragment?.setTypeFilter(filter)
    }

    /**
     * LOCATION must stay in this list because the selection listeners dereference place.location with
     * !!.
     */
    fun applyDefaultFilters(fragment: AutocompleteSupportFragment?) {
        // Uses the same countries as findPredictions, so the fragment and the prediction requests
        // are restricted alike.
        fragment?.setCountries(PlacesConfig.countries)
        fragment?.setPlaceFields(
            listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION)
        )
    }

    private class PlaceLocationListener(
        private val callback: (LatLng?, Status?) -> Unit
    ) : PlaceSelectionListener {
        override fun onError(status: Status) = callback(null, status)

        override fun onPlaceSelected(place: Place) {
            // Requires LOCATION among the requested fields; !! throws when it is absent.
            val latLng: LatLng? = place.location!!.run { LatLng(latitude, longitude) }

            callback(latLng, null)
        }
    }

    private class PlaceDetailsListener(
        private val callback: (LatLng?, Status?, String?, String?) -> Unit
    ) : PlaceSelectionListener {
        override fun onError(status: Status) = callback(null, status, null, null)

        override fun onPlaceSelected(place: Place) {
            val latLng: LatLng? = place.location!!.run { LatLng(latitude, longitude) }
            callback(latLng, null, place.id, place.displayName)
        }
    }

    /**
     * Adapts a fetchPlace success to the three-argument callback; invoke only delegates to
     * handleResponse.
     */
    private class FetchPlaceCallback(
        private val callback: (LatLng?, String?, String?) -> Unit
    ) : (FetchPlaceResponse) -> Unit {
        override fun invoke(p1: FetchPlaceResponse) = handleResponse(p1)

        fun handleResponse(response: FetchPlaceResponse) {
            val place: Place = response.place
            val latLng: LatLng? = place.location!!.run { LatLng(latitude, longitude) }
            callback(latLng, place.id, place.displayName)
        }
    }

}
