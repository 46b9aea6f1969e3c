/*
 * Shows a form for adding a delivery address inside a city and area (and optionally a zone) chosen
 * before the screen opens, with an optional map pin, and hands the finished request to
 * AddAddressPresenter. newInstance packs the location into arguments, and onCreate reads them back
 * and builds the presenter. onViewCreated prepares the views and map before starting the
 * presenter. The Save button collects the fields into a UserAddressRequest and passes it through
 * saveAddress to the presenter. Results come back through the AddAddressView methods (loading,
 * field errors, user info, saved address), and the outcome is reported to the host through
 * OnFragmentInteractionListener.
 */
package com.prinelio.app.views.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch

import androidx.constraintlayout.widget.Group

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged

import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.Location
import com.prinelio.app.models.UserAddressRequest
import com.prinelio.app.models.database_entities.Area
import com.prinelio.app.models.database_entities.City
import com.prinelio.app.models.database_entities.UserAddress
import com.prinelio.app.models.database_entities.Zone
import com.prinelio.app.q.AnalyticsEventBuilder
import com.prinelio.app.utils.DialogUtils
import com.prinelio.app.utils.KeyboardUtils
import com.prinelio.app.utils.MapCameraUtils
import com.prinelio.app.utils.toLatinDigits
import com.prinelio.app.views.activities.MapsActivity
import com.prinelio.app.w.AddAddressPresenter
import com.prinelio.app.w.AddAddressView
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.c_2
import com.google.android.gms.maps.d_2
import com.google.android.gms.maps.e_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Open so that a subclass can override initPresenter, saveAddress and defaultLocation while
 * keeping the same form and map handling.
 */
open class AddNewAddressFragment: BaseFragment(), AddAddressView {

    private lateinit var context: Context
    /**
     * Set in onCreate from the arguments or in onActivityResult from the location picker, and read
     * on save, so the fragment must be created with arguments holding a city.
     */
    private lateinit var selectedCity: City

    /**
     * -1.0 in either coordinate means no pin has been chosen; save, analytics and the map lambda
     * all test both values against this.
     */
    var pinLatitude = -1.0
    var pinLongitude = -1.0

    private lateinit var selectedArea: Area
    /**
     * Nullable because a zone is optional in newInstance and in the location picker result.
     */
    private var selectedZone: Zone? = null

    /**
     * Each call with true creates a new dialog through DialogUtils. Cancelling it tells the
     * presenter through onDialogCancelled, so a pending submission can react to the user backing
     * out.
     */
    override fun showLoading(show: Boolean) {
        if(show){
            progressDialog = DialogUtils.showProgressDialog(context, addingMessageResId)
            progressDialog?.setOnCancelListener {
                (this@AddNewAddressFragment.presenter as AddAddressPresenter).onDialogCancelled()
            }
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Set only by fillUserInfo and read in onBtnSaveClicked, so fillUserInfo must run before Save;
     * otherwise reading this lateinit throws.
     */
    private lateinit var userEmail: String

    /**
     * Records the success event, sends an extra event for company addresses, shows a confirmation
     * toast, then lets the host react to the new address.
     */
    override fun onAddressSaved(address: UserAddress) {
        trackSaveSuccess()
        if (address.company) prinelioApplication.analyticsTracker().trackAction("Action: Company Address_True")
        DialogUtils.showToast(context, R.string.message_address_added, 0)
        listener?.onAddressSaved(address)
    }

    override fun fillUserInfo(name: String, email: String, phone: String) {
        etName.setText(name)
        userEmail = email
        etPhone.setText(phone)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code, so a dismissed picker
        // keeps the previous pin or location.
        if(resultCode != Activity.RESULT_OK) return
        // Request 6 carries the pin from MapsActivity. Missing extras fall back to -1.0, which
        // again means no pin. The map overlay is hidden, the pin image is shown and the camera
        // moves to the pin at zoom 15, which needs googleMap to be ready.
        if(requestCode == 6){
            prinelioApplication.analyticsTracker().trackAction("Action: Pin Map")
            pinLatitude = data!!.getDoubleExtra(MapsActivity.latitudeExtraKey, -1.0)
            pinLongitude = data.getDoubleExtra(MapsActivity.longitudeExtraKey, -1.0)
            groupMapOverlay.visibility = View.GONE
            imgMapPin.visibility = View.VISIBLE
            MapCameraUtils.moveCamera(googleMap!!, pinLatitude, pinLongitude, null, 15.0f)
        } else if (requestCode == 1) {
            // Only results whose action extra equals 2 replace the city, area and zone. City and
            // area must be present or the !! throws, while zone may be null.
            if (data!!.getIntExtra("action", -1) == 2) {
                selectedCity = data.getParcelableExtra<City>("city")!!
                selectedArea = data.getParcelableExtra<Area>("area")!!
                selectedZone = data.getParcelableExtra("zone")
                updateAreaText()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; attaching to any other context fails at
        // once with a RuntimeException.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    @OnClick(R.id.btnCancel)
    fun onBtnCancelClicked() {
        listener?.onCancelRequested()
    }

    override fun showAddressRequiredError() {
        textInputAddress.error = strRequired
    }

    @OnClick(R.id.btnSave)
    fun onBtnSaveClicked() {
        // Hides the keyboard before reading the fields.
        KeyboardUtils.hideKeyboard(context)

        val citySlug = selectedCity.uuid
        val areaSlug = selectedArea.uuid
        // A missing zone is sent as an empty string rather than null.
        val zoneSlug = selectedZone?.uuid ?: ""
        // Trimming with it <= ' ' removes spaces and control characters from both ends. Name,
        // address and building stay as possibly empty strings, while the optional fields below
        // become null when empty.
        val name = etName.text.toString().trim { it <= ' ' }
        // The phone is converted with toLatinDigits and is not trimmed.
        val phone = etPhone.text.toString().toLatinDigits()
        val address = etAddress.text.toString().trim { it <= ' ' }
        val landmark = etLandmark.text.toString().trim { it <= ' ' }.ifEmpty { null }
        val building = etBuilding.text.toString().trim { it <= ' ' }
        val floor = etFloor.text.toString().trim { it <= ' ' }.ifEmpty { null }
        val apartment = etApt.text.toString().trim { it <= ' ' }.ifEmpty { null }
        val isCompany = switchCompany.isChecked
        // The company name is sent only while the switch is on, so text typed before switching it
        // off is dropped.
        val companyName = if (switchCompany.isChecked) etCompanyName.text.toString().trim { it <= ' ' }.ifEmpty { null } else null
        // A location is attached only when both coordinates were set from the pin picker.
        val location = if(pinLatitude != -1.0 && pinLongitude != -1.0){
            Location(pinLatitude, pinLongitude)
        } else{
            null
        }
        saveAddress(UserAddressRequest(
            citySlug,
            areaSlug,
            zoneSlug,
            name,
            phone,
            userEmail,
            address,
            landmark,
            building,
            floor,
            apartment,
            true,
            isCompany,
            companyName,
            location))
    }

    @OnClick(R.id.btnChangeArea)
    fun onChangeAreaClicked() {
        // The request code for this launch is passed as its last argument.
        ChangeLocationActivity.launchForResult(this, true, false, false, true, 5)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys match those written by newInstance. Area and city must be present or the !! throws,
        // and zone may be absent.
        arguments?.let {
            selectedArea = it.getParcelable<Area>(areaKey)!!
            selectedCity = it.getParcelable<City>(cityKey)!!
            selectedZone = it.getParcelable(zoneKey)
        }
        // Stored for the dialogs, toasts, keyboard and map calls made later.
        context = requireContext()
        // Runs after the arguments are read, so a presenter created here or in a subclass can rely
        // on the selected location.
        initPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_add_new_address, container, false)
        // The unbinder is kept by the base class, and binding here makes the annotated views and
        // strings available from onViewCreated on.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroy() {
        // The MapView gets a call in each lifecycle method, paired with onCreate-style setup in
        // initMapView, onResume, onPause and onLowMemory.
        mapView.c()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Dismissing here keeps the dialog from outliving the screen, and clearing the listener
        // stops callbacks to a detached host.
        progressDialog?.dismiss()
        listener = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.d()
    }

    override fun onPause() {
        mapView.e()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.f()
        // After the first map callback has stored googleMap, setupMap does nothing, so repeated
        // resumes do not register again.
        setupMap()
    }

    @OnTextChanged(R.id.etAddress)
    fun onTextChangedAddress(text: CharSequence) {
        // Editing a field removes the error that a show*Error method put on its layout.
        textInputAddress.isErrorEnabled = false
    }

    @OnTextChanged(R.id.etBuilding)
    fun onTextChangedBuilding(text: CharSequence) {
        textInputBuilding.isErrorEnabled = false
    }

    @OnTextChanged(R.id.etCompanyName)
    fun onTextChangedCompanyName(text: CharSequence) {
        textInputCompanyName.isErrorEnabled = false
    }

    @OnTextChanged(R.id.etName)
    fun onTextChangedName(text: CharSequence) {
        textInputName.isErrorEnabled = false
    }

    @OnTextChanged(R.id.etPhone)
    fun onTextChangedPhone(text: CharSequence) {
        textInputPhone.isErrorEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // consume every touch that reaches the root view
        @Suppress("ClickableViewAccessibility")
        view.setOnTouchListener(TouchBlocker)
        // Views and the map are prepared before the presenter starts, so the presenter's callbacks
        // find bound views to fill.
        setupViews(savedInstanceState)
        (presenter as AddAddressPresenter).start()
    }

    /**
     * These AddAddressView methods only set the bound error text on the matching layout; the
     * text-changed handlers above clear it.
     */
    override fun showPhoneRequiredError() {
        textInputPhone.error = strRequired
    }
    override fun showPhoneInvalidError() {
        textInputPhone.error = strInvalidPhone
    }
    override fun showNameRequiredError() {
        textInputName.error = strRequired
    }
    override fun showNameInvalidError() {
        textInputName.error = strInvalidName
    }
    override fun showBuildingRequiredError() {
        textInputBuilding.error = strRequired
    }
    override fun showCompanyNameRequiredError() {
        textInputCompanyName.error = strRequired
    }

    /**
     * Message shown in the progress dialog while the address is being added.
     */
    private val addingMessageResId: Int
        get() = R.string.message_adding_address

    /**
     * Implemented by the host activity, as onAttach enforces.
     */
    interface OnFragmentInteractionListener {
        fun onAddressSaved(address: UserAddress)
        fun onCancelRequested()
    }
    @BindView(R.id.etAddress) lateinit var etAddress: TextInputEditText
    @BindView(R.id.etArea) lateinit var etArea: TextInputEditText
    @BindView(R.id.etBuilding) lateinit var etBuilding: TextInputEditText
    @BindView(R.id.etFloor) lateinit var etFloor: TextInputEditText
    @BindView(R.id.etApt) lateinit var etApt: TextInputEditText
    @BindView(R.id.etCompanyName) lateinit var etCompanyName: TextInputEditText
    @BindView(R.id.etLandmark) lateinit var etLandmark: TextInputEditText
    @BindView(R.id.etName) lateinit var etName: TextInputEditText
    @BindView(R.id.etPhone) lateinit var etPhone: TextInputEditText
    @BindView(R.id.groupMapOverlay) lateinit var groupMapOverlay: Group
    @BindView(R.id.getTextInputArea) lateinit var getTextInputArea: TextInputLayout
    @BindView(R.id.imgMapPin) lateinit var imgMapPin: ImageView
    @BindView(R.id.mapView) lateinit var mapView: MapView
    @BindView(R.id.btnSave) lateinit var btnSave: Button
    @BindView(R.id.switchCompany) lateinit var switchCompany: Switch
    @BindView(R.id.textInputAddress) lateinit var textInputAddress: TextInputLayout
    @BindView(R.id.textInputApt) lateinit var textInputApt: TextInputLayout
    @BindView(R.id.textInputBuilding) lateinit var textInputBuilding: TextInputLayout
    @BindView(R.id.textInputCompanyName) lateinit var textInputCompanyName: TextInputLayout
    @BindView(R.id.textInputFloor) lateinit var textInputFloor: TextInputLayout
    @BindView(R.id.textInputLandmark) lateinit var textInputLandmark: TextInputLayout
    @BindView(R.id.textInputName) lateinit var textInputName: TextInputLayout
    @BindView(R.id.textInputPhone) lateinit var textInputPhone: TextInputLayout
    @BindString(R.string.message_invalid_email) lateinit var strInvalidEmail: String
    @BindString(R.string.message_invalid_name) lateinit var strInvalidName: String
    @BindString(R.string.message_invalid_phone) lateinit var strInvalidPhone: String
    @BindString(R.string.message_required) lateinit var strRequired: String
    private var progressDialog: ProgressDialog? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Returns true for every event, which marks each touch on the root view as consumed.
     */
    private object TouchBlocker : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean  = true
    }
    private fun initMapView(savedInstanceState: Bundle?) {
        // The same call is repeated when the map callback arrives in setupMap.
        d_2.a(context)
        mapView.b(savedInstanceState)
        setupMap()
    }

    /**
     * Uses the same flags as saveAddress. The pin flag is true only when both coordinates differ
     * from -1.0, so (30.0, 31.2) gives true and an untouched (-1.0, -1.0) gives false.
     */
    protected fun trackSaveSuccess() {
        prinelioApplication.analyticsTracker().track("Action: Save Address Successful", AnalyticsEventBuilder()
            .addFlag("Company Flag", switchCompany.isChecked)
            .addFlag("Pin Flag", pinLatitude != -1.0 && pinLongitude != -1.0))
    }

    private var googleMap: c_2? = null

    /**
     * Where the camera starts: the selected area's coordinates unless a subclass overrides this.
     */
    open val defaultLocation: Location
        get() = Location(selectedArea.latitude, selectedArea.longitude)

    private fun setupMap() {
        // Registers the callback only while no map has been stored.
        if(googleMap == null) {
            mapView.a(object : e_2 {
                override fun R5(map: c_2?) {
                    // A null map is ignored and googleMap stays null, so the next onResume
                    // registers again.
                    if (map == null) return
                    this@AddNewAddressFragment.googleMap = map
                    d_2.a(context)
                    // Destructured from Location, then the camera moves there at zoom 15, the same
                    // zoom used after a pin is picked.
                    var (latitude, longitude) = defaultLocation
                    MapCameraUtils.moveCamera(map, latitude, longitude, null, 15.0f)
                    val uiSettings = map.f()
                    uiSettings.b(false)
                    map.k {
                        // With no pin yet, the picker opens at the area's coordinates; otherwise
                        // it opens at the current pin so it can be adjusted.
                        if(pinLatitude == -1.0 || pinLongitude == -1.0){
                            MapsActivity.openPin(this@AddNewAddressFragment, selectedArea.latitude, selectedArea.longitude)
                        } else {
                            MapsActivity.openPin(this@AddNewAddressFragment, pinLatitude, pinLongitude)
                        }
                    }
                }
            })
        }
    }

    /**
     * Called from onCreate; a subclass may supply a different presenter, but the casts elsewhere
     * expect an AddAddressPresenter.
     */
    protected open fun initPresenter() {
        presenter = AddAddressPresenter(this)
    }

    /**
     * Logs the save attempt with company and pin flags before submitting, so attempts and
     * successes (trackSaveSuccess) are tracked apart.
     */
    protected open fun saveAddress(address: UserAddressRequest){
        prinelioApplication.analyticsTracker().track("Action: Save Address", AnalyticsEventBuilder()
            .addFlag("Company Flag", switchCompany.isChecked)
            .addFlag("Pin Flag", pinLatitude != -1.0 && pinLongitude != -1.0)
        )
        (presenter as AddAddressPresenter).submitAddress(address)
    }

    protected fun updateAreaText() {
        // Shows "area - zone", using the label_zone string when no zone is chosen, for example
        // "Maadi - " followed by that label.
        etArea.setText(String.format("%s - %s", selectedArea.name, selectedZone?.name ?: getString(R.string.label_zone)))
    }

    protected fun setupViews(savedInstanceState: Bundle?) {
        // The area text is filled here only when a zone is known; otherwise etArea keeps its
        // layout content until the picker returns.
        if (selectedZone != null) updateAreaText()
        initMapView(savedInstanceState)
        // The company name field is shown or hidden only as the switch changes, so its starting
        // visibility comes from the layout.
        switchCompany.setOnCheckedChangeListener { _, isChecked ->
            textInputCompanyName.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    companion object {
        val areaKey = "area"
        val cityKey = "city"
        val zoneKey = "zone"
        /**
         * Zone may be null; Bundle stores the null and onCreate reads it back as no zone.
         */
        fun newInstance(city: City, area: Area, zone: Zone?): AddNewAddressFragment {
            val fragment = AddNewAddressFragment()
            val args = Bundle()
            args.putParcelable(cityKey, city)
            args.putParcelable(areaKey, area)
            args.putParcelable(zoneKey, zone)
            fragment.arguments = args
            return fragment
        }
    }
}
