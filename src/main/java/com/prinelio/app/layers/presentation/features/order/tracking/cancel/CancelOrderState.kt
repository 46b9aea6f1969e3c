/*
 * Immutable Mavericks state for an order cancellation: the chosen reason, the async cancel result,
 * and source-screen and flow strings.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.cancel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.CancelReasons

data class CancelOrderState(
    val selectedReason: CancelReasons? = null,
    val cancelResult: Async<Unit> = Uninitialized,
    val sourceScreen: String = "",
    val flow: String = ""
) : MvRxState {
    fun isSelectedReason(reasonName: CancelReasons): Boolean {
            return reasonName == selectedReason
    }

    /**
     * Returns the selected drawable only for the current selection, so before any choice every
     * reason shows the unselected icon.
     */
    fun actionIconFor(reason: CancelReasons): Int =
        if (isSelectedReason(reason)) R.drawable.ic_reason_selected else R.drawable.ic_reason_unselected

}
