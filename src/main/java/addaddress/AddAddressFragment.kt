/*
 * Collects a delivery address in a form, sends it to AddAddressViewModel with the coordinates and
 * zone, area and city held in the shared LocationViewModel, and returns the saved address to the
 * calling activity. The userInfo subscription fills in the phone and pushes the user's zone UUID
 * into LocationViewModel, and Save can only proceed once that user info has loaded. The
 * userAddress subscription then routes each outcome: validation errors go to the matching input,
 * location errors go to a toast or a confirmation dialog, and success finishes the activity with a
 * result. Text watchers clear or restore an input's error area as the user types.
 */
package addaddress

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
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
import app.fragments.BaseFragmentWithViewBinding
import app.util2.exhaustive
import app.util2.isEgyptianPhoneNumber
import app.util2.DialogHelper
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.app.layers.presentation.features.locationv2.LocationViewModel

class AddAddressFragment : BaseFragmentWithViewBinding<AddAddressFragmentBinding>(), MavericksView {

    /**
     * Activity-scoped, so this fragment shares location state, such as myLatLng and the zone UUID,
     * with whatever else the host activity shows.
     */
    private val locationViewModel: LocationViewModel by activityViewModel()

    /**
     * Fragment-scoped and owns the form's async state: userInfo loaded for prefill and userAddress
     * produced by a save.
     */
    private val addAddressViewModel: AddAddressViewModel by fragmentViewModel()

    override val bindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> AddAddressFragmentBinding = AddAddressFragmentBinding::inflate

    /**
     * The subscriptions start here, before any view exists, and are keyed with UniqueOnly IDs so
     * Mavericks does not redeliver the same result to a new subscription under those keys. Without
     * this, a repeated success could finish the activity twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeUserInfo()
        subscribeAddAddressState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The userInfo subscription from onCreate waits on this call to start loading, so phone
        // prefill and the zone push happen after it.
        addAddressViewModel.observeUserInfo()

        binding.switchCompany.setOnCheckedChangeListener { _, isChecked -> onCompanyCheckedChanged(isChecked) }

        binding.btnSave.setOnClickListener { onSaveButtonClick(it) }

        setupSaveClick()

        addErrorWatchers()
    }

    /**
     * Mavericks calls this on every state change, so the spinner follows userAddress and stays up
     * only while a save is in flight.
     */
    override fun invalidate() = withState(addAddressViewModel) {
        setLoading(it.userAddress is Loading)
    }

    private fun subscribeAddAddressState() {
        // Errors are split by their base type. ValidationException marks a field,
        // LocationException may lead to a retry with other area data, and anything else becomes a
        // generic toast.
        addAddressViewModel.onAsync(
                AddAddressState::userAddress,
                UniqueOnly("ADD_ADDRESS_SUBSCRIPTION_ID"),
                onFail = {
                    when (it) {
                        is ValidationException -> showAddressError(it)
                        is LocationException -> handleLocationError(it)
                        else -> DialogHelper.showToastResource(requireContext(), R.string.msg_something_error, Toast.LENGTH_LONG)
                    }
                },
                onSuccess = {
                    finishWithAddress(it)
                    trackSaveAddressSuccess()
                }
        )
    }

    /**
     * On success, the known zone UUID is handed to the shared LocationViewModel so other location
     * screens can use the user's zone.
     */
    private fun subscribeUserInfo() = addAddressViewModel.onAsync(
            AddAddressState::userInfo,
            UniqueOnly("USER_INFO_FROM_ADD_ADDRESS_SUBSCRIPTION_ID"),
            onFail = {
                DialogHelper.showToastResource(requireContext(), R.string.msg_something_error, Toast.LENGTH_LONG)
            },
            onSuccess = {
                showUserPhone(it)
                locationViewModel.setZoneUUID(it.zone.target.uuid)
            }
    )

    /**
     * Only the current-location button is wired here; the save button gets its listener in
     * onViewCreated.
     */
    private fun setupSaveClick() {
        binding.gotoCurrntLocationBtn.setOnClickListener {
            locationViewModel.setNavigateToCurrentLocation(true)
        }
    }

    private fun showAddressError(error: ValidationException) {
        // Because the when is used as an expression on a receiver, the compiler requires these
        // branches to cover every ValidationException. A new subtype will not build until it gets
        // a branch here.
        when (error) {
            EmptyAddressInfoException -> binding.textInputName.error = getString(R.string.message_required)
            EmptyBuildNoException -> binding.textInputBuilding.error = getString(R.string.message_required)
            EmptyFloorNoException -> binding.textInputFloor.error = getString(R.string.message_required)
            EmptyApartmentNoException -> binding.textInputApt.error = getString(R.string.message_required)
            PhoneEmptyException -> binding.textInputPhone.error = getString(R.string.message_required)
            InvalidPhoneException -> binding.textInputPhone.error = getString(R.string.message_invalid_phone)
            EmptyCompanyNameException -> binding.textInputCompanyName.error = getString(R.string.message_required)
        }.exhaustive
    }

    private fun handleLocationError(locationException: LocationException) {
        // NoLocationException and LocationOutOfCoverageError are matched as single instances and
        // share one toast. LocationNotMatchOriginException is a class carrying the zone, area and
        // city the pin actually fell in.
        when (locationException) {
            NoLocationException, LocationOutOfCoverageError -> {
                DialogHelper.showToastResource(requireContext(), R.string.message_out_of_coverage_pin, Toast.LENGTH_LONG)
            }
            is LocationNotMatchOriginException -> {
                confirmLocationMismatch(
                        locatedZone = locationException.locatedZoneUUID,
                        locatedArea = locationException.locatedAreaUUID,
                        locatedCity = locationException.locatedCityUUID
                )
            }
        }.exhaustive
    }

    /**
     * The watchers only toggle whether an input's error area is enabled. The message text itself
     * is set by showAddressError after a failed save. Typing non-blank text disables the area,
     * which hides the error, and clearing the field back to blank enables it again.
     */
    private fun addErrorWatchers() {
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.textInputName.isErrorEnabled = s?.trim().isNullOrEmpty()
            }
        })

        binding.etBuilding.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.textInputBuilding.isErrorEnabled = s?.trim().isNullOrEmpty()
            }
        })

        binding.etFloor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.textInputFloor.isErrorEnabled = s?.trim().isNullOrEmpty()
            }
        })

        binding.etApt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.textInputApt.isErrorEnabled = s?.trim().isNullOrEmpty()
            }
        })

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val validationError = if (s == null) {
                    true or !s.toString().isEgyptianPhoneNumber()
                } else {
                    // For non-null text only blankness counts here; the invalid-phone message is
                    // only ever set from a failed save.
                    s.trim().isEmpty()
                }
                binding.textInputPhone.isErrorEnabled = validationError
            }
        })

        binding.etCompanyName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //if switchCompany is not checked, we don't need to validate the company name
                val validationError = if (s?.trim() == null) {
                    true
                } else {
                    // Blank text only counts as an error while the company switch is on. For
                    // example, blank with the switch off gives true and false, which is false, so
                    // no error; blank with it on gives true.
                    s.trim().isEmpty() and binding.switchCompany.isChecked
                }
                binding.textInputCompanyName.isErrorEnabled = validationError
            }
        })
    }

    /**
     * Sent on every Save tap, before any check, so it also counts taps that later fail validation
     * or do nothing. "Pin Flag" is always true.
     */
    private fun trackSaveAddress() {
        prinelioApplication.applicationInstance.prineLioAnalytics.track(
                "Action: Save Address",
                AnalyticsParams()
                        .put("Company Flag", binding.switchCompany.isChecked)
                        .put("Pin Flag", true)
        )
    }

    private fun trackSaveAddressSuccess() {
        prinelioApplication.applicationInstance.prineLioAnalytics.track(
                "Action: Save Address Successful",
                AnalyticsParams()
                        .put("Company Flag", binding.switchCompany.isChecked)
                        .put("Pin Flag", true)
        )
    }

    /**
     * The saved address goes back under the "ADDRESS" extra with RESULT_OK, and the host activity
     * closes, taking this fragment with it.
     */
    private fun finishWithAddress(userAddress: UserAddress) {
        DialogHelper.showToastResource(requireContext(), R.string.message_address_added, Toast.LENGTH_SHORT)
        requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("ADDRESS", userAddress)
        })
        requireActivity().finish()
    }

    private fun onCompanyCheckedChanged(checked: Boolean) {
        // This only hides the company input; saveAddressRemote still sends the switch state and
        // the company text, whether the input is shown or not.
        binding.textInputCompanyName.visibility = if (checked) View.VISIBLE else View.GONE
    }

    /**
     * If userInfo has not reached Success, the tap does nothing beyond the analytics event. A
     * missing myLatLng sends 0.0 for both latitude and longitude.
     */
    private fun onSaveButtonClick(view: View) = withState(locationViewModel, addAddressViewModel) { locationState, addAddressState ->
        trackSaveAddress()
        if (addAddressState.userInfo is Success) {
            addAddressState.userInfo().apply {
                val myLatLng = locationState.myLatLng.invoke()
                // The first argument is the user info's name field, and zone, area and city come
                // from the stored user info.
                saveAddressRemote(name, myLatLng?.latitude ?: 0.0, myLatLng?.longitude
                        ?: 0.0, zone.target.uuid, area.target.uuid, city.target.uuid)
            }
        }
    }

    private fun confirmLocationMismatch(
            locatedZone: String,
            locatedArea: String,
            locatedCity: String
    ) {
        // Only the positive button retries the save. Cancel just dismisses the dialog, leaving the
        // form unchanged and nothing saved.
        DialogHelper.showDialogTwoButtons(
                requireContext(),
                "",
                getString(R.string.messsage_location_not_matching_origin),
                R.string.action_yes,
                R.string.action_cancel,
                DialogInterface.OnClickListener { dialogInterface, which ->
                    onConfirmLocationMismatch(locatedZone, locatedArea, locatedCity, dialogInterface, which)
                },
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
        )
    }

    /**
     * Repeats the save from onSaveButtonClick but with the located zone, area and city from the
     * exception instead of the user's own. For example, a user stored in zone A who pinned inside
     * zone B is saved with B once they confirm.
     */
    private fun onConfirmLocationMismatch(
            locatedZone: String,
            locatedArea: String,
            locatedCity: String,
            dialogInterface: DialogInterface,
            integer: Int
    ) = withState(locationViewModel, addAddressViewModel) { locationState, addAddressState ->
        if (addAddressState.userInfo is Success) {
            addAddressState.userInfo().apply {
                val myLatLng = locationState.myLatLng.invoke()
                saveAddressRemote(name, myLatLng?.latitude ?: 0.0, myLatLng?.longitude
                        ?: 0.0, locatedZone, locatedArea, locatedCity)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        // INVISIBLE keeps the button's space so the layout does not shift while the progress view
        // takes its place.
        binding.btnSave.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.progressSave.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showUserPhone(userInfo: UserInfo) {
        // A user with no verified phone gets an empty field rather than a null, and this replaces
        // anything already typed.
        binding.etPhone.setText(userInfo.lastVerifiedPhoneNumber ?: "")
    }

    /**
     * Reads every field at call time, so the values saved are whatever the inputs hold when Save
     * or the dialog's confirm is pressed. Validation of these strings is left to the view model
     * and comes back through the userAddress subscription.
     */
    private fun saveAddressRemote(userUUID: String, latitude: Double, longitude: Double, zoneUUID: String, areaUUID: String, cityUUID: String) {
        addAddressViewModel.addAddress(userUUID, latitude, longitude, zoneUUID, areaUUID, cityUUID,
                binding.etName.text.toString(),
                binding.etBuilding.text.toString(),
                binding.etFloor.text.toString(),
                binding.etApt.text.toString(),
                binding.etPhone.text.toString(),
                binding.switchCompany.isChecked,
                binding.etCompanyName.text.toString()
        )
    }
}
