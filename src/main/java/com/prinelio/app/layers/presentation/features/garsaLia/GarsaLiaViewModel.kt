/*
 * Holds the state for rating a past order. On creation it loads the last unrated order feedback
 * into state. UI calls then edit dish likes, the star rating, the comment and tags, each
 * rebuilding the loaded feedback as a new Success value. submitFeedback sends the edits and tracks
 * progress in submittingFeedback, while fetchOrderFeedback asks the repository to skip feedback
 * for the order. Every editing call unwraps the loaded feedback with !!, so it assumes loading has
 * already succeeded.
 */
package com.prinelio.app.layers.presentation.features.garsaLia

import factory.ViewModelFactory
import logging.Logger
import app.defaults.BaseViewModel
import app.defaults.MavericksViewModelFactory
import app.defaults.Success
import app.order.OrderFeedbackCall
import orderfeedback.OrderFeedbackRepository
import app.schedulers.SchedulerProvider
import com.prinelio.app.layers.entities.order.feedback.domain.FeedbackStatus
import com.prinelio.app.models.GarsaLiaRequest
import com.prinelio.app.models.OrderFeedbackRequest
import com.prinelio.app.models.RestaurantReview
import kotlin.math.roundToLong

class GarsaLiaViewModel(
  state: OrderFeedbackState,
  private val lazySchedulers: SchedulerProvider,
  private val getLastUnratedOrderFeedback: OrderFeedbackCall,
  private val feedbackRepository: OrderFeedbackRepository
) : BaseViewModel<OrderFeedbackState>(state) {

  private val onError: (Throwable) -> Unit = Logger::e

  init {
    loadLastUnratedFeedback()
    initViewModel()
  }

  fun likeDish(dishUuid: String) = updateGarsaLiaStatus(dishUuid, FeedbackStatus.LIKE)

  fun dislikeDish(dishUuid: String) = updateGarsaLiaStatus(dishUuid, FeedbackStatus.DISLIKE)

  fun updateRating(rating: Float) = setState {
    // The rating is rounded for storage (3.5 becomes 4). Changing it clears the selected tags.
    // Submitting is enabled only while the raw rating is above zero.
    copy(orderFeedbackDomain = Success(orderFeedbackDomain()!!.copy(rating = rating.roundToLong(), selectedTags = mutableListOf())), canSubmitFeedback = rating > 0)
  }

  fun updateComment(comment: String) = setState {
    copy(orderFeedbackDomain = Success(orderFeedbackDomain()!!.copy(text = comment)), canSubmitFeedback = canSubmitFeedback)
  }

  fun fetchOrderFeedback() {
    withState {
      // Once a submission has succeeded, no skip is sent; the skip result is ignored and only
      // errors are logged.
      if (it.submittingFeedback is Success) return@withState
      val feedbackRequest = it.orderFeedbackDomain()!!
      feedbackRepository.skipFeedback(feedbackRequest.orderUUID)
          .subscribeOn(lazySchedulers.io())
          .subscribe({

          }, onError)
    }
  }

  fun submitFeedback() {
    withState { feedback ->
      if (!feedback.canSubmitFeedback) return@withState
      val orderFeedbackDomain = feedback.orderFeedbackDomain()!!
      // Only dishes with a like or dislike are sent, each with its status as text.
      val submitFeedbackRequest = feedbackRepository.submitFeedback(
          orderUUId = orderFeedbackDomain.orderUUID,
          requestBody = OrderFeedbackRequest(
              dishesFeedback = orderFeedbackDomain.items.filter { it.feedback != null }.map { garsaLia ->
                GarsaLiaRequest(garsaLia.UUID, garsaLia.feedback.toString())
              },
              restaurantRiview = RestaurantReview(orderFeedbackDomain.rating, orderFeedbackDomain.text, orderFeedbackDomain.selectedTags)
          ))
      // execute records loading, success or failure in submittingFeedback.
      submitFeedbackRequest
          .subscribeOn(lazySchedulers.io())
          .execute { copy(submittingFeedback = it) }
    }
  }

  private fun updateGarsaLiaStatus(dishUuid: String, status: FeedbackStatus) = setState {
    val feedback = orderFeedbackDomain()!!
    val items = feedback.items.toMutableList()
    val index = items.indexOfFirst { it.UUID == dishUuid }
    // Choosing the status a dish already has clears it back to null. dishUuid must match an item.
    items[index] = items[index].copy(feedback = if (items[index].feedback == status) null else status)
    // Submit eligibility is recomputed from the stored rating.
    this.copy(orderFeedbackDomain = Success(feedback.copy(items = items)), canSubmitFeedback = feedback.rating > 0)
  }

  private fun loadLastUnratedFeedback() {
    getLastUnratedOrderFeedback.call()
        .subscribeOn(lazySchedulers.io())
        .execute {
          copy(
              orderFeedbackDomain = it
          )
        }
  }

  fun toggleTag(tagUUID: String, selectedTags: MutableList<String>, maxSelectionCount: Long?) {
    val tags = mutableListOf<String>()
    tags.addAll(selectedTags)
    if (maxSelectionCount != null) {
      // Example with max 2: [a,b] plus a gives [b]; [a,b] plus c is ignored; [a] plus c gives
      // [a,c].
      if (maxSelectionCount.toInt() >= tags.size && selectedTags.contains(tagUUID))
        tags.remove(tagUUID)
      else if (maxSelectionCount.toInt() > tags.size) {
        if (tags.contains(tagUUID))
          tags.remove(tagUUID)
        else
          tags.add(tagUUID)
      }
    } else if (tags.contains(tagUUID))
      tags.remove(tagUUID)
    else
      tags.add(tagUUID)
    // The list comes from the caller's selectedTags, not from state, and canSubmitFeedback is left
    // unchanged.
    setState { this.copy(orderFeedbackDomain = Success(this.orderFeedbackDomain()!!.copy(selectedTags = tags))) }
  }

  companion object : MavericksViewModelFactory<GarsaLiaViewModel, OrderFeedbackState> by ViewModelFactory(GarsaLiaViewModel::class.java)
}
