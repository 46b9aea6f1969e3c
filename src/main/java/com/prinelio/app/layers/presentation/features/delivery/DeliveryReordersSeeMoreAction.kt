/*
 * Click action for the reorders "see more" button: it tracks analytics when user data has a value,
 * then notifies the fragment's listener, if one is set.
 */
package com.prinelio.app.layers.presentation.features.delivery

class DeliveryReordersSeeMoreAction(
    private val state: DeliveryState,
    private val fragment: DeliveryFragment,
) : Function0<Unit> {
    override fun invoke() {
        state.userData()?.let {
            fragment.trackUserAnalytics(
                it,
                "Action: Reoders See More"
            )
        }
        fragment.listener?.onDeliveryInteraction()
    }
}
