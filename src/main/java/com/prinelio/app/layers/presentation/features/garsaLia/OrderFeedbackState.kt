/*
 * Holds the Mavericks screen state for order feedback: the loaded feedback data, the progress of a
 * submission, and whether submitting is allowed.
 */
package com.prinelio.app.layers.presentation.features.garsaLia

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.prinelio.app.layers.entities.order.feedback.domain.OrderFeedbackDomain

/**
 * Every field starts as Uninitialized or false, so submitting stays disallowed until a copy of
 * this state sets canSubmitFeedback.
 */
data class OrderFeedbackState(
    val orderFeedbackDomain: Async<OrderFeedbackDomain> = Uninitialized,
    val submittingFeedback: Async<Unit> = Uninitialized,
    val canSubmitFeedback: Boolean = false,
) : MavericksState
