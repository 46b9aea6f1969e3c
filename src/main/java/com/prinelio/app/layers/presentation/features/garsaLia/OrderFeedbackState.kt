package com.prinelio.app.layers.presentation.features.garsaLia

import com.airbnb.mvrx.Async as b_2
import com.airbnb.mvrx.Uninitialized as i1_2
import com.airbnb.mvrx.MavericksState as y0_2
import com.prinelio.app.layers.entities.order.feedback.domain.OrderFeedbackDomain

/**
 * canSubmitFeedback starts false and is not derived from the other fields. It must be set
 * explicitly through copy.
 */
data class OrderFeedbackState(
    val orderFeedbackDomain: b_2<OrderFeedbackDomain> = i1_2,
    val submittingFeedback: b_2<Unit> = i1_2,
    val canSubmitFeedback: Boolean = false,
) : y0_2
