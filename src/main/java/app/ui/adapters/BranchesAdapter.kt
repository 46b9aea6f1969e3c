/*
 * Shows a RecyclerView list of mixed rows: area headers, branch cards and a title carrying the
 * branch count. The view type that each ListItem reports picks both the layout inflated and how
 * the row is bound. Branch cards fill in address, distance, working hours, features and a map
 * preview with gestures turned off, and pass taps to the BranchListener. Each branch card can
 * expand or collapse its details. That state lives in an adapter-wide array indexed by position,
 * so a recycled holder gets back the right state. The expand animation uses the RecyclerView
 * captured when the adapter is attached.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.BranchesAdapter.BranchListener
import app.ui.binding.BranchChildBinding
import app.ui.holder.AreaViewHolder
import app.ui.holder.MarginTextViewHolder
import app.ui.widgets.SpacingItemDecoration
import app.util2.BranchUiHelper
import app.util2.MapsHelper
import app.util2.PriceTextBinder
import com.prinelio.app.R
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.remote.model.others.ListItem
import com.prinelio.datasource.remote.model.restaurant.Branch
import com.prinelio.datasource.remote.model.restaurant.RestaurantAreaBranches
import com.google.android.gms.maps.model.LatLng
import androidx.transition.TransitionManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer

/**
 * mCurrentBranch is matched by uuid to mark one card, and its area is compared with mUserArea to
 * decide whether the delivery toggle appears.
 */
class BranchesAdapter(
    private val mListener: BranchListener?,
    private val mItems: List<ListItem>,
    private val mBranchesCount: Int,
    private val mCurrentBranch: Branch,
    private val mUserArea: Area,
    private val mCtx: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only in onAttachedToRecyclerView. onCheckToggle dereferences it with !!, so toggling
     * before the adapter is attached throws.
     */
    private var recyclerView: RecyclerView? = null

    // Expanded state of each row, indexed by adapter position
    private val checkedPositions: BooleanArray = BooleanArray(mItems.size)

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return mItems[position].getType()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 0 expects a RestaurantAreaBranches item, type 1 a Branch and type 2 needs no item
        // data. Any other type is left unbound.
        when (getItemViewType(position)) {
            0 -> {
                holder as AreaViewHolder
                holder.bind((mItems[position] as RestaurantAreaBranches).area, true)
            }

            1 -> {
                holder as BranchViewHolder
                holder.bind(mItems[position] as Branch)
            }

            2 -> {
                holder as MarginTextViewHolder
                // The label_branches format string receives mBranchesCount, so a count of 5 is
                // substituted into the title.
                holder.setText(
                    String.format(
                        mCtx.resources.getString(R.string.label_branches),
                        mBranchesCount
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowView: View
        return when (viewType) {
            0 -> {
                rowView = LayoutInflater.from(parent.context).inflate(R.layout.row_branches_area_header, parent, false)
                AreaViewHolder(rowView)
            }

            2 -> {
                rowView = LayoutInflater.from(parent.context).inflate(R.layout.view_title, parent, false)
                MarginTextViewHolder(rowView)
            }

            1 -> {
                rowView =
                    LayoutInflater.from(parent.context).inflate(R.layout.row_branches_child, parent, false)
                BranchViewHolder(rowView)
            }

            else -> {
                // An unknown view type still gets a branch card, but onBindViewHolder leaves it
                // unbound.
                rowView =
                    LayoutInflater.from(parent.context).inflate(R.layout.row_branches_child, parent, false)
                BranchViewHolder(rowView)
            }
        }
    }

    inner class BranchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Although lazy, the binding is created during construction because init calls
         * setClickListeners, which reads it.
         */
        private val binding: BranchChildBinding by lazy { BranchChildBinding.bind(view) }
        private val spacing =
            view.context.resources.getDimensionPixelSize(R.dimen.spacing_2x)
        private val distanceLabel = view.context.getString(R.string.label_distance_away)
        /**
         * One instance per holder, so bindFeatures can remove it and add it again without
         * decorations piling up across rebinds.
         */
        private val featureDecoration by lazy {
            SpacingItemDecoration(
                4,
                spacing,
                true,
            )
        }

        /**
         * Assigned in bind. Click and map callbacks read it, so they rely on bind having run
         * first.
         */
        private lateinit var mBranch: Branch
        private lateinit var mMap: GoogleMap
        private var expanded = false

        init {
            setClickListeners()
        }

        private fun updateExpandedState() {
            binding.groupDetails.isVisible = expanded
        }

        private fun bindFeatures() {
            val adapter = FeatureListAdapter(mBranch.data.features)
            with(binding.rvFeatures) {
                // Removing before adding keeps exactly one decoration on the list however many
                // times the holder is rebound.
                removeItemDecoration(featureDecoration)
                addItemDecoration(featureDecoration)
                setAdapter(adapter)
                setHasFixedSize(true)
            }
        }

        private fun setClickListeners() {
            binding.btnCall.setOnClickListener(::onInfoClick)
            binding.btnDirections.setOnClickListener(::onDirectionsClick)
            binding.btnMore.setOnClickListener(::onCheckToggle)
        }

        private fun onInfoClick(v: View) {
            mListener?.onBranchClicked(v, mBranch)
        }

        private fun onDirectionsClick(v: View) {
            mListener?.onBranchActionClicked(mBranch)
        }

        private fun onCheckToggle(view: View) {
            expanded = !expanded
            // Stored by position so that bind() can restore this row's state after the holder is
            // recycled.
            checkedPositions[adapterPosition] = expanded
            // Any running transition is ended before the delayed one begins. The visibility change
            // in updateExpandedState must follow beginDelayedTransition to be animated.
            TransitionManager.endTransitions(recyclerView)
            TransitionManager.beginDelayedTransition(recyclerView!!)
            updateExpandedState()
        }

        private fun initMap() {
            with(binding.mapView.mapView) {
                // Runs on every bind with no saved state. onMapReady arrives later and places its
                // marker using whatever mBranch holds at that moment.
                onCreate(null)
                getMapAsync(::onMapReady)
            }
        }

        private fun onMapReady(map: GoogleMap) {
            mMap = map
            MapsInitializer.initialize(mCtx)
            MapsHelper.showLocationMarker(
                mMap,
                mBranch.data.location.lat,
                mBranch.data.location.lon,
                "",
                15F,
            )
            // With gestures off the map acts as a static preview, and a tap goes only to
            // onMapTapped.
            mMap.uiSettings.setAllGesturesEnabled(false)
            mMap.setOnMapClickListener(::onMapClicked)
        }

        private fun onMapClicked(latLng: LatLng) {
            mListener?.onMapTapped(mBranch)
        }

        private fun bindWorkingHours() {
            val workingDays = mBranch.data.groupedWorkingDays
            BranchUiHelper.showWorkingHours(workingDays, binding.tvWorkingDays, binding.tvWorkingHours)

            binding.toggleOpen.isChecked = mBranch.data.isBranchOpenNow()
        }

        fun bind(branch: Branch) {
            this.mBranch = branch
            // Only the row whose uuid matches mCurrentBranch gets the arrow as its start drawable;
            // 0 clears the drawable on every other row.
            binding.tvAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (mCurrentBranch.uuid == branch.uuid) {
                    R.drawable.arrow_vd
                } else {
                    0
                },
                0,
                0,
                0,
            )
            binding.tvAddress.text = branch.data.address
            PriceTextBinder.setFormattedTextOrHide(binding.tvDistance, branch.data.distance, distanceLabel)
            // A distance of -1.0 hides the view after the binder has run, whatever the binder did.
            binding.tvDistance.isGone = branch.data.distance == -1.0

            // This depends on the current branch's area, not on the bound branch, so the value is
            // the same for every row.
            val isUserArea = mCurrentBranch.data.area.uuid == mUserArea.uuid
            binding.toggleDelivery.isChecked = isUserArea
            // Example: when the current branch's area equals the user's area, only that branch's
            // row shows a checked toggle and all other rows hide it.
            binding.toggleDelivery.isGone = mCurrentBranch.uuid != branch.uuid || !isUserArea

            initMap()
            bindWorkingHours()
            bindFeatures()
            // Restores the saved state for this position, and the btnMore check mirrors it.
            expanded = checkedPositions[adapterPosition]
            binding.btnMore.isChecked = expanded
            updateExpandedState()
        }
    }

    /**
     * Callbacks come from the card: the call button sends the clicked view and branch, the
     * directions button sends the branch, and a map tap sends the branch.
     */
    interface BranchListener {
        fun onMapTapped(branch: Branch)
        fun onBranchClicked(v: View, branch: Branch)
        fun onBranchActionClicked(branch: Branch)
    }
}
