/*
 * Loads restaurants related to a branch's cuisine and logs what the user does with the
 * suggestions. loadSimilarRestaurants reads the current user once, requests related restaurants,
 * and maps them into the state's list, count and button text. The banner texts are set from
 * outside. Each of the three tracking calls sends one event with the branch, reason, position and
 * expanded flag from state.
 */
package com.prinelio.app.layers.presentation.features.restaurant.similarRestaurants

import android.content.Context
import app.analytics.EventLogger
import app.analytics.ParameterKey
import app.di.providers.DeliveryRepository
import app.schedulers.SchedulerProvider
import app.user.UserListTask
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import logging.Logger
import model.SimilarRestaurantsData
import model.SimilarRestaurantsData.SimilarRestaurant
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

/**
 * Suggests restaurants of the same cuisine in the user's area in place of a branch that can't
 * take the order, and tracks what the user does with them.
 */
class SimilarRestaurantsViewModel(
    initialState: SimilarRestaurantsState,
    private val deliveryRepository: DeliveryRepository,
    private val userData: UserListTask,
    private val analyticLogger: EventLogger,
    private val schedulers: SchedulerProvider,
    private val context: Context
) : BaseMvRxViewModel<SimilarRestaurantsState>(initialState) {

    /**
     * Instances come from Hilt through this factory.
     */
    companion object : MavericksViewModelFactory<SimilarRestaurantsViewModel, SimilarRestaurantsState> by HiltMavericksViewModelFactory(SimilarRestaurantsViewModel::class.java)

    /** The related restaurants of the branch's first cuisine in the user's area and zone. */
    fun loadSimilarRestaurants() = withState { state ->
        val branch = state.branchStatusResponse ?: return@withState
        /**
         * firstOrError takes only the user's first emission, and a stream that ends empty errors.
         * Errors go to Logger::e and leave the state unchanged.
         */
        userData.call().firstOrError()
            .flatMap {
                // The first cuisine's uuid is passed, or null when there are no cuisines.
                deliveryRepository.getRelatedRestaurants(
                    it.area.uuid, it.zone.uuid, state.cuisines?.firstOrNull()?.uuid, branch.uuid, 1, 5
                )
            }
            .map { SimilarRestaurantsData(it.data.count, it.data.data.map { r -> r.toSimilarRestaurant() }) }
            .subscribeOn(schedulers.io())
            .subscribe({ data ->
                setState {
                    // The count comes from the response rather than the list's size, and it is
                    // formatted into the view-all button text.
                    copy(
                        similarRestaurants = data.restaurants,
                        similarRestaurantsCount = data.count,
                        buttonText = context.getString(R.string.label_view_all_similar_restaurants, data.count)
                    )
                }
            }, Logger::e)
            .disposeOnClear()
    }

    /**
     * Both texts become Success, so the view can tell them apart from texts not yet set.
     */
    fun setBannerText(title: String, subtitle: String) =
        setState { copy(title = Success(title), subtitle = Success(subtitle)) }

    fun onRestaurantVisible() = track("Impression: Similar Restaurant")

    fun onViewAllClicked() = track("Action: View All Similar Restaurants")

    fun onDismissed() = track("Action: Dismiss Similar Restaurants")

    /**
     * With no branch status, the name and uuid are sent as null. Reason carries the case's value.
     */
    private fun track(event: String) = withState { state ->
        analyticLogger.track(
            event,
            mapOf(
                ParameterKey("Restaurant Name") to state.branchStatusResponse?.name,
                ParameterKey("Restaurant UUID") to state.branchStatusResponse?.uuid,
                ParameterKey("Reason") to state.similarRestaurantCase?.value,
                ParameterKey("Position") to state.index,
                ParameterKey("Expanded") to state.isExpanded
            )
        )
    }

    /**
     * Keeps only the uuid, name, logo, cuisine names and short code.
     */
    private fun Restaurant.toSimilarRestaurant() =
        SimilarRestaurant(uuid, data.name, data.logo, data.cuisines.map { it.name }, data.shortCode)
}
