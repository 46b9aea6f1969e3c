/*
 * Holds the state for picking a company location and registering the company, built on Mavericks.
 * setLocation, setPlaceId and setCompanyName write the picked coordinates, place id, area name and
 * typed company name into LocationState through setState copies. checkLocationServeValue asks the
 * check use case about the chosen spot, and registerUserToCompany sends the company data. Both
 * calls run their use case on the io scheduler, and execute feeds their Async results (Loading,
 * then Success or Fail) back into state. Instances come from the companion's Hilt-backed factory.
 */
package location.presentation

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import app.schedulers.SchedulerProvider
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.domain.employer.CheckValueMealLocationUseCase
import app.domain.employer.RegisterCompanyUseCase
import location.domain.LocationWithValueMealInfoDomain
import com.google.android.gms.maps.model.LatLng
import location.state.LocationState

class LocationViewModel(
    initialState: LocationState,
    private val checkLocationServeValueMealUseCase: CheckValueMealLocationUseCase,
    private val registerUserToCompanyUseCase: RegisterCompanyUseCase,
    private val lazySchedulers: SchedulerProvider,
) : BaseMvRxViewModel<LocationState>(initialState) {

    fun checkLocationServeValue(latitude: Double?, longitude: Double?, placeId: String?) {
        withState {
            // A check that is still loading is not started again
            if (it.locationWithValueMealInfo is Loading<LocationWithValueMealInfoDomain>) return@withState
            // The use case runs on the io scheduler, and each emitted result is copied into
            // locationWithValueMealInfo.
            val single =
                checkLocationServeValueMealUseCase
                    .checkValueMealAvailability(latitude, longitude, placeId)
                    .subscribeOn(lazySchedulers.io())

            // execute writes Loading before the result arrives, and the guard above relies on that
            // to reject a second call made while this one is running.
            single.execute { copy(locationWithValueMealInfo = it) }
        }
    }

    fun registerUserToCompany(
        companyName: String?,
        companyLatitude: Double?,
        companyLongitude: Double?,
        companyPlaceId: String?,
    ) {
        // This call has no Loading guard, so each call starts its own registration. The use case
        // takes the place id before the coordinates, which is not this method's parameter order.
        val single =
            registerUserToCompanyUseCase
                .registerCompany(companyName, companyPlaceId, companyLatitude, companyLongitude)
                .subscribeOn(lazySchedulers.io())

        single.execute { copy(companyRegistrationState = it) }
    }

    fun setLocation(
        latitude: Double,
        longitude: Double,
        locationPlaceId: String?,
        locationName: String?,
    ) {
        // Coordinates, place id and the place's name are written in one state update so they
        // change together. The company's own name is the one the user types (setCompanyName).
        setState {
            copy(
                companyLocation = LatLng(latitude, longitude),
                placeId = locationPlaceId,
                areaName = locationName,
            )
        }
    }

    fun setPlaceId(placeId: String?) {
        // Only the place id changes here, and the coordinates and area name stay as they were.
        setState { copy(placeId = placeId) }
    }

    fun setCompanyName(companyName: String?) {
        setState { copy(companyName = companyName) }
    }

    companion object : MavericksViewModelFactory<LocationViewModel, LocationState> {
        /**
         * Both overrides delegate to this Hilt-backed factory, which creates the ViewModel and its
         * initial state.
         */
        private val factory = HiltMavericksViewModelFactory<LocationViewModel, LocationState>(LocationViewModel::class.java)
        override fun create(viewModelContext: ViewModelContext, state: LocationState): LocationViewModel {
            return factory.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): LocationState? {
            return factory.initialState(viewModelContext)
        }
    }

}
