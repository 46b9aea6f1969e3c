/*
 * Lets the user pick a location for a new address through a Places autocomplete widget, then
 * either goes back or opens AddAddressFragment. The fragment reads the started-from-edit flag from
 * its arguments and asks its own view model to load user info. When that info loads, it passes the
 * zone uuid to the activity-scoped LocationViewModel. Place selections and the current-location
 * button also write into LocationViewModel, whose state sets the confirm button and search card in
 * invalidate().
 */
package addaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.locationv2.LocationViewModel
import com.prinelio.datasource.local.model.Zone
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import app.ui.binding.AddressLocationBinding
import app.di2.PlacesHelper
import app.fragments.BaseFragmentWithViewBinding
import app.util2.DialogHelper
import app.util2.isHuaweiProd
import app.util2.replaceFragment

class AddAddressLocationFragment :
  BaseFragmentWithViewBinding<AddressLocationBinding>(),
  MavericksView {
  /**
   * Scoped to the activity, so this location state is shared with other screens in the same
   * activity; invalidate() renders from it.
   */
  private val locationViewModel: LocationViewModel by activityViewModel()

  private val addAddressLocationViewModel: AddAddressLocationViewModel by fragmentViewModel()

  /**
   * Decides what the confirm button does: true goes back, false opens AddAddressFragment.
   */
  private var startedFromEdit = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    subscribeToUserInfo()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // If the arguments or the key are missing, the flag defaults to false, so confirming then
    // opens the next screen.
    startedFromEdit = arguments?.getBoolean(STARTED_FROM_EDIT) ?: false
    addAddressLocationViewModel.loadUserInfo()
    val placesHelper = PlacesHelper()
    // When isHuaweiProd is false, the helper gets the maps key and no fragment; the other branch
    // below passes the autocomplete fragment instead.
    if (!isHuaweiProd) {
      placesHelper.initialize(
        requireContext(),
        getString(R.string.google_maps_key),
        null
      )
    }
    // The safe cast gives null if the child is missing or of another type, and that value is
    // passed on as is.
    val autocompleteFragment =
      childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as? AutocompleteSupportFragment
    // Huawei builds initialize places with their own key and bind the autocomplete fragment directly
    if (isHuaweiProd) {
      placesHelper.initialize(
        requireContext(),
        "CV5GjJ5MyAiBGh0HwxuzOnFNYAiMLtvCHMxr4fBk74v1luYfPHG9EUJHLGVdzjKta7pKMiT/ViqlqspSzIPCnjdvJBpV",
        autocompleteFragment
      )
    }
    placesHelper.applyDefaultFilters(autocompleteFragment)
    // A null latLng is ignored, so the button keeps its state; choosing a place at 52.1, 4.3
    // enables confirm and stores those two coordinates.
    placesHelper.setPlaceSelectionListener(autocompleteFragment) { latLng, _ ->
      latLng?.let {
        locationViewModel.setConfirmLocationButtonEnabled(true)
        locationViewModel.setMyLatLngCoordinates(latLng.latitude, latLng.longitude)
      }
    }

    setClickListeners()
    subscribeToUserInfo()
  }

  /**
   * On success, the user's zone uuid is sent to LocationViewModel; on failure, an error toast is
   * shown.
   */
  private fun subscribeToUserInfo() =
    addAddressLocationViewModel.onAsync(
      AddAddressLocationState::userInfo,
      onSuccess = {
        locationViewModel.setZoneUUID((it.zone.target as Zone).uuid)
      },
      onFail = {
        DialogHelper.showToastResource(requireContext(), R.string.msg_something_error, 1)
      }
    )

  /**
   * Mavericks calls this on state changes; it reads only LocationViewModel, so a place selection
   * is what turns the confirm button on here.
   */
  override fun invalidate() {
    withState(locationViewModel) {
      binding.confirmButton.isEnabled = it.confirmLocationButtonEnabled
      binding.searchPlacesCardView.isVisible = it.showSearchPlaces
    }
  }

  private fun setClickListeners() {
    binding.confirmButton.setOnClickListener { onBackClicked() }
    binding.gotoCurrentLocationButton.setOnClickListener { onCurrentLocationClicked() }
  }

  private fun onBackClicked() = if (startedFromEdit) activity?.onBackPressed() else openNextScreen()

  /**
   * This only sets a flag in the shared state; whatever observes that flag moves the map.
   */
  private fun onCurrentLocationClicked() = locationViewModel.setNavigateToCurrentLocation(true)

  private fun openNextScreen() {
    fragmentManager?.replaceFragment(
      AddAddressFragment(),
      true,
      R.id.container
    )
  }

  companion object {
    private const val STARTED_FROM_EDIT = "startedFromEdit"

    /**
     * The flag travels in the arguments Bundle, which survives fragment recreation, so
     * onViewCreated can read it.
     */
    fun newInstance(startedFromEdit: Boolean): AddAddressLocationFragment {
      val fragment = AddAddressLocationFragment()

      val args = Bundle().apply {
        putBoolean(STARTED_FROM_EDIT, startedFromEdit)
      }
      fragment.arguments = args

      return fragment
    }
  }

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AddressLocationBinding =
    AddressLocationBinding::inflate
}
