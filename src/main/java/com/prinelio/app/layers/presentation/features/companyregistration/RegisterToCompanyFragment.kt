/*
 * Runs a screen where the user picks their company's place from a places search, sees it pinned on
 * a child map fragment, and sends a company registration through LocationViewModel. onCreate
 * installs the map and subscribes to two async state fields. onViewCreated asks the view model
 * whether the saved user location is served, sets up one of two search UIs and binds the buttons.
 * A chosen place goes into viewModel.setLocation, and invalidate redraws the choose button and
 * progress overlay from state. Async results open a registration sheet, the home screen, a terms
 * child fragment or an error toast, and each path logs analytics.
 */
package com.prinelio.app.layers.presentation.features.companyregistration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.analytics.AnalyticsParams
import app.config.RemoteConfig
import app.di2.PlacesHelper
import app.domain2.LocationNotFoundException
import app.prefs.PrinelioPreferences
import app.util2.DialogHelper
import logging.Logger
import app.util2.ToastHelper
import app.util2.ellipsizeText
import app.util2.hideSystemBars
import app.util2.isHuaweiProd
import app.util2.removeEllipsis
import app.util2.replaceFragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.RegisterToCompanyBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import location.presentation.LocationViewModel
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.domain.RegistrationStatus
import location.state.LocationState
import util.ext.addChildFragment
import util.ext.setStatus

/**
 * Implements CompanyRegistrationListener so the sheet shown for an unserved area can call
 * onBackHomeClicked on this fragment.
 */
class RegisterToCompanyFragment :
    BusinessDetailsFragmentBase<RegisterToCompanyBinding>(),
    MavericksView,
    CompanyRegistrationSheet.CompanyRegistrationListener {
    /**
     * fragmentViewModel scopes the view model to this fragment, so invalidate, the subscriptions
     * and the click handlers all read and write the same state.
     */
    private val viewModel: LocationViewModel by fragmentViewModel()
    /**
     * Set in onCreate and cleared in onDestroyView; every caller goes through ?. so a pin request
     * after clearing does nothing.
     */
    private var mapFragment: CompanyMapFragment? = null
    private val args: CompanyRegistrationArgs by args()
    /**
     * Assigned only in the non-isHuaweiProd branch of initPlacesService, which is also the only
     * branch whose item-click listener reads it.
     */
    lateinit var mAdapter: PlacesAutocompleteAdapter
    /**
     * Makes the "start typing" analytics token fire on the first text change only, for the life of
     * this fragment instance.
     */
    private var isFirstInput = true

    companion object {
        /**
         * Stores the args under Mavericks.KEY_ARG, the key that the `by args()` delegate reads
         * back.
         */
        fun newInstance(sourceScreen: String?) = RegisterToCompanyFragment().apply {
            arguments = bundleOf(Mavericks.KEY_ARG to CompanyRegistrationArgs(sourceScreen))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mapFragment = CompanyMapFragment()
        this.mapFragment = mapFragment

        // Adds the map without a back stack entry, so pressing back never pops the map on its own.
        childFragmentManager.replaceFragment(mapFragment, addToBackStack = false, R.id.mapLayout)
        // Subscribing in onCreate ties both subscriptions to the fragment's lifetime. UniqueOnly
        // with a fixed id keeps a result that was already delivered from being replayed.
        subscribeToCityServingValueMealInfo()
        subscribeToCompanyRegistration()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideSystemBars()
        mapFragment = null
    }

    /**
     * Mavericks calls this on every state change. For example, a company name of "" disables the
     * choose button, while any non-empty name enables it.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.btnChooseCompany.isEnabled = !state.companyName.isNullOrEmpty()
        binding.progressLayout.isVisible = state.isLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPlacesService()

        // The coordinates are stored as strings. A missing key gives null, and the null is passed
        // to checkLocationServeValue as it is.
        val preferences = PrinelioPreferences.getPreferences(requireContext())
        val lat = preferences.getString("prinelio_user_latitude", null)
        val lng = preferences.getString("prinelio_user_longitude", null)
        val areaId = preferences.getString("prinelio_user_area_id", null)
        viewModel.checkLocationServeValue(lat?.toDouble(), lng?.toDouble(), areaId)

        binding.btnBack.setOnClickListener {
            goBack()
        }

        binding.btnSkip.setOnClickListener {
            skipRegistration()
        }

        // Every edit pushes the name into state, and invalidate then enables or disables the
        // choose button.
        binding.etCompanyName.doAfterTextChanged {
            viewModel.setCompanyName(it.toString())
        }

        binding.btnChooseCompany.setOnClickListener {
            // State is read when the button is clicked. If no place was chosen, companyLocation
            // and placeId are null and are sent as null.
            withState(viewModel) { state ->
                viewModel.registerUserToCompany(
                    state.companyName,
                    state.companyLocation?.latitude,
                    state.companyLocation?.longitude,
                    state.placeId,
                )
            }
        }

        // Button and banner texts come from remote config as a pair of keys, one for English and
        // one for Arabic, and getLocalizedString picks between them.
        binding.btnChooseCompany.text = RemoteConfig.getLocalizedString(
            requireContext(),
            "Button_Registration_EN",
            "Button_Registration_AR",
        )
        binding.registerBannerText.text = RemoteConfig.getLocalizedString(
            requireContext(),
            "Registration_newdesign_header_EN",
            "Registration_newdesign_header_AR",
        )
    }

    private fun initPlacesService() {
        val placesHelper = PlacesHelper()
        // When isHuaweiProd is true the fragment-based search is used. Otherwise a custom
        // AutoCompleteTextView with its own adapter is used.
        if (isHuaweiProd) {
            setupAutocompleteFragment(placesHelper)
        } else {
            // Hides the fragment-based search and shows the loading view and the banner used by
            // the custom field.
            binding.placesView.root.visibility = View.GONE
            binding.placesAutocompleteContainer.placesLoading.visibility = View.VISIBLE
            binding.registerBanner.visibility = View.VISIBLE

            // Passes null as the third argument because this path has no autocomplete fragment.
            placesHelper.initialize(requireContext(), getString(R.string.google_maps_key), null)
            // A tapped suggestion is turned into place details. A callback with a null latLng
            // changes nothing, so the state, the map pin and the field stay as they were.
            binding.placesAutocompleteContainer.autoCompleteEditText.setOnItemClickListener { _, _, position, _ ->
                placesHelper.fetchPlaceDetails(mAdapter.getItem(position)) { latLng, placeId, name ->
                    latLng?.let { latLng ->
                        logCompanyNameInput()
                        viewModel.setLocation(
                            latLng.latitude,
                            latLng.longitude,
                            placeId,
                            name,
                        )
                        // The pin is placed after the state update, so the map and the state show
                        // the same chosen place.
                        mapFragment?.showPinAt(latLng.latitude, latLng.longitude)
                        binding.cvSearchPlace.isVisible = true
                        binding.placesAutocompleteContainer.autoCompleteEditText.apply {
                            isSelected = true
                            clearFocus()
                            ellipsizeText()
                            // A high threshold keeps the chosen text from reopening the suggestions
                            threshold = 1000
                        }
                    }
                }
                // Runs as soon as the details request is started, not when its callback arrives.
                hideSystemBars()
            }

            // The click listener above reads mAdapter only when a suggestion is tapped, so
            // creating the adapter after the listener is safe.
            mAdapter = PlacesAutocompleteAdapter(requireContext(), placesHelper)
            binding.placesAutocompleteContainer.autoCompleteEditText.apply {
                setAdapter(mAdapter)
                // The dropdown is anchored to the container rather than the text field. Closing it
                // hides the anchor view again.
                setDropDownAnchor(R.id.autoCompleteContainer)
                setOnDismissListener {
                    binding.autoCompleteContainerAnchor.visibility = View.GONE
                }

                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        binding.placesAutocompleteContainer.clearButton.setStatus(!s.isNullOrEmpty())
                        // Resets the threshold to 1 so that typing again after a pick, which set
                        // it to 1000, brings suggestions back.
                        threshold = 1
                        // Give the suggestions popup time to open before syncing the anchor
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(1000)
                            // Passes isPopupShowing, read after the delay, to setStatus on the
                            // anchor view. The coroutine is tied to the view lifecycle, so it is
                            // cancelled if the view is destroyed first.
                            binding.autoCompleteContainerAnchor.setStatus(isPopupShowing)
                        }
                        if (isFirstInput) {
                            prinelioApplication.instance.prineLioAnalytics.setToken(
                                "Action: User start typing in Search for Google Places Location",
                            )
                            isFirstInput = false
                        }
                    }

                    override fun afterTextChanged(s: Editable?) = Unit
                })
                // On focus change the layout is animated for typing or idle, and the ellipsis that
                // a pick added is removed so the full text can be edited.
                setOnFocusChangeListener { _, hasFocus ->
                    updateLayout(hasFocus)
                    removeEllipsis()
                }
            }

            binding.placesAutocompleteContainer.clearButton.setOnClickListener {
                // Clearing the text also fires onTextChanged, which passes false to setStatus on
                // the clear button. The button is then hidden directly as well.
                binding.placesAutocompleteContainer.autoCompleteEditText.text = null
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the fragment-based search and hides the loading view and banner that the custom field
     * uses.
     */
    private fun setupAutocompleteFragment(placesHelper: PlacesHelper) {
        binding.placesView.root.visibility = View.VISIBLE
        binding.placesAutocompleteContainer.placesLoading.visibility = View.GONE
        binding.registerBanner.visibility = View.GONE
        // The safe cast gives null if the child fragment is absent or of another type, and that
        // null is passed on to the helper calls below.
        val autocompleteFragment =
            childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as? AutocompleteSupportFragment

        placesHelper.initialize(
            requireContext(),
            "CV5GjJ5MyAiBGh0HwxuzOnFNYAiMLtvCHMxr4fBk74v1luYfPHG9EUJHLGVdzjKta7pKMiT/ViqlqspSzIPCnjdvJBpV",
            autocompleteFragment,
        )
        val autocompleteCardView = autocompleteFragment?.view as? CardView
        autocompleteCardView?.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))

        placesHelper.apply {
            applyDefaultFilters(autocompleteFragment)
            applyTypeFilter(autocompleteFragment, TypeFilter.ESTABLISHMENT)

            // The listener's second parameter is ignored, and a null latLng leaves the state and
            // the map unchanged.
            setPlaceDetailsListener(autocompleteFragment) { latLng, _, placeId, name ->
                latLng?.let { loc ->
                    logCompanyNameInput()
                    binding.cvSearchPlace.isVisible = true
                    viewModel.setLocation(
                        loc.latitude,
                        loc.longitude,
                        placeId,
                        name,
                    )
                    mapFragment?.showPinAt(loc.latitude, loc.longitude)
                }
            }
        }
        // Clones the current constraints, clears every constraint on mapCard and gives it
        // match-parent params with zero margins, then applies the set so the map fills the layout
        // in this mode.
        ConstraintSet().apply {
            clone(binding.mainLayout)
            clear(R.id.mapCard)
            binding.mapCard.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
            ).apply {
                setMargins(0, 0, 0, 0)
            }
        }.apply { applyTo(binding.mainLayout) }
    }

    private fun goBack() {
        // Hands back handling to the activity, so whatever the activity does on back also happens
        // here.
        requireActivity().onBackPressed()
    }

    private fun skipRegistration() {
        // The skip event is logged before finish so it is recorded while the activity is still
        // alive.
        logSkipRegistration()
        finishActivity()
    }

    /**
     * Called by the registration sheet. It opens home the same way a successful registration does.
     */
    override fun onBackHomeClicked() {
        startHomeAndFinish()
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun logChooseCompany(isSuccess: Boolean) {
        // Reads state when the event is logged. A location of 24.7, 46.6 is logged as
        // "(24.7,46.6)", and a missing location as "(null,null)".
        withState(viewModel) { state ->
            val status = if (isSuccess) {
                "Success"
            } else {
                "Fail"
            }
            prinelioApplication.instance.prineLioAnalytics.registerCallback(
                "Action: Choose company",
                action = AnalyticsParams()
                    .put("Status", status)
                    .put(
                        "companyName",
                        state.companyName,
                    )
                    .put(
                        "Company google maps location",
                        "(${state.companyLocation?.latitude},${state.companyLocation?.longitude})",
                    )
                    .put(
                        "Company google maps location name",
                        state.areaName,
                    ),
            )
        }
    }

    private fun startHomeAndFinish() {
        HomeActivity.startHome(requireContext())
        // finishAffinity closes this activity and the ones below it in the task, so back from home
        // does not return to registration.
        requireActivity().finishAffinity()
    }

    private fun logSkipRegistration() {
        prinelioApplication.instance.prineLioAnalytics.setToken("Action: Skip Registration Screen")
    }

    private fun logCompanyNameInput() {
        prinelioApplication.instance.prineLioAnalytics.setToken("Action: User inserted company name in input")
    }

    private fun subscribeToCityServingValueMealInfo() {
        // A failure only reacts when it is a LocationNotFoundException, which is tracked as "No
        // Area" and opens the sheet; other failures are ignored. A success does nothing unless the
        // area does not serve value meals.
        viewModel.onAsync(
            LocationState::locationWithValueMealInfo,
            deliveryMode = UniqueOnly("Area Info"),
            onFail = {
                if (it is LocationNotFoundException) {
                    // orEmpty turns a null source screen into an empty string before tracking.
                    val sourceScreen = args.sourceScreen.orEmpty()
                    trackNotServingLocation("No Area", sourceScreen)
                    // Passes this fragment as the sheet's listener, so the sheet's callback
                    // reaches onBackHomeClicked.
                    DialogHelper.showCompanyRegistrationSheet(fragmentManager, this)
                }
            },
        ) { result ->
            if (!result.data.isLocationServeValueMeals) {
                val areaName = result.data.name
                val sourceScreen = args.sourceScreen.orEmpty()
                trackNotServingLocation(areaName, sourceScreen)
                DialogHelper.showCompanyRegistrationSheet(fragmentManager, this)
            }
        }
    }

    private fun trackNotServingLocation(areaName: String?, sourceScreen: String) =
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            "Screen: Business Registration not serving user location",
            action = AnalyticsParams()
                .put(
                    "SourceScreen",
                    sourceScreen,
                )
                .put(
                    "user area name",
                    areaName,
                ),
        )

    private fun subscribeToCompanyRegistration() {
        // A failed request logs a failed choose-company event, shows a generic error toast and
        // logs the throwable. A success is handled by its registration status.
        viewModel.onAsync(
            LocationState::companyRegistrationState,
            deliveryMode = UniqueOnly("Registration Request"),
            onFail = {
                logChooseCompany(false)
                ToastHelper.showText(getString(R.string.msg_something_error), requireContext())
                Logger.error(it)
            },
        ) { result ->
            when (result.status) {
                RegistrationStatus.NORMAL_SUCCESS -> {
                    logChooseCompany(true)
                    startHomeAndFinish()
                }

                // When the area does not support value meals, the terms screen is added as a child
                // fragment in layoutContainer, carrying the source screen and the area name from
                // the result.
                RegistrationStatus.AREA_DOES_NOT_SUPPORT_VALUE_MEALS -> {
                    logChooseCompany(false)
                    addChildFragment(
                        TermsFragment.newInstance(args.sourceScreen, result.areaName),
                        R.id.layoutContainer,
                    )
                }

                else -> {
                    // Every other status is logged as a failure and shows the same generic error
                    // as a failed request.
                    logChooseCompany(false)
                    ToastHelper.showText(getString(R.string.msg_something_error), requireContext())
                }
            }
        }
    }

    /**
     * Typing moves the banner's bottom to the parent's top, pins the search under the toolbar and
     * makes the map fill the layout. The idle branch only reconnects the search; all other
     * constraints come unchanged from the clone of the current layout.
     */
    private fun updateLayout(isTyping: Boolean) {
        ConstraintSet().apply {
            clone(binding.mainLayout)
            if (isTyping) {
                clear(R.id.registerBanner, ConstraintSet.TOP)
                connect(
                    R.id.registerBanner,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                )
                connect(
                    R.id.autoCompleteContainer,
                    ConstraintSet.TOP,
                    R.id.toolbar,
                    ConstraintSet.BOTTOM,
                )
                clear(R.id.mapCard)
                binding.mapCard.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                ).apply {
                    setMargins(0, 0, 0, 0)
                }
            } else {
                connect(
                    R.id.autoCompleteContainer,
                    ConstraintSet.TOP,
                    R.id.toolbar,
                    ConstraintSet.BOTTOM,
                )
            }
        }.apply {
            // beginDelayedTransition has to run before applyTo so that the constraint change is
            // animated rather than applied at once.
            TransitionManager.beginDelayedTransition(
                binding.mainLayout,
                AutoTransition().apply {
                    // Uses a 1.0 tension for the anticipate-and-overshoot motion, and the
                    // transition lasts 750 milliseconds.
                    setInterpolator(AnticipateOvershootInterpolator(1.0f))
                    duration = 750
                },
            )
            applyTo(binding.mainLayout)
        }
    }

    /**
     * Supplies the inflate function the base class uses to create the binding that every method
     * here reads.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RegisterToCompanyBinding =
        RegisterToCompanyBinding::inflate
}
