package com.prinelio.app.layers.presentation.features.garsaLia

import app.defaults.b_2
import app.defaults.i1_2
import app.defaults.y0_2
import com.prinelio.app.layers.entities.order.feedback.domain.OrderFeedbackDomain

/**
 * canSubmitFeedback starts false and is not derived from the other fields. It must be set
 * explicitly through copy.
 */
data class OrderFeedbackState(
    val orderFeedbackDomain: b_2<OrderFeedbackDomain> = i1_2.e,
    val submittingFeedback: b_2<Unit> = i1_2.e,
    val canSubmitFeedback: Boolean = false,
) : y0_2
