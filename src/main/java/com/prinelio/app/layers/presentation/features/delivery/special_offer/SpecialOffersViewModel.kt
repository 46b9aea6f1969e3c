/*
 * Drives the special-offers screen state. On creation it starts loading user data and a
 * social-validation config. Callers then request a promo and pages of restaurants. Every Rx call
 * runs on the io scheduler through MvRx execute, which stores its progress in an Async field of
 * SpecialOffersState.
 */
package com.prinelio.app.layers.presentation.features.delivery.special_offer

import app.support.TrackingFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.datasource.remote.model.others.Tracking
import app.basket.PromoLoader
import app.config.RemoteConfig
import app.providers.RestaurantSearchOnMapProvider
import app.schedulers.SchedulerProvider
import app.parsing.SocialValidationParser
import app.user.UserListTask
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class SpecialOffersViewModel(
    initialState: SpecialOffersState,
    private val getPromoByNamUserCase: PromoLoader,
    private val getRestaurantsGenericUseCase: RestaurantSearchOnMapProvider,
    private val userDataUIRequester: UserListTask,
    private val getSocialValidation: SocialValidationParser,
    private val lazySchedulers: SchedulerProvider,
) : BaseMvRxViewModel<SpecialOffersState>(initialState) {

    /**
     * Created on first use. getRestaurantsGeneric writes page labels into it, and getTracking
     * reads from it.
     */
    private val clickStreamManager by lazy { TrackingFactory() }

    init {
        loadUserData()
        loadSocialValidation()
    }

    /**
     * Clears the raw response and the accumulated pages, so later pages are not appended to
     * results from an earlier search.
     */
    fun clearState() {
        setState { copy(restaurantsResponse = Uninitialized, restaurantsList = emptyList()) }
    }

    fun loadPromo(promoName: String) {
        withState {
            // The promo is fetched only after user data has succeeded and while no restaurant page
            // is loading. Otherwise the call does nothing and is not retried.
            if (it.restaurantsResponse !is Loading && it.userData is Success) {
                getPromoByNamUserCase.fetchPromo(promoName)
                    .subscribeOn(lazySchedulers.io())
                    .execute {
                        copy(promoResponse = it)
                    }
            }
        }
    }

    /**
     * Requests one page of 20 restaurants for the promo, filtered to open, ordering-enabled and
     * promo-enabled places with discounts. The map holds strings, so each flag is passed as
     * "true".
     */
    fun getRestaurantsGeneric(page: Int, areaUUID: String, zoneUUID: String, promoName: String) =
        getRestaurantsGenericUseCase(
            mapOf(
                "promoName" to promoName,
                "openNow" to true.toString(),
                "includeDiscount" to true.toString(),
                "orderingEnabled" to true.toString(),
                "promoEnabled" to true.toString(),
            ),
            areaUUID,
            zoneUUID,
            null,
            page,
            20
        )
            .doOnSuccess {
                // Requires the response to carry a page. If data or page is null, the assertion
                // throws, the single fails and restaurantsResponse becomes a failure.
                clickStreamManager.putLabel(it?.data?.page!!, it.token)
            }
            .subscribeOn(lazySchedulers.io())
            .execute {
                // The first page replaces the list, later pages are appended to it
                copy(
                    restaurantsResponse = it,
                    restaurantsList = if (page == 1) (it()?.data?.data
                        ?: listOf()) else (restaurantsList + (it()?.data?.data
                        ?: listOf()))
                )
            }

    /**
     * Uses the same page size of 20 as each restaurant request.
     */
    fun getTracking(index: Int, recommended: Boolean): Tracking =
        clickStreamManager.createTrackingFromIndex(index, 20, recommended)

    private fun loadSocialValidation() {
        // The remote-config string under this key is parsed, and the result is stored in
        // socialValidation.
        getSocialValidation.parse(RemoteConfig.getString("Social_Validation_Restaurants"))
            .subscribeOn(lazySchedulers.io())
            .execute {
                copy(socialValidation = it)
            }
    }

    private fun loadUserData() {
        userDataUIRequester.call()
            .subscribeOn(lazySchedulers.io())
            .execute {
                copy(
                    userData = it
                )
            }
    }

    companion object Factory :
        MavericksViewModelFactory<SpecialOffersViewModel, SpecialOffersState> {

        /**
         * Both create and initialState go through the Hilt factory, and create casts its result to
         * this view model.
         */
        private val delegate = HiltMavericksViewModelFactory(SpecialOffersViewModel::class.java)

        override fun create(
            viewModelContext: ViewModelContext,
            state: SpecialOffersState
        ) = delegate.create(viewModelContext, state) as SpecialOffersViewModel

        override fun initialState(viewModelContext: ViewModelContext) = delegate.initialState(
            viewModelContext
        )
    }
}
