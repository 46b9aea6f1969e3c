/*
 * Lets the user edit a saved address: the form is pre-filled from the address passed in the
 * arguments, and a save sends the edited fields plus the map pin coordinates to
 * EditAddressViewModel. The subscription registered in onCreate reacts to the userAddress async
 * result. Validation failures become field errors. Location failures become a toast or a mismatch
 * dialog, and any other failure shows a generic toast. Success returns the address to the calling
 * activity and finishes it. Confirming the mismatch dialog saves again with the located zone, area
 * and city UUIDs, and invalidate swaps the save button for a progress view while the save is
 * Loading.
 */
package app.address.edit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import addaddress.AddAddressLocationFragment
import app.analytics.AnalyticsParams
import app.errors.EmptyAddressInfoException
import app.errors.EmptyApartmentNoException
import app.errors.EmptyBuildNoException
import app.errors.EmptyCompanyNameException
import app.errors.EmptyFloorNoException
import app.errors.InvalidPhoneException
import app.errors.LocationException
import app.errors.LocationNotMatchOriginException
import app.errors.LocationOutOfCoverageError
import app.errors.NoLocationException
import app.errors.PhoneEmptyException
import app.errors.ValidationException
import app.ui.binding.AddAddressFragmentBinding
import app.util2.DialogHelper
import app.util2.exhaustive
import app.util2.isEgyptianPhoneNumber
import app.util2.replaceFragment
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.locationv2.LocationViewModel
import com.prinelio.datasource.local.model.UserAddress

/**
 * Reuses the add-address layout for editing; the address being edited arrives through
 * EditAddressArgs, and every save keeps that address's UUID.
 */
class EditAddressFragment : BaseHiltFragment<AddAddressFragmentBinding>(), MavericksView {

    /**
     * Activity-scoped, so this state outlives the fragment and is shared with any other fragment
     * of the same activity that uses activityViewModel; it supplies the pin coordinates read on
     * save.
     */
    private val locationViewModel: LocationViewModel by activityViewModel()

    /**
     * Fragment-scoped; holds the userAddress async whose Loading, Fail and Success drive the
     * progress view, the error handling and finishing.
     */
    private val editAddressViewModel: EditAddressViewModel by fragmentViewModel()
    /**
     * Read from the "mavericks:arg" bundle entry written by newInstance, so the fragment must be
     * created through newInstance.
     */
    private val args: EditAddressArgs by args()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AddAddressFragmentBinding =
        AddAddressFragmentBinding::inflate

    companion object {
        /**
         * Only way to build this fragment with the arguments that args reads.
         */
        fun newInstance(userAddress: UserAddress): EditAddressFragment {
            return EditAddressFragment().apply {
                arguments = Bundle().apply {
                    // Key from which the Mavericks args() delegate reads the arguments
                    putParcelable("mavericks:arg", EditAddressArgs(userAddress))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate means the subscription already exists before any save can be
        // clicked in onViewCreated.
        subscribeAddAddressState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.switchCompany.setOnCheckedChangeListener(::onCompanyCheckChanged)
        setupMapButton()
        // The company switch listener is set first, so when the switch's current state differs
        // from the stored company flag, setting it here also shows or hides the company name
        // field.
        bindAddress()
        // Sends the original address's zone UUID to the shared location state before the user can
        // save.
        locationViewModel.setZoneUUID(args.originAddress.zoneUUID)
        binding.btnSave.setOnClickListener(::onSaveClicked)
        setupLocateButton()
        // Watchers are added after bindAddress, so pre-filling the fields does not toggle any
        // error state.
        setupTextWatchers()
    }

    /**
     * Called by Mavericks on state changes; only the Loading check is used here.
     */
    override fun invalidate() = withState(editAddressViewModel) { state ->
        val isLoading = state.userAddress is Loading
        showProgress(isLoading)
    }

    /**
     * Field values are sent as raw, untrimmed text; the full name is always the original one,
     * since the form has no field for it. Any validation failure comes back through the
     * userAddress async in subscribeAddAddressState.
     */
    private fun saveAddress(
        latitude: Double,
        longitude: Double,
        zoneUUID: String,
        areaUUID: String,
        cityUUID: String,
    ) {
        editAddressViewModel.editAddress(
            addressUUID = args.originAddress.uuid,
            userName = args.originAddress.fullName,
            latitude = latitude,
            longitude = longitude,
            zoneUUID = zoneUUID,
            areaUUID = areaUUID,
            cityUUID = cityUUID,
            addressInfo = binding.etName.text.toString(),
            building = binding.etBuilding.text.toString(),
            floor = binding.etFloor.text.toString(),
            apartment = binding.etApt.text.toString(),
            phone = binding.etPhone.text.toString(),
            primary = binding.switchCompany.isChecked,
            companyName = binding.etCompanyName.text.toString(),
        )
    }

    /**
     * Each validation case puts an error message on exactly one input; both phone cases use the
     * phone input, with a required or an invalid message.
     */
    private fun showAddressError(throwable: ValidationException) = when (throwable) {
        EmptyAddressInfoException -> { binding.textInputName.error = getString(R.string.message_required) }
        EmptyBuildNoException -> { binding.textInputBuilding.error = getString(R.string.message_required) }
        EmptyFloorNoException -> { binding.textInputFloor.error = getString(R.string.message_required) }
        EmptyApartmentNoException -> { binding.textInputApt.error = getString(R.string.message_required) }
        PhoneEmptyException -> { binding.textInputPhone.error = getString(R.string.message_required) }
        InvalidPhoneException -> { binding.textInputPhone.error = getString(R.string.message_invalid_phone) }
        EmptyCompanyNameException -> { binding.textInputCompanyName.error = getString(R.string.message_required) }
    }.exhaustive

    private fun setupLocateButton() {
        binding.gotoCurrntLocationBtn.setOnClickListener(::onLocateClicked)
    }

    private fun onLocateClicked(view: View) {
        // Only sets a flag in the shared location state; no moving happens in this fragment.
        locationViewModel.setNavigateToCurrentLocation(true)
    }

    private fun handleLocationError(throwable: LocationException): Unit = when (throwable) {
        // Both cases show the same out-of-coverage toast.
        NoLocationException, LocationOutOfCoverageError -> DialogHelper.showToastResource(
            requireContext(),
            R.string.message_out_of_coverage_pin,
            1,
        )
        is LocationNotMatchOriginException -> showLocationMismatchDialog(
            throwable.locatedZoneUUID,
            throwable.locatedAreaUUID,
            throwable.locatedCityUUID,
        )
    }.exhaustive

    private fun setupMapButton() {
        binding.sreachPlacesFab.visibility = View.VISIBLE
        binding.sreachPlacesFab.setOnClickListener(::onMapButtonClicked)
    }

    private fun onMapButtonClicked(view: View) {
        // Added to the back stack, so back returns to this form with its typed values.
        requireFragmentManager().replaceFragment(
            fragment = AddAddressLocationFragment.newInstance(true),
            addToBackStack = true,
            containerId = R.id.container,
        )
    }

    private fun bindAddress() = with(args.originAddress) {
        binding.etName.setText(address)
        binding.etBuilding.setText(buildingNumber)
        binding.etFloor.setText(floor)
        binding.etApt.setText(apartmentNumber)
        binding.etPhone.setText(phoneNumber)
        // A null company name is shown as an empty field.
        binding.etCompanyName.setText(companyName.orEmpty())
        binding.switchCompany.isChecked = company
    }

    /**
     * Watchers only enable or disable the error state; the message text itself is set by
     * showAddressError. Typing non-blank text clears a shown error, and a blank value such as "  "
     * trims to empty and turns it back on.
     */
    private fun setupTextWatchers() {
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.textInputName.isErrorEnabled = text?.trim().isNullOrEmpty()
            }
        })
        binding.etBuilding.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.textInputBuilding.isErrorEnabled = text?.trim().isNullOrEmpty()
            }
        })
        binding.etFloor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.textInputFloor.isErrorEnabled = text?.trim().isNullOrEmpty()
            }
        })
        binding.etApt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.textInputApt.isErrorEnabled = text?.trim().isNullOrEmpty()
            }
        })
        // The blank check comes first and short-circuits, so null text never reaches
        // text.toString(), which would produce the string "null".
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Error stays on while the number is blank or not a valid phone number
                binding.textInputPhone.isErrorEnabled =
                    text?.trim().isNullOrEmpty() || text.toString().isEgyptianPhoneNumber().not()
            }
        })
        binding.etCompanyName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.textInputCompanyName.isErrorEnabled =
                    text?.trim()?.let { it.isEmpty() and binding.switchCompany.isChecked } ?: true
            }
        })
    }

    /**
     * The company flag is read from the switch at tracking time. The pin flag is always sent as
     * true.
     */
    private fun trackSaveSuccess() {
        prinelioApplication.getApplicationInstance().prineLioAnalytics.track(
            "Action: Save Address Successful",
            AnalyticsParams()
                .put("Company Flag", binding.switchCompany.isChecked)
                .put("Pin Flag", true),
        )
    }

    /**
     * Hands the saved address back under the "ADDRESS" extra, then closes the whole activity
     * rather than just popping this fragment.
     */
    private fun finishWithAddress(result: UserAddress) {
        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("ADDRESS", result)
            },
        )
        requireActivity().finish()
    }

    private fun onCompanyCheckChanged(compoundButton: CompoundButton, checked: Boolean) {
        // GONE removes the company name field from the layout while the switch is off.
        binding.textInputCompanyName.visibility = if (checked) View.VISIBLE else View.GONE
    }

    private fun onSaveClicked(view: View) {
        // With no pin on the map, the coordinates fall back to 0.0, 0.0.
        withState(locationViewModel) { state ->
            // A normal save keeps the original address's zone/area/city UUIDs;
            // only a confirmed location mismatch (onMismatchConfirmed) supplies
            // the located ones.
            saveAddress(
                state.myLatLng()?.latitude ?: 0.0,
                state.myLatLng()?.longitude ?: 0.0,
                zoneUUID = args.originAddress.zoneUUID,
                areaUUID = args.originAddress.areaUUID,
                cityUUID = args.originAddress.cityUUID,
            )
        }
    }

    /**
     * Title is empty; yes saves with the located UUIDs, and cancel only dismisses the dialog,
     * which leaves the form as it was.
     */
    private fun showLocationMismatchDialog(
        locatedZoneUUID: String,
        locatedAreaUUID: String,
        locatedCityUUID: String,
    ) {
        DialogHelper.showDialogTwoButtons(
            requireContext(),
            "",
            getString(R.string.messsage_location_not_matching_origin),
            R.string.action_yes,
            R.string.action_cancel,
            { _, _ ->
                onMismatchConfirmed(locatedZoneUUID, locatedAreaUUID, locatedCityUUID)
            },
            { dialogInterface, _ ->
                onMismatchCancelled(dialogInterface)
            },
        )
    }

    /**
     * The coordinates come from the map pin, as in a normal save. Only the zone,
     * area and city UUIDs are replaced by the located ones the user accepted.
     */
    private fun onMismatchConfirmed(locatedZoneUUID: String, locatedAreaUUID: String, locatedCityUUID: String) {
        // Calls editAddress again, so the result arrives through the same onAsync subscription as
        // a normal save.
        withState(locationViewModel) { stateView ->
            saveAddress(
                latitude = stateView.myLatLng()?.latitude ?: 0.0,
                longitude = stateView.myLatLng()?.longitude ?: 0.0,
                zoneUUID = locatedZoneUUID,
                areaUUID = locatedAreaUUID,
                cityUUID = locatedCityUUID,
            )
        }
    }

    private fun onMismatchCancelled(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }

    /**
     * INVISIBLE keeps the save button's space while it is hidden; GONE removes the progress view
     * from the layout when it is not loading.
     */
    private fun showProgress(isVisible: Boolean) {
        binding.btnSave.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
        binding.progressSave.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun subscribeAddAddressState() {
        // Delivers Fail and Success of userAddress to the callbacks below. UniqueOnly takes this
        // fixed id, so the subscription can be registered only once under it. On success, the
        // result is set and finish is requested before the analytics event reads the switch.
        editAddressViewModel.onAsync(
            EditAddressState::userAddress,
            UniqueOnly("ADD_ADDRESS_SUBSCRIPTION_ID"),
            onFail = { throwable: Throwable ->
                when (throwable) {
                    is ValidationException -> showAddressError(throwable)
                    is LocationException -> handleLocationError(throwable)
                    else -> DialogHelper.showToastResource(
                        requireContext(),
                        R.string.msg_something_error,
                        1,
                    )
                }
            },
            onSuccess = { result: UserAddress ->
                finishWithAddress(result)
                trackSaveSuccess()
            },
        )
    }
}
