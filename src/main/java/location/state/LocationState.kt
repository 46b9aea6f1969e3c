package location.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.google.android.gms.maps.model.LatLng
import location.domain.CompanyRegistrationDomain
import location.domain.LocationWithValueMealInfoDomain

/**
 * The company registration screen's state: the value-meal check of the user's location, the
 * registration request, and the company place the user picked.
 */
data class LocationState(
    val locationWithValueMealInfo: Async<LocationWithValueMealInfoDomain> = Uninitialized,
    val companyRegistrationState: Async<CompanyRegistrationDomain> = Uninitialized,
    val companyLocation: LatLng? = null,
    val companyName: String? = null,
    val areaName: String? = null,
    val placeId: String? = null,
) : MavericksState {
    val isLoading: Boolean
        get() = locationWithValueMealInfo is Loading || companyRegistrationState is Loading
}
