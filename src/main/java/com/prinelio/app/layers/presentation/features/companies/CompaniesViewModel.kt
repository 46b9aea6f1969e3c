/*
 * Drives the company-selection screen by holding a CompanyState and changing it only through small
 * reducer objects passed to setState or execute. Recent companies start loading at creation.
 * Device coordinates arrive through setUserLocation and start a nearby-places lookup, and typed
 * queries feed autocomplete. A company can be chosen as an object, by place id or from entered
 * fields, and each path goes into saveUserCompany. That method resolves the company's area and
 * saves the user's location only when the area has company offers enabled.
 */
package com.prinelio.app.layers.presentation.features.companies

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.data.core.company.CompanyRepository
import com.prinelio.app.data.core.company.CompanyRepositoryProvider
import com.prinelio.app.data.core.location.SaveUserLocation
import app.schedulers.DefaultSchedulerProvider
import com.prinelio.app.data.places.GooglePlacesApi
import com.prinelio.app.data.places.GooglePlacesApiClient
import com.prinelio.app.errors.AreaNotServedError
import com.prinelio.app.errors.CannotDetectLocationError
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.database_entities.Company
import com.prinelio.app.prinelioApplication
import domain2.LocateMeUseCase
import app.prefs.PrinelioPreferences
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.PlaceLikelihood
import io.reactivex.Single

class CompaniesViewModel(
    initialState: CompanyState,
    private val googlePlacesApiContract: GooglePlacesApi,
    private val getCurrentAreaUseCase: LocateMeUseCase,
    private val saveUserLocation: SaveUserLocation,
    private val companyRepository: CompanyRepository,
    private val lazySchedulers: DefaultSchedulerProvider
) : BaseViewModel<CompanyState>(initialState) {

    /**
     * Recent companies begin loading as soon as the view model exists, before any user action.
     */
    init {
        logStateChanges()
        loadRecentCompanies()
    }

    private fun detectUserLocation() {
        withState {
            // Runs only after setUserLocation has stored coordinates as Success, and skips while a
            // nearby-places request is Loading so that repeated coordinate updates do not stack
            // requests.
            if (it.detectingUserLocation is Success<LatLng> && it.nearbyPlaces !is Loading<*>) {
                val getNearbyLocationsRequest = getCurrentAreaUseCase
                    .locateMe(it.detectingUserLocation().latitude, it.detectingUserLocation().longitude, false)
                    .flatMap {
                        // Missing location info fails with CannotDetectLocationError; otherwise
                        // current places are fetched only when the area has company offers
                        // enabled, and any other area fails with AreaNotServedError carrying the
                        // area name.
                        if (it.isMissingInfo()) {
                            Single.error<List<PlaceLikelihood>>(CannotDetectLocationError())
                        } else {
                            if (it.area?.companyOffersEnabled == true) {
                                googlePlacesApiContract.findCurrentPlaces()
                            } else {
                                Single.error<List<PlaceLikelihood>>(AreaNotServedError(it.area?.name ?: ""))
                            }
                        }
                    }
                    .subscribeOn(lazySchedulers.io())

                // execute writes Loading, then Success or Fail, into nearbyPlaces through
                // SetNearbyPlaces.
                getNearbyLocationsRequest.execute(SetNearbyPlaces)
            }
        }
    }

    private fun loadRecentCompanies() {
        withState {
            // Guards against a second fetch while one is still in flight.
            if (it.recentCompanies is Loading<*>) return@withState

            val fetchRecentCompaniesRequest = companyRepository.getRecentCompanies()
                .subscribeOn(lazySchedulers.io())
            fetchRecentCompaniesRequest.execute(SetRecentCompanies)
        }
    }

    fun requestLocation() {
        withState {
            // Repeated requests while detection is Loading are ignored; otherwise the state moves
            // to Loading, which resetLocation later checks.
            if (it.detectingUserLocation is Loading<*>) return@withState
            setState(SetLocationLoading)
        }
    }

    fun searchPlaces(query: String?) {
        // A null or blank query, for example "  ", clears predictions through
        // ClearAutocompletePredictions without calling Places; a non-blank query starts an
        // autocomplete request whose status lands in placeAutoComplete.
        query?.trim()?.takeIf { it.isNotBlank() }
            ?.let { googlePlacesApiContract.findAutocompletePredictions(query!!).execute(SetAutocompletePredictions) }
            ?: run { setState(ClearAutocompletePredictions) }
    }

    fun onLocationDenied() {
        withState {
            // A denial already recorded as Fail is not rewritten, so the first failure stays in
            // state.
            if (it.detectingUserLocation is Fail<*>) return@withState
            setState(LocationPermissionDenied)
        }
    }

    /**
     * A company already in hand skips the place lookup and goes straight into the save chain.
     */
    fun selectCompany(company: Company) = saveUserCompany(company.googlePlaceId, Single.just(company))

    /**
     * Fetches place details and maps them to a Company before the save chain runs.
     */
    fun selectCompanyByPlaceId(googlePlaceId: String) = saveUserCompany(googlePlaceId, fetchCompany(googlePlaceId))

    /**
     * Builds a Company from the supplied fields without any Places lookup.
     */
    fun createCompany(
        googlePlaceId: String,
        name: String,
        address: String,
        latitude: Double,
        longitude: Double
    ) = saveUserCompany(googlePlaceId, Single.just(Company(googlePlaceId = googlePlaceId, name = name, address = address, latitude = latitude, longitude = longitude)))

    private fun fetchCompany(placeId: String): Single<Company> {
        // PlaceToCompanyMapper throws if the place lacks an id, name, address or location, and
        // RxJava map turns that into an error of this Single.
        return googlePlacesApiContract.fetchPlace(placeId).map(PlaceToCompanyMapper)
    }

    private fun saveUserCompany(placeId: String, companyLookup: Single<Company>) {
        withState {
            // Only one save runs at a time; calls made while it is Loading are dropped.
            if (it.savingUserCompany is Loading<*>) return@withState

            // The company's coordinates go to locateMe and the response is paired with the
            // company. Missing info then fails with CannotDetectLocationError. An area with offers
            // enabled saves city, area, zone and company, then re-emits the company through
            // CompanyCallable. Any other area fails with AreaNotServedError.
            val saveUserCompanyRequest = companyLookup
                .flatMap { company ->
                    getCurrentAreaUseCase.locateMe(company.latitude, company.longitude, false)
                        .map(PairWithLocateMeResponse(company))
                        .subscribeOn(lazySchedulers.io())
                }
                .flatMap { (company, location) ->
                    if (location.isMissingInfo()) {
                        Single.error<Company>(CannotDetectLocationError())
                    } else {
                        when {
                            location.area!!.companyOffersEnabled -> {
                                saveUserLocation.save(location.city!!, location.area, location.zone!!, company).toSingle(CompanyCallable(company))
                            }
                            else -> Single.error<Company>(AreaNotServedError(location.area!!.name))
                        }
                    }
                }
                .subscribeOn(lazySchedulers.io())

            // savingPlaceId records which place the current savingUserCompany status belongs to.
            saveUserCompanyRequest.execute { requestState ->
                copy(
                    savingUserCompany = requestState,
                    savingPlaceId = placeId
                )
            }
        }
    }

    /**
     * Starts detection only from Uninitialized; Loading, Success and Fail are left as they are.
     */
    fun onLocationAvailable() = withState { state ->
        when (state.detectingUserLocation) {
            is Uninitialized -> requestLocation()
            else -> {}
        }
    }

    fun resetLocation() = withState {
        // Only an in-progress detection is reset to Uninitialized; a finished Success or Fail is
        // kept.
        if (it.detectingUserLocation is Loading<*>) {
            setState(ResetLocationState)
        }
    }

    fun setUserLocation(latitude: Double, longitude: Double) {
        // MvRx applies queued setState reducers before it runs withState blocks, so
        // detectUserLocation sees these coordinates as Success.
        setState(CoordinatesUpdate(latitude, longitude))
        detectUserLocation()
    }

    companion object: MvRxViewModelFactory<CompaniesViewModel, CompanyState> {

        override fun create(viewModelContext: ViewModelContext, state: CompanyState): CompaniesViewModel? {
            // A fragment-scoped view model takes the fragment's context; otherwise the activity
            // serves as the Context.
            val context: Context = when (viewModelContext) {
                is FragmentViewModelContext -> (viewModelContext.fragment.requireContext())
                else -> viewModelContext.activity
            }

            // Reading the lazy repository's value here creates it on first access if it does not
            // exist yet.
            return CompaniesViewModel(
                state,
                GooglePlacesApiClient(context),
                LocateMeUseCase(prinelioApplication.instance.appComponent),
                SaveUserLocation(PrinelioPreferences.getPreferences(context)),
                CompanyRepositoryProvider.lazyCompanyRepository().value,
                DefaultSchedulerProvider()
            )
        }

    }
}
