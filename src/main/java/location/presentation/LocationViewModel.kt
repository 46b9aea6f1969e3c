package location.presentation

import app.defaults.j_2
import app.defaults.k1_2
import app.defaults.q_2
import app.defaults.s0_2
import app.schedulers.SchedulerProvider
import app.viewmodel.ViewModelFactory
import app.domain.employer.CheckValueMealLocationUseCase
import app.domain.employer.RegisterCompanyUseCase
import location.domain.LocationWithValueMealInfoDomain
import location.domain.LocationCoordinates
import location.state.LocationState

class LocationViewModel(
    initialState: LocationState,
    private val checkLocationServeValueMealUseCase: CheckValueMealLocationUseCase,
    private val registerUserToCompanyUseCase: RegisterCompanyUseCase,
    private val lazySchedulers: SchedulerProvider,
) : j_2<LocationState>(initialState) {

    /**
     * The inputs are nullable and are passed through unchecked.
     */
    fun checkLocationServeValue(latitude: Double?, longitude: Double?, placeId: String?) {
        j {
            // A check that is still loading is not started again
            if (it.checkLocation is q_2<LocationWithValueMealInfoDomain>) return@j
            // The use case runs on the io scheduler, and each emitted result is copied into
            // checkLocation.
            val single =
                checkLocationServeValueMealUseCase
                    .checkValueMealAvailability(latitude, longitude, placeId)
                    .I(lazySchedulers.io())

            y(single) { copy(checkLocation = it) }
        }
    }

    fun registerUserToCompany(
        companyName: String?,
        companyLatitude: Double?,
        companyLongitude: Double?,
        companyPlaceId: String?,
    ) {
        // There is no in-flight guard here, unlike the location check, so repeated calls start
        // repeated registrations.
        val single =
            registerUserToCompanyUseCase
                .registerCompany(companyName, companyPlaceId, companyLatitude, companyLongitude)
                .I(lazySchedulers.io())

        y(single) { copy(companyRegistration = it) }
    }

    fun setLocation(
        latitude: Double,
        longitude: Double,
        locationName: String?,
        locationPlaceId: String?,
    ) {
        // Coordinates, name and place id are written in one state update so they change together.
        // This sets locationPlaceId, not the placeId field that setPlaceId writes.
        h {
            copy(
                location = LocationCoordinates(latitude, longitude),
                locationName = locationName,
                locationPlaceId = locationPlaceId,
            )
        }
    }

    fun setPlaceId(placeId: String?) {
        h { copy(placeId = placeId) }
    }

    /**
     * Creation and initial state both go through one factory bound to LocationViewModel.
     */
    companion object : s0_2<LocationViewModel, LocationState> {
        private val factory = ViewModelFactory<LocationViewModel, LocationState>(LocationViewModel::class.java)
        override fun create(viewModelContext: k1_2, state: LocationState): LocationViewModel {
            return factory.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: k1_2): LocationState {
            return factory.initialState(viewModelContext)
        }
    }

}
