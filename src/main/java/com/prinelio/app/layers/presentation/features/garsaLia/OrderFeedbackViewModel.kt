/*
 * Backs an order-rating screen with a Mavericks view model. On creation it loads the last unrated
 * order feedback into orderFeedbackDomain. Dish likes, the star rating, tags and the comment each
 * rebuild that loaded value inside setState. Submit and skip read the same state and send it
 * through the repository on the io scheduler. Every mutator unwraps orderFeedbackDomain() with !!,
 * so they expect the load to have succeeded first.
 */
package com.prinelio.app.layers.presentation.features.garsaLia

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.entities.order.feedback.domain.FeedbackStatus
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.GarsaLiaRequest
import com.prinelio.app.models.OrderFeedbackRequest
import com.prinelio.app.models.RestaurantReview
import orderfeedback.OrderFeedbackRepository
import kotlin.math.roundToLong
import logging.Logger
import app.schedulers.SchedulerProvider
import app.order.OrderFeedbackCall

class OrderFeedbackViewModel(
    state: OrderFeedbackState,
    private val lazySchedulers: SchedulerProvider,
    private val getLastUnratedOrderFeedback: OrderFeedbackCall,
    private val feedbackRepository: OrderFeedbackRepository,
    private val errorLogger: (Throwable) -> Unit = Logger::e
) :
    BaseViewModel<OrderFeedbackState>(
        state
    ) {

    init {
        loadLastUnratedOrderFeedback()
        logStateChanges()
    }

    private fun loadLastUnratedOrderFeedback() {
        val orderFeedback = getLastUnratedOrderFeedback.call()
            .subscribeOn(lazySchedulers.io())
        // execute writes Loading, then Success or Fail, into orderFeedbackDomain as the call
        // progresses.
        orderFeedback.execute { copy(orderFeedbackDomain = it) }
    }

    fun dislikeDish(dishUuid: String) {
        updateGarsaLia(dishUuid, FeedbackStatus.DISLIKE)
    }

    fun updateComment(comment: String) {
        setState {
            // Only the text changes; the rating, items and tags keep their values.
            this.copy(orderFeedbackDomain = Success(this.orderFeedbackDomain()!!.copy(text = comment)))
        }
    }

    fun likeDish(dishUuid: String) {
        updateGarsaLia(dishUuid, FeedbackStatus.LIKE)
    }

    private fun updateGarsaLia(uuid: String, value: FeedbackStatus) {
        setState {
            val orderFeedbackDomainValue = this.orderFeedbackDomain()!!
            val dishes = orderFeedbackDomainValue.items.toMutableList()
            val feedbackIndex = dishes.indexOfFirst { dish ->
                uuid == dish.UUID
            }

            // Tapping the status a dish already has clears it: LIKE then LIKE gives null, while
            // LIKE then DISLIKE gives DISLIKE.
            dishes[feedbackIndex] = dishes[feedbackIndex].copy(
                feedback = if (dishes[feedbackIndex].feedback == value) {
                    // toggle it off
                    null
                } else value
            )

            // canSubmitFeedback is recomputed from the rating, so rating a dish alone does not
            // enable submission while the rating is still 0.
            this.copy(
                orderFeedbackDomain = Success(orderFeedbackDomainValue.copy(items = dishes)),
                canSubmitFeedback = orderFeedbackDomainValue.rating > 0L
            )
        }
    }

    /**
     * Sends a skip for the loaded order, with no state change. Its result is ignored and errors go
     * to errorLogger.
     */
    fun fetchOrderFeedbackDomain() {
        withState {
            // Skipped once the feedback has been submitted successfully
            if (it.submittingFeedback is Success) {
                return@withState
            }
            val orderUUID = it.orderFeedbackDomain()!!.orderUUID
            feedbackRepository.skipFeedback(orderUUID)
                .subscribeOn(lazySchedulers.io())
                .subscribe({}, errorLogger)
        }
    }

    fun toggleTag(tagUUID: String, selectedTags: List<String>, probFeedbackTags: Long?) {
        // The selection is copied so the caller's list is never mutated; the copy becomes the new
        // selectedTags.
        val localFeedbackTags = arrayListOf<String>()
        localFeedbackTags.addAll(selectedTags)

        // A tag is only toggled while the selection stays within the probFeedbackTags limit
        if (probFeedbackTags != null) {
            // With a limit of 3, [a, b] plus c adds c; at [a, b, c] tapping a removes it but d is
            // ignored. A null limit toggles freely.
            if (probFeedbackTags.toInt() >= localFeedbackTags.size && selectedTags.contains(tagUUID)) {
                localFeedbackTags.remove(tagUUID)
            } else if (probFeedbackTags.toInt() > localFeedbackTags.size) {
                if (localFeedbackTags.contains(tagUUID)) {
                    localFeedbackTags.remove(tagUUID)
                } else {
                    localFeedbackTags.add(tagUUID)
                }
            }
        } else if (localFeedbackTags.contains(tagUUID)) {
            localFeedbackTags.remove(tagUUID)
        } else {
            localFeedbackTags.add(tagUUID)
        }

        setState {
            this.copy(
                orderFeedbackDomain = Success(
                    this.orderFeedbackDomain()!!
                        .copy(selectedTags = localFeedbackTags)
                )
            )
        }
    }

    /**
     * The rating is rounded to the nearest whole number (4.6f becomes 5). Any rating change clears
     * the selected tags, so tags must be chosen again after rating.
     */
    fun setRating(rating: Float) {
        setState {
            this.copy(
                orderFeedbackDomain = Success(
                    this.orderFeedbackDomain()!!.copy(
                        rating = rating.roundToLong(),
                        selectedTags = emptyList<String>().toMutableList()
                    )
                ),
                canSubmitFeedback = rating > 0.0f
            )
        }
    }

    fun submitFeedback() {
        withState { orderFeedbackState ->

            if (!orderFeedbackState.canSubmitFeedback) {
                return@withState
            }

            val orderUUID = orderFeedbackState.orderFeedbackDomain()!!.orderUUID
            // Only dishes with a like or dislike are sent, each carrying the string form of its
            // status; untouched dishes are left out.
            val dishRequests = orderFeedbackState.orderFeedbackDomain()!!.items
                .filter { it.feedback != null }
                .map {
                    GarsaLiaRequest(it.UUID, it.feedback.toString())
                }

            val orderFeedbackRequest = OrderFeedbackRequest(
                dishRequests,
                orderFeedbackState.orderFeedbackDomain()!!.let {
                    // The restaurant review carries the overall rating, the comment and the tags
                    // chosen for that rating.
                    RestaurantReview(it.rating, it.text, it.selectedTags)
                }
            )

            val submitFeedback = feedbackRepository.submitFeedback(orderUUID, orderFeedbackRequest)
                .subscribeOn(lazySchedulers.io())

            // submittingFeedback tracks the request, and a Success there makes
            // fetchOrderFeedbackDomain stop sending skips.
            submitFeedback.execute { async -> copy(submittingFeedback = async) }
        }
    }

    /**
     * Lets Mavericks obtain this view model through Hilt, which supplies the schedulers, call and
     * repository.
     */
    companion object : MavericksViewModelFactory<OrderFeedbackViewModel, OrderFeedbackState> by HiltMavericksViewModelFactory(
        OrderFeedbackViewModel::class.java
    )
}
