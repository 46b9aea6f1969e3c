/*
 * Shows an order's tracking map with pins for the delivery address, the restaurant branch and the
 * driver, above an Epoxy list with estimated-arrival and header rows. onViewCreated wires the
 * toolbar, builds the list controller and asks the child SupportMapFragment for the map. Only once
 * onMapReady stores the map and sets padding does it subscribe to order tracking and trip details,
 * because every emission refits the camera through the map. Each marker is created once and then
 * moved in place, and a trip update slides the driver pin with an animation. Glide loads round
 * photos that later replace the restaurant and driver pin icons.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.prinelio.app.R
import app.ui.binding.TrackingMapBinding
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.order.TripDetails
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.ui.widgets.PinMarkerRenderer
import app.ordertracking.estimatedArrival
import app.ordertracking.trackingHeader
import app.prefs.PhotoUrl
import app.util2.BottomSheetHelper
import com.bumptech.glide.Glide

class TrackingMapFragment : TrackingMapBaseFragment<TrackingMapBinding>(), MavericksView, OnMapReadyCallback {

    /**
     * Set only in onMapReady; the camera and marker code below needs it, so the subscriptions
     * start there and not in onViewCreated.
     */
    lateinit var map: GoogleMap

    lateinit var restaurantMarker: Marker

    private lateinit var userMarker: Marker

    lateinit var driverMarker: Marker

    /**
     * Holds the running driver animation so that a newer location update can cancel it before
     * starting its own.
     */
    private var markerAnimator: ValueAnimator? = null

    private val restaurantPhotoTarget: CustomTarget<Bitmap> by lazy { RestaurantPhotoTarget() }

    private val driverPhotoTarget: CustomTarget<Bitmap> by lazy { DriverPhotoTarget() }

    /**
     * Scoped to the host activity, so this fragment shares its state with any other screen of that
     * activity using the same view model.
     */
    private val orderTrackingViewModel: OrderTrackingViewModel by activityViewModel()

    private lateinit var trackingMapController: AsyncEpoxyController

    companion object {
        fun create(): TrackingMapFragment =
            TrackingMapFragment()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        configureMapPadding()
        subscribeOrderDetails()
        subscribeTipDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a queued asynchronous model build so that it does not run after the view and its
        // binding have gone.
        trackingMapController.cancelPendingModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarSupport.setClickActions(
            activity as AppCompatActivity,
            supportAction = { orderTrackingViewModel.openSupport() },
            onShareAction = { orderTrackingViewModel.shareOrder() },
            onReferralAction = {
                val context = requireContext()
                ReferralActivity.start(context = context, sourceScreen = "Order tracking")
            }
        )
        initTrackingRecyclerView()
        // The layout must hold a SupportMapFragment with id map, otherwise this cast throws.
        val supportMapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
    }

    private fun subscribeTipDetails() {
        orderTrackingViewModel.onAsync(OrderTrackingState::orderTripDetails) { tripDetails ->
            refitCameraToBounds()
            // addDriverMarker never moves an existing driver marker, so this animation is how the
            // driver pin follows later locations; it is skipped until the marker exists.
            if (::driverMarker.isInitialized) {
                animateMarker(driverMarker, LatLng(tripDetails.location.lat, tripDetails.location.lon))
            }
        }
    }

    private fun subscribeOrderDetails() {
        orderTrackingViewModel.onAsync(OrderTrackingState::orderTracking) {
            refitCameraToBounds()
        }
    }

    private fun refitCameraToBounds() {
        withState(orderTrackingViewModel) {
            val boundsBuilder = LatLngBounds.builder()
            // The user and restaurant pins are placed or moved here as a side effect, and their
            // positions are added to the bounds.
            if (it.orderTracking is Success) {
                // place the markers
                boundsBuilder.include(
                    placeUserMarker(it.orderTracking.invoke().order).position
                )
                boundsBuilder.include(
                    placeRestaurantMarker(it.orderTracking.invoke().order).position
                )
            }

            // The driver joins the bounds only when trip details have loaded and isPinStatus
            // accepts the current trip status.
            if (it.orderTripDetails is Success && orderTrackingViewModel.isPinStatus(it.orderStatusDetails()?.tripStatus)) {
                boundsBuilder.include(addDriverMarker(it.orderTripDetails.invoke()).position)
            }

            // move camera
            map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    boundsBuilder.build(),
                    resources.getDimensionPixelSize(R.dimen.spacing_3_5x)
                )
            )
        }
    }

    private fun placeUserMarker(orderDetails: OrderDetails): Marker {
        // A null latitude or longitude on the delivery address throws here through the non-null
        // assertions.
        val userLatLng = LatLng(
            orderDetails.data.orderDeliveryAddress.latitude!!,
            orderDetails.data.orderDeliveryAddress.longitude!!
        )
        // The first call creates the marker and later calls only move it, so repeated refits never
        // stack duplicate pins.
        if (!::userMarker.isInitialized) {
            userMarker = map.addMarker(
                MarkerOptions()
                    .position(userLatLng)
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_user_pin)
                    )
                    .title(getString(R.string.title_your_location))
            )!!
        } else {
            userMarker.position = userLatLng
        }
        return userMarker
    }

    private fun placeRestaurantMarker(orderDetails: OrderDetails): Marker {
        val restaurantLatLng = LatLng(
            orderDetails.ref.branchLocation.lat,
            orderDetails.ref.branchLocation.lon
        )
        if (!::restaurantMarker.isInitialized) {
            restaurantMarker = map.addMarker(
                MarkerOptions()
                    .position(restaurantLatLng)
                    .title(orderDetails.ref.restaurantName)
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_restaurant_pin)
                    )
            )!!
            // The logo is requested only when the marker is created; RestaurantPhotoTarget swaps
            // in the composed icon when the bitmap arrives, and until then the plain pin shows.
            loadCircleImage(
                PhotoUrl.buildWithDefaults(
                    orderDetails.ref.restaurantLogo,
                    PhotoUrl.PhotoVersion.Thumbnail
                ),
                restaurantPhotoTarget
            )
        } else {
            restaurantMarker.position = restaurantLatLng
        }
        return restaurantMarker
    }

    private fun addDriverMarker(tripDetails: TripDetails): Marker {
        val driverLatLng = LatLng(tripDetails.location.lat, tripDetails.location.lon)

        // There is no else branch: a marker that already exists keeps its position here and is
        // moved by animateMarker instead.
        if (!::driverMarker.isInitialized) {
            driverMarker = map.addMarker(
                MarkerOptions()
                    .position(driverLatLng)
                    .title(tripDetails.driverName)
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_driver_pin)
                    )
            )!!
            loadCircleImage(tripDetails.driverPhoto, driverPhotoTarget)
        }
        return driverMarker
    }

    private fun initTrackingRecyclerView() {
        // AsyncEpoxyController builds its models off the main thread; invalidate requests a
        // rebuild on every state change.
        trackingMapController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(orderTrackingViewModel) { state ->
                    val uiState = state.uiState
                    // The estimated arrival row shows for every tracked status; its model reads
                    // only the estimated delivery time.
                    if (state.orderTracking is Success && uiState is OrderTrackingUiState.Tracked) {
                        estimatedArrival {
                            id("ORDER_TRACKING_ESTIMATED_ARRIVAL")
                            orderState(uiState.data)
                        }
                    }

                    // The header needs both the tracking and the status details; before trip
                    // details load, the driver name is an empty string.
                    if (state.orderTracking is Success && state.orderStatusDetails is Success) {
                        trackingHeader {
                            id("ORDER_TRACKING_HEADER")
                            state(uiState)
                            driverName(state.orderTripDetails()?.driverName.orEmpty())
                        }
                    }
                }
            }
        }
        binding.rvTrackingMap.setController(trackingMapController)
    }

    /**
     * circleCrop crops the bitmap to a circle, and the result goes to the given target instead of
     * a view, so the target decides which marker icon changes.
     */
    private fun loadCircleImage(url: String, customTarget: CustomTarget<Bitmap>) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply(RequestOptions().circleCrop())
            .into(customTarget)
    }

    /**
     * Created lazily and only once; it runs after restaurantMarker has been assigned, because the
     * load starts right after that marker is added.
     */
    private inner class RestaurantPhotoTarget : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            restaurantMarker.setIcon(
                PinMarkerRenderer.createAltPinIcon(
                    requireActivity(),
                    R.drawable.ic_restaurant_pin,
                    resource
                )
            )
        }

        /**
         * Nothing to release here; the marker keeps whichever icon it last received.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    private inner class DriverPhotoTarget : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Composes the round driver photo into the driver pin drawable through
            // createMarkerIcon, while the restaurant pin uses createAltPinIcon.
            driverMarker.setIcon(
                PinMarkerRenderer.createMarkerIcon(
                    requireActivity(),
                    R.drawable.ic_driver_pin,
                    resource
                )
            )
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    // Moves the marker towards the end position in small steps while the animation runs
    private fun animateMarker(marker: Marker, endPosition: LatLng) {
        // A repeated identical location leaves a running animation untouched.
        if (marker.position == endPosition) return

        // Runs for 30 s and moves by the change in animatedValue since the last frame rather than
        // setting absolute positions. For example, values 0 → 25 → 60 give steps of 25 and 35,
        // moving 25% then 35% of the original delta. The steps always sum to 100, so the marker
        // ends at endPosition. A new animation first cancels the one still running.
        markerAnimator?.cancel()
        ValueAnimator.ofFloat(0f, 100f)
            .also {
                markerAnimator = it
                it.duration = 30000
                var previousStep = 0f
                // The deltas are taken from where the marker is now, so an animation cancelled
                // halfway is continued from its current spot. For example, latitude 10.0 towards
                // 10.5 gives a delta of 0.5, and a step of 25 adds 0.125.
                val deltaLatitude = endPosition.latitude - marker.position.latitude
                val deltaLongitude = endPosition.longitude - marker.position.longitude
                it.addUpdateListener { updatedAnimation ->
                    val step = updatedAnimation.animatedValue as Float - previousStep
                    previousStep = updatedAnimation.animatedValue as Float
                    // Each frame reads the marker's current position and adds its share, so the
                    // position is built from increments and not recomputed from the start point.
                    marker.position = LatLng(
                        marker.position.latitude + deltaLatitude * step / 100,
                        marker.position.longitude + deltaLongitude * step / 100
                    )
                }
            }
            .start()
    }

    private fun configureMapPadding() {
        // newLatLngBounds respects this padding, so fitted pins stay out of the bottom 30% of the
        // screen; on a 2000 px tall screen that is 600 px.
        map.setPadding(
            resources.getDimensionPixelOffset(R.dimen.spacing_2_5x), // left
            resources.getDimensionPixelOffset(R.dimen.spacing_2_5x), // top
            resources.getDimensionPixelOffset(R.dimen.spacing_2_5x), // right
            (BottomSheetHelper.getScreenHeight(requireActivity()) * 0.3).toInt() // Bottom
        )
    }

    /**
     * Mavericks calls this on each state change; the model build reads the latest state through
     * withState.
     */
    override fun invalidate() {
        trackingMapController.requestModelBuild()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TrackingMapBinding
        get() = TrackingMapBinding::inflate
}
