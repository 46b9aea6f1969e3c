/*
 * Shows a Google map for choosing a location, kept in step with the activity-scoped
 * LocationViewModel and a fragment-scoped MapViewModel that loads zone data. When the map is
 * ready, it either centres on the location passed in the arguments or turns on device location.
 * Camera idle events write the map centre back to the view model, and later myLatLng results
 * redraw the marker. A denied permission makes the camera fit the loaded zone polygon, or a
 * default point if there is none. Layout changes of the activity's container keep the map padding
 * and pin padding equal to that container's height.
 */
package app.map

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util2.GoogleLocationProvider
import app.util2.LocationHelper
import app.util2.MapsHelper
import app.util2.PermissionHelper
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.MapBinding
import com.prinelio.app.layers.presentation.features.locationv2.LocationState
import com.prinelio.app.layers.presentation.features.locationv2.LocationViewModel
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class MapFragment : HiltBaseFragment<MapBinding>(), MavericksView, OnMapReadyCallback,
    LocationHelper.LocationCallback {

    /**
     * Stays null until onMapReady runs, so every earlier map call here goes through a safe call
     * and does nothing.
     */
    var map: GoogleMap? = null
        private set
    private val defaultLatLng: LatLng by lazy { LatLng(30.04655701260687, 31.23563283114284) }
    private val defaultZoom: Float by lazy { 15f }

    private val locationViewModel: LocationViewModel by activityViewModel()

    /**
     * Read once from the arguments set by newInstance; it is null when the fragment was built
     * without a location.
     */
    private val myLatLng: LatLng? by lazy {
        arguments?.getParcelable<MapArgs>("MyLatLng")?.latLng
    }

    private val mapViewModel: MapViewModel by fragmentViewModel()

    val locationRequester: LocationHelper by lazy { LocationHelper() }

    /**
     * Kept so onDestroyView can detach the same listener instance it added to the activity's
     * container.
     */
    private var containerLayoutListener: View.OnLayoutChangeListener? = null

    companion object {
        /**
         * The arguments bundle is only created when a location is given, so myLatLng is null for a
         * bare instance.
         */
        fun newInstance(myLatLng: LatLng? = null): MapFragment {
            return MapFragment().apply {
                if (myLatLng != null)
                    arguments = Bundle().apply { putParcelable("MyLatLng", MapArgs(myLatLng)) }
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MapBinding =
        MapBinding::inflate

    /**
     * navigateToCurrentLocation acts as a one-shot flag: it is reset to false right after use, so
     * the next invalidate does not enable location again.
     */
    override fun invalidate() {
        withState(locationViewModel) {
            if (it.navigateToCurrentLocation) {
                map?.let { it1 -> enableMyLocation(it1) }
                locationViewModel.setNavigateToCurrentLocation(false)
            }
        }
    }

    /**
     * A null location does not update the view model; the marker is still drawn, using 0.0 for any
     * missing coordinate.
     */
    override fun onLocationReceived(lastLocation: Location?) {

        lastLocation?.run {
            locationViewModel.setDetectLocationLatLng(LatLng(latitude, longitude))
        }

        MapsHelper.showLocationMarker(
            map,
            lastLocation?.latitude ?: 0.0,
            lastLocation?.longitude ?: 0.0,
            null,
            zoom = defaultZoom
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both subscriptions are set up in onCreate, so they are registered once per fragment
        // instance and not again for each new view.
        subToZoneUUID()
        subToLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the location-settings request are handled; OK enables location and any
        // other result falls back to the zone bounds.
        if (requestCode == GoogleLocationProvider.REQUEST_CODE_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                map?.let { enableMyLocation(it) }
            } else {
                moveToZoneBounds()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Request code 4 is the location permission request; every other code goes to the default
        // handling.
        if (requestCode == 4) {
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                locationViewModel.setLocationPermissionEnabled(true)
                map?.let { enableMyLocation(it) }
            } else {
                moveToZoneBounds()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // The activity must contain a FrameLayout with id container, or the non-null assertion
        // throws.
        val container = requireActivity().findViewById<FrameLayout>(R.id.container)!!
        val listener = View.OnLayoutChangeListener { view1, _, _, _, _, _, _, _, _ ->
            adjustMapPin(view1)
        }
        containerLayoutListener = listener
        container.addOnLayoutChangeListener(listener)
    }

    override fun onDestroyView() {
        // Uses activity? here because the fragment may already be detached, and removes the
        // listener before super tears down the view.
        activity?.findViewById<FrameLayout>(R.id.container)
            ?.removeOnLayoutChangeListener(containerLayoutListener)
        containerLayoutListener = null
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        setupMap(googleMap)
    }

    private fun setupMap(googleMap: GoogleMap) {
        this.map = googleMap
        // A location passed in the arguments takes priority, and device location is not enabled in
        // that case.
        if (myLatLng == null)
            enableMyLocation(googleMap)
        else
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng!!, defaultZoom))
        googleMap.setOnCameraIdleListener {
            val cameraPosition = googleMap.cameraPosition
            locationViewModel.setMyLatLngCoordinates(cameraPosition.target.latitude,
                cameraPosition.target.longitude)
        }
        googleMap.setOnCameraMoveStartedListener {
            // The Maps SDK reports 1 as REASON_GESTURE, so only camera moves made by the user
            // enable confirmation and hide the other-areas button.
            if (it == 1) {
                locationViewModel.setConfirmLocationButtonEnabled(true)
                locationViewModel.setDiscoverOtherAreasButtonVisible(false)
            }
        }

        // Sets the first bottom padding from the container's current height. After that,
        // adjustMapPin updates it on each layout change.
        googleMap.setPadding(0, 0, 0,
            requireActivity().findViewById<FrameLayout>(R.id.container)!!.height
        )
    }

    private fun enableMyLocation(googleMap: GoogleMap) {
        // The helper receives this fragment, so permission results come back to
        // onRequestPermissionsResult.
        if (PermissionHelper.getInstance().checkLocationPermission(this, activity)) {

            locationViewModel.setConfirmLocationButtonEnabled(true)

            googleMap.isMyLocationEnabled = true
            googleMap.uiSettings.isMyLocationButtonEnabled = false
            // Results come back through onLocationReceived, because this fragment is also passed
            // as the callback.
            locationRequester.startLocationUpdatesFromFragment(this, this, true)
        }
    }

    private fun subToLocation() {
        // Keeps the current camera zoom when the map exists and uses defaultZoom only before the
        // map is ready.
        locationViewModel.onAsync(LocationState::myLatLng) {
            MapsHelper.showLocationMarker(
                map,
                it.latitude,
                it.longitude,
                null,
                zoom = map?.cameraPosition?.zoom ?: defaultZoom
            )
        }
    }

    private fun subToZoneUUID() {
        // UniqueOnly with a fixed id keeps this a single subscription, and a null zoneUUID loads
        // nothing.
        locationViewModel.onEach(LocationState::zoneUUID, UniqueOnly("ZONE_SUBSCRIPTION_ID")) {
            it?.let { mapViewModel.loadZoneAddress(it) }
        }
    }

    /**
     * Raises the pin by the container height plus a spacing so it stays over the visible map
     * centre, which the map padding moves by the same height.
     */
    private fun adjustMapPin(view1: View) {
        val imgPin = binding.imgMapPin
        imgPin.setPadding(
            imgPin.paddingLeft,
            imgPin.paddingTop,
            imgPin.paddingRight,
            view1.height + resources.getDimensionPixelOffset(R.dimen.spacing_2_5x)
        )
        map?.setPadding(0, 0, 0, view1.height)
    }

    /**
     * The camera only fits the zone when the polygon has loaded successfully; in every other case
     * it falls back to defaultLatLng.
     */
    private fun moveToZoneBounds() = withState(mapViewModel) {
        if (it.polygon is Success){
            locationViewModel.setLocationPermissionEnabled(false)
            val polygon = it.polygon()!!
            val points = MapsHelper.parsePolygon(polygon)
            val width = resources.displayMetrics.widthPixels
            val height = resources.displayMetrics.heightPixels

            // The bounds grow to include every parsed polygon point and are then fitted to the
            // full screen size, with a spacing margin.
            val builder = LatLngBounds.builder()
            for (point in points) {
                builder.include(point)
            }

            locationViewModel.setConfirmLocationButtonEnabled(false)
            locationViewModel.setDiscoverOtherAreasButtonVisible(false)
            map?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(builder.build(),
                        width,
                        height,
                        resources.getDimensionPixelSize(R.dimen.spacing_2_5x))
            )
        }else {
            // Both branches disable confirmation and hide the other-areas button, so the user must
            // move the map before confirming.
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, defaultZoom))
            locationViewModel.setConfirmLocationButtonEnabled(false)
            locationViewModel.setDiscoverOtherAreasButtonVisible(false)
        }
    }

}
