/*
 * Shows one restaurant's current branch: address, distance, other branches, a map, working and
 * delivery hours, delivery areas, tags and features. The restaurant comes from the host activity,
 * which must implement OnFragmentInteractionListener; onAttach checks this. The user's area comes
 * from the AREA_UUID argument that newInstance sets and onCreate resolves. ButterKnife binds the
 * views in onCreateView, and onViewCreated then loads the restaurant before every bind step. The
 * map view's saved state travels under its own bundle key. Map and "see all branches" actions are
 * logged to analytics and passed back to the host.
 */
package com.prinelio.app.layers.presentation.features.restaurant.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.prinelio.app.R
import com.prinelio.app.adapters.FeaturesRecyclerAdapter
import com.prinelio.app.prinelioApplication
import com.prinelio.app.managers.LocationRepository
import com.prinelio.app.models.Restaurant
import com.prinelio.app.models.database_entities.Area
import com.prinelio.app.analytics.AnalyticsEventBuilder
import com.prinelio.app.utils.DistanceFormatter
import com.prinelio.app.utils.DistanceFormatter2
import com.prinelio.app.utils.MapCameraUtils
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.app.views.custom.DeliveryAreaView
import com.prinelio.app.views.custom.ScrollAwareLayout
import com.prinelio.app.views.custom.TagView
import com.prinelio.app.views.custom.SpacingItemDecoration2
import com.prinelio.app.views.fragments.BaseFragment
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton

class RestaurantInfoFragment : BaseFragment() {

    companion object {
        /**
         * Key written by newInstance and read in onCreate.
         */
        private const val areaUuidArgKey = "AREA_UUID"

        /**
         * Create the fragment through this method. onCreate only sets userArea when arguments
         * exist, and populateDeliveryAreas reads userArea unconditionally.
         */
        fun newInstance(areaUUID: String): RestaurantInfoFragment {
            val fragment = RestaurantInfoFragment()
            fragment.arguments = Bundle().apply { putString(areaUuidArgKey, areaUUID) }
            return fragment
        }

        /**
         * Passed as the first argument of the features list's spacing decoration.
         */
        private const val spanCount = 4
    }

    @BindColor(R.color.fontSecondary)
    @JvmField
    var colorFontSecondary: Int = 0

    @BindView(R.id.mapView)
    lateinit var mapView: MapView
    /**
     * Assigned only inside the onMapReady callback, so it is unset until the map is ready.
     */
    private lateinit var map: GoogleMap
    /**
     * Resolved from the argument UUID in onCreate; used only to decide the delivery toggle's
     * checked state.
     */
    private lateinit var userArea: Area

    @BindView(R.id.toggleDelivery)
    lateinit var toggleDelivery: ToggleButton

    @BindView(R.id.toggleOpen)
    lateinit var toggleOpen: ToggleButton

    @BindView(R.id.tvAddress)
    lateinit var tvAddress: TextView

    @BindView(R.id.tvBranches)
    lateinit var tvBranches: TextView

    @BindView(R.id.tvDeliveryAreasLabel)
    lateinit var tvDeliveryAreasLabel: TextView

    @BindView(R.id.layoutDeliveryAreas)
    lateinit var layoutDeliveryAreas: FlexboxLayout

    @BindView(R.id.layoutTags)
    lateinit var layoutTags: FlexboxLayout

    @BindView(R.id.tvWorkingDays)
    lateinit var tvWorkingDays: TextView

    @BindView(R.id.tvWorkingHours)
    lateinit var tvWorkingHours: TextView

    @BindView(R.id.tvDeliveryDays)
    lateinit var tvDeliveryDays: TextView

    @BindView(R.id.tvDeliveryHours)
    lateinit var tvDeliveryHours: TextView

    @BindView(R.id.btnSeeBranches)
    lateinit var btnSeeBranches: Button

    @BindView(R.id.fabGetDirections)
    lateinit var fabGetDirections: FloatingActionButton

    @BindView(R.id.scrollView)
    lateinit var scrollView: NestedScrollView

    @BindView(R.id.rvFeatures)
    lateinit var rvFeatures: RecyclerView

    @BindView(R.id.groupMoreBranches)
    lateinit var groupMoreBranches: Group

    @BindView(R.id.tvDistance)
    lateinit var tvDistance: TextView

    @BindView(R.id.groupTags)
    lateinit var groupTags: Group

    @BindView(R.id.groupDeliveryHoursSection)
    lateinit var groupDeliveryHoursSection: Group

    @BindView(R.id.groupFeatures)
    lateinit var groupFeatures: Group

    @BindDimen(R.dimen.spacing_default)
    @JvmField
    var dimenSpacing: Int = 0

    @BindDimen(R.dimen.fontMedium)
    @JvmField
    var fontMedium: Int = 0

    /**
     * Format string handed to DistanceFormatter2 together with the branch distance.
     */
    @BindString(R.string.distance)
    lateinit var strDistance: String

    /**
     * Format string filled with the number of other branches, that is, branchesCount minus one.
     */
    @BindString(R.string.more_branches)
    lateinit var strNumBranches: String

    /**
     * Set at the start of onViewCreated. Click handlers and the map callback read it later, so
     * they rely on a view having been created.
     */
    private lateinit var restaurant: Restaurant
    /**
     * Set from requireContext in onCreate. The directions click and MapsInitializer use this
     * stored value.
     */
    private lateinit var context: Context
    /**
     * Null on first creation. Otherwise it is the nested bundle saved in onSaveInstanceState, read
     * back in onCreateView and passed to the map view in setupMap.
     */
    private var mapState: Bundle? = null
    /**
     * The host activity, held between onAttach and onDetach. Click paths use safe calls and do
     * nothing once detached.
     */
    private var listener: OnFragmentInteractionListener? = null

    @OnClick(R.id.fabGetDirections)
    fun onGetDirectionsClicked() {
        // Opens directions to the current branch's latitude and longitude.
        MapCameraUtils.openDirections(
            context,
            restaurant.data.currentBranch.data.location.lat,
            restaurant.data.currentBranch.data.location.lon
        )
    }

    @OnClick(R.id.btnSeeBranches)
    fun onSeeAllBranchesClicked() {
        // The event is logged before the host is notified, so it is recorded even when no listener
        // is attached.
        prinelioApplication.getAnalyticsManager().logEvent(
            "Action: View All Branches",
            AnalyticsEventBuilder().add("SourceScreen", "Info")
        )
        listener?.onSeeAllBranches()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails at attach time rather than at the first callback.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }


    override fun trackScreen() {
        prinelioApplication.getAnalyticsManager().logScreen("Screen: Restaurant Info")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadRestaurant must come first because every later step reads restaurant. bindBranchInfo
        // also calls setupMap, which relies on mapState already read in onCreateView.
        loadRestaurant()
        bindBranchInfo()
        bindWorkingHours()
        bindDeliveryHours()
        populateDeliveryAreas()
        setupFeatures()
        populateTags()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = requireContext()

        // Without arguments, userArea stays uninitialized.
        if (arguments != null) {
            userArea = LocationRepository.getArea(requireArguments().getString(areaUuidArgKey))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read under the same key that onSaveInstanceState writes.
        mapState = savedInstanceState?.getBundle("mapViewSaveState")
        val view = inflater.inflate(R.layout.fragment_restaurant_info, container, false)
        // The unbinder is kept in the inherited unbinder field.
        val unbinder: Unbinder? = ButterKnife.bind(this, view)
        this.unbinder = unbinder
        return view
    }

    // The map view is resumed, paused and destroyed with the fragment, as its host must.
    override fun onResume() {
        super.onResume()
        mapView.f()
    }

    override fun onPause() {
        mapView.e()
        super.onPause()
    }

    override fun onDestroyView() {
        mapView.c()
        super.onDestroyView()
    }

    public override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Bundle(outState) copies outState's current entries. The map view writes into the copy,
        // which is then nested under its own key.
        val mapViewSaveState = Bundle(outState)
        mapView.g(mapViewSaveState)
        outState.putBundle("mapViewSaveState", mapViewSaveState)
        super.onSaveInstanceState(outState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The nullable cast yields null when no activity is attached, but throws if the
            // activity is some other type.
            val activity = this.activity as RestaurantActivity?
            if (activity != null) {
                val scrollAwareLayout: ScrollAwareLayout? = activity.getScrollAwareLayout()
                if (scrollAwareLayout != null) {
                    // Each time this page becomes visible, scrolling on the activity's
                    // ScrollAwareLayout is turned back on.
                    scrollAwareLayout.setScrollEnabled(true)
                }
            }
        }
    }

    private fun loadRestaurant() {
        // The !! throws when no listener is attached, so this is only valid between onAttach and
        // onDetach.
        restaurant = listener!!.getRestaurant()
    }

    private fun bindWorkingHours() {
        DistanceFormatter.bindWorkingDays(
            restaurant.data.currentBranch.data.groupedWorkingDays,
            tvWorkingDays,
            tvWorkingHours
        )
        toggleOpen.setChecked(restaurant.data.currentBranch.data.isBranchOpenNow)
    }

    private fun bindDeliveryHours() {
        // 0 is View.VISIBLE and 8 is View.GONE. The section shows only when the restaurant has
        // online ordering and the current branch has ordering enabled. Delivery days are still
        // bound while it is hidden.
        groupDeliveryHoursSection.setVisibility(
            if (restaurant.data.onlineOrdering && restaurant.data.currentBranch.data.orderingEnabled) 0 else 8
        )
        DistanceFormatter.bindDeliveryDays(
            restaurant.data.currentBranch.data.groupedDeliveryDays,
            tvDeliveryDays,
            tvDeliveryHours
        )
    }

    private fun bindBranchInfo() {
        // Example: area name "Downtown" and address "5 Main St" give "Downtown: 5 Main St".
        val areaName: CharSequence =
            restaurant.data.currentBranch.data.area.name + ": " + restaurant.data.currentBranch.data.address
        tvAddress.setText(areaName)
        DistanceFormatter2.setDistance(
            tvDistance,
            restaurant.data.currentBranch.data.distance,
            strDistance
        )
        // Example: branchesCount 3 formats 2. With a single branch the group below is hidden, so
        // the 0 text is never visible.
        tvBranches.setText(String.format(strNumBranches, (restaurant.data.branchesCount - 1)))
        groupMoreBranches.setVisibility(if (restaurant.data.branchesCount > 1) 0 else 8)
        setupMap()
    }

    private fun populateTags() {
        val tags: MutableList<String> = ArrayList()
        // The tags group is hidden when the branch has no tags. Otherwise each tag's third
        // component becomes one TagView, appended in list order.
        groupTags.setVisibility(if (restaurant.data.currentBranch.data.tags.size > 0) 0 else 8)
        for (tag in restaurant.data.currentBranch.data.tags) {
            tags.add(tag.component3())
        }
        for (tag2 in tags) {
            val tagView = TagView(
                getContext()
            )
            tagView.setText(tag2)
            layoutTags.addView(tagView)
        }
    }

    private fun setupFeatures() {
        // The features group is hidden for an empty list, but the adapter is still attached.
        groupFeatures.setVisibility(if (restaurant.data.currentBranch.data.features.size > 0) 0 else 8)
        rvFeatures.addItemDecoration(SpacingItemDecoration2(spanCount, dimenSpacing, true))
        val layoutManager = FeaturesRecyclerAdapter(restaurant.data.currentBranch.data.features)
        rvFeatures.setAdapter(layoutManager)
        rvFeatures.setHasFixedSize(true)
    }

    private fun populateDeliveryAreas() {
        val deliveryAreaNames: MutableList<String> = ArrayList()
        // UUIDs that LocationRepository cannot resolve add no name.
        for (uuid in restaurant.data.deliveryAreasUUIDs) {
            val area = LocationRepository.getArea(uuid)
            if (area != null) deliveryAreaNames.add(area.name)
        }
        // Visibility follows the UUID list, not the resolved names. The layout can therefore show
        // with no entries when no UUID resolves.
        layoutDeliveryAreas.setVisibility(if (restaurant.data.deliveryAreasUUIDs.size > 0) 0 else 8)
        for (area2 in deliveryAreaNames) {
            val deliveryAreaView = DeliveryAreaView(
                getContext()
            )
            deliveryAreaView.setText(area2)
            layoutDeliveryAreas.addView(deliveryAreaView)
        }
        // Checked when the user's area UUID is among the restaurant's delivery area UUIDs.
        toggleDelivery.setChecked(restaurant.data.deliveryAreasUUIDs.contains(userArea.uuid))
    }

    private fun setupMap() {
        // mapState is handed to the map view before the map is requested.
        mapView.b(mapState)
        mapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                map = googleMap
                // MapsInitializer is called with the stored context before the camera is moved to
                // the branch and labeled with the restaurant name.
                MapsInitializer.initialize(context)
                MapCameraUtils.moveCameraToLocation(
                    map, restaurant.data.currentBranch.data.location.lat,
                    restaurant.data.currentBranch.data.location.lon, restaurant.data.name, 15f
                )
                val uiSettings: UiSettings = map.f()
                uiSettings.b(false)
                // Whenever this callback receives a point, the point is ignored: it logs the "View
                // Map" event and tells the host, if one is attached.
                map.k(object : GoogleMap.c_3 {
                    override fun s(point: LatLng) {
                        prinelioApplication.getAnalyticsManager().logEvent(
                            "Action: View Map",
                            AnalyticsEventBuilder().add("SourceScreen", "Info")
                        )
                        listener?.onMapClicked()
                    }
                })
            }
        })
    }

    /**
     * Contract the host activity must implement. getRestaurant is called once per view creation;
     * the other two methods are called on map and branch-list actions.
     */
    interface OnFragmentInteractionListener {
        fun getRestaurant(): Restaurant

        fun onMapClicked()

        fun onSeeAllBranches()
    }
}
