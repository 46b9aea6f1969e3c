/*
 * Shows one restaurant's current branch: its address, distance, branch count, working and delivery
 * hours, delivery areas, features and tags, plus an embedded map. The host activity must implement
 * Listener, which onAttach enforces. The host supplies the restaurant in onViewCreated and handles
 * the branch-list and map navigation. The fragment forwards its own lifecycle callbacks to the
 * MapView and stores the map's saved state in a nested bundle. onViewCreated reads that bundle
 * back before initMap passes it to the MapView's onCreate.
 */
package app.restaurant.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsParams
import app.model.DataStoreHelper
import app.ui.adapters.FeatureListAdapter
import com.prinelio.app.views.custom.DeliveryAreaView
import app.ui.widgets.SpacingItemDecoration
import app.ui.widgets.TagChipView
import app.util2.BranchUiHelper
import app.util2.MapsHelper
import app.util2.PriceTextBinder
import com.prinelio.app.R
import app.ui.binding.RestaurantInfoBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng

class RestaurantInfoFragment : BaseBindingFragment<RestaurantInfoBinding>() {

    /**
     * Set in onAttach and cleared in onDetach, so the click handlers check it for null before
     * calling it.
     */
    private var listener: Listener? = null

    /**
     * Assigned by loadRestaurant during onViewCreated. Each bind method checks isInitialized, but
     * the directions click reads it without a check.
     */
    private lateinit var mRestaurant: Restaurant
    /**
     * Only assigned when arguments exist, which requires creating the fragment through
     * newInstance. bindDeliveryAreas reads its uuid.
     */
    private lateinit var mUserArea: Area
    /**
     * The map's saved state from the previous instance, or null on first creation. initMap passes
     * it to the MapView's onCreate.
     */
    private var mapState: Bundle? = null
    private lateinit var mCtx: Context
    /**
     * Only assigned inside the getMapAsync callback, so it stays uninitialised until the map is
     * ready.
     */
    private lateinit var mMap: GoogleMap

    companion object {
        fun newInstance(areaUUID: String): RestaurantInfoFragment {
            val fragment = RestaurantInfoFragment()
            val args = Bundle()
            // onCreate reads this same "AREA_UUID" key to look up the user's area.
            args.putString("AREA_UUID", areaUUID)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getInflater(): (LayoutInflater, ViewGroup?, Boolean) -> RestaurantInfoBinding {
        // The base class uses this reference to inflate the view binding.
        return RestaurantInfoBinding::inflate
    }

    override fun trackScreen() {
        prinelioApplication.getInstance().prineLioAnalytics.logScreen("Screen: Restaurant Info")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot supply the restaurant and navigation callbacks,
        // instead of failing later at first use.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured here for later use by the directions click and MapsInitializer.
        mCtx = requireContext()
        if (arguments != null) {
            mUserArea = DataStoreHelper.findArea(requireArguments().getString("AREA_UUID"))
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // The MapView needs every lifecycle event forwarded by hand. Start and resume are
        // forwarded after super; pause, stop and destroy are forwarded before super.
        binding.mapView.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The map is destroyed with the view rather than in onDestroy, because it belongs to the
        // view hierarchy that is torn down here.
        binding.mapView.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // onLowMemory can arrive when the fragment has no view, and then the binding is not
        // available.
        if (view != null) {
            binding.mapView.mapView.onLowMemory()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map writes into a separate copy of outState. That copy is stored under
        // "mapViewSaveState", the key onViewCreated reads back.
        val mapViewSaveState = Bundle(outState)
        binding.mapView.mapView.onSaveInstanceState(mapViewSaveState)
        outState.putBundle("mapViewSaveState", mapViewSaveState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before bindBranchInfo, whose initMap call passes mapState to the MapView's
        // onCreate.
        mapState = savedInstanceState?.getBundle("mapViewSaveState")
        bindDirectionsButton()
        bindBranchesButton()
        // Must come before the bind calls below, because each of them does nothing while
        // mRestaurant is unset.
        loadRestaurant()
        bindBranchInfo()
        bindBranchStatus()
        bindDeliveryHours()
        bindDeliveryAreas()
        bindFeatures()
        bindTags()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // When this page becomes visible, it hides the host activity's scroll layout.
            val activity = activity as RestaurantActivity?
            if (activity != null) {
                val scrollLayout = activity.getScrollLayout()
                scrollLayout?.hide(true)
            }
        }
    }

    private fun bindBranchStatus() {
        if (this::mRestaurant.isInitialized) {
            BranchUiHelper.showWorkingHours(mRestaurant.data.currentBranch.data.groupedWorkingDays, binding.tvWorkingDays, binding.tvWorkingHours)
            binding.toggleOpen.isChecked = (mRestaurant.data.currentBranch.data.isBranchOpenNow())
        }
    }

    private fun bindDeliveryAreas() {
        if (this::mRestaurant.isInitialized) {
            // Only UUIDs that DataStoreHelper resolves to an area add a name; unresolved ones are
            // skipped.
            val deliveryAreasNames: MutableList<String?> = ArrayList()
            for (areaUUID in mRestaurant.data.deliveryAreasUUIDs) {
                val area = DataStoreHelper.findArea(areaUUID)
                if (area != null) {
                    deliveryAreasNames.add(area.name)
                }
            }

            // bind delivery areas
            binding.layoutDeliveryAreas.visibility = if (mRestaurant.data.deliveryAreasUUIDs.isNotEmpty()) View.VISIBLE else View.GONE
            for (areaName in deliveryAreasNames) {
                val deliveryAreaView = DeliveryAreaView(context)
                deliveryAreaView.setText(areaName)
                binding.layoutDeliveryAreas.addView(deliveryAreaView)
            }
            // Checked only when the user's area is in the restaurant's delivery area list.
            binding.toggleDelivery.isChecked = (mRestaurant.data.deliveryAreasUUIDs.contains(mUserArea.uuid))
        }
    }

    private fun bindDeliveryHours() {
        if (this::mRestaurant.isInitialized) {
            // Shown only when the restaurant has online ordering and the current branch also has
            // ordering enabled. The hours text is bound either way.
            binding.groupDeliveryHours.visibility = if (mRestaurant.data.onlineOrdering && mRestaurant.data.currentBranch.data.orderingEnabled) View.VISIBLE else View.GONE
            BranchUiHelper.showDeliveryHours(mRestaurant.data.currentBranch.data.groupedDeliveryDays, binding.tvDeliveryDays, binding.tvDeliveryHours)
        }
    }

    private fun bindFeatures() {
        if (this::mRestaurant.isInitialized) {
            binding.groupFeatures.visibility = if (mRestaurant.data.currentBranch.data.features.isNotEmpty()) View.VISIBLE else View.GONE
            val adapter = FeatureListAdapter(mRestaurant.data.currentBranch.data.features)
            binding.rvFeatures.addItemDecoration(SpacingItemDecoration(4, R.dimen.spacing_2x, true))
            binding.rvFeatures.adapter = adapter
            binding.rvFeatures.setHasFixedSize(true)
        }
    }


    private fun bindBranchInfo() {
        if (this::mRestaurant.isInitialized) {
            val area = mRestaurant.data.currentBranch.data.area
            // Rendered as "area name: address" using the branch's area.
            binding.tvAddress.text = String.format("%s: %s", area.name, mRestaurant.data.currentBranch.data.address)
            PriceTextBinder.setFormattedTextOrHide(binding.tvDistance, mRestaurant.data.currentBranch.data.distance,
                    getString(R.string.label_distance_away))
            // The label counts the other branches. For example, 3 branches give 2.
            binding.tvBranches.text = String.format(getString(R.string.label_num_branches), mRestaurant.data.getBranchesCount() - 1)
            // Hidden when there is one branch or none, because then there are no other branches to
            // list.
            binding.groupMoreBranches.visibility = if (mRestaurant.data.getBranchesCount() <= 1) View.GONE else View.VISIBLE
            // Runs only after the restaurant is known, because the map marker needs the branch
            // location.
            initMap()
        }
    }

    private fun bindDirectionsButton() {
        binding.fabDirections.setOnClickListener {
            // Reads the branch location when clicked, not when the listener is bound.
            MapsHelper.openDirections(mCtx,
                    mRestaurant.data.currentBranch.data.location.lat, mRestaurant.data.currentBranch.data.location.lon)
        }
    }

    private fun bindBranchesButton() {
        binding.btnSeeBranches.setOnClickListener {
            // Logs the event with "Info" as the source screen before handing navigation to the
            // host.
            prinelioApplication.getInstance().prineLioAnalytics.logEvent("Action: View All Branches",
                    AnalyticsParams().put("SourceScreen", "Info")
            )
            if (listener != null) {
                listener!!.onViewAllBranches()
            }
        }
    }

    private fun loadRestaurant() {
        // Relies on onAttach having already set the listener, which holds by the time
        // onViewCreated runs.
        mRestaurant = listener!!.getRestaurant()
    }

    private fun bindTags() {
        if (this::mRestaurant.isInitialized) {
            binding.groupTags.visibility = if (mRestaurant.data.currentBranch.data.tags.isNotEmpty()) View.VISIBLE else View.GONE
            val tagNames: MutableList<String?> = ArrayList()
            for (tag in mRestaurant.data.currentBranch.data.tags) {
                tagNames.add(tag.name)
            }
            // One TagChipView is added for each tag of the current branch.
            for (tagName in tagNames) {
                val tagView = TagChipView(context)
                tagView.text = tagName
                binding.layoutTags.addView(tagView)
            }
        }
    }

    private fun initMap() {
        // The MapView's onCreate must receive the saved state before getMapAsync is requested.
        binding.mapView.mapView.onCreate(mapState)
        binding.mapView.mapView.getMapAsync { googleMap: GoogleMap ->
            mMap = googleMap
            // Maps initialisation runs before the marker is placed.
            MapsInitializer.initialize(mCtx)
            // Marks the current branch's location, titled with the restaurant name.
            MapsHelper.showLocationMarker(
                mMap,
                mRestaurant.data.currentBranch.data.location.lat,
                mRestaurant.data.currentBranch.data.location.lon,
                mRestaurant.data.name,
                15.0f
            )
            // Turns off the map toolbar, so a tap goes to the click listener below.
            mMap.uiSettings.isMapToolbarEnabled = false
            // The tapped position is ignored. The tap is logged and the host opens the map view.
            mMap.setOnMapClickListener { latLng: LatLng ->
                prinelioApplication.getInstance().prineLioAnalytics.logEvent("Action: View Map",
                        AnalyticsParams().put("SourceScreen", "Info")
                )
                if (listener != null) {
                    listener!!.onViewMap()
                }
            }
        }
    }

    /**
     * Implemented by the host activity, which supplies the restaurant and handles both navigation
     * actions.
     */
    interface Listener {
        fun onViewAllBranches()
        fun onViewMap()
        fun getRestaurant(): Restaurant
    }
}
