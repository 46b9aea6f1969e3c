/*
 * Callback through which OfferScrollTracker hands its user data onward.
 */
package com.prinelio.app.layers.presentation.features.delivery.offers

import com.prinelio.app.layers.presentation.features.delivery.UserData2

interface OfferScrollListener{
    fun onUserDataChanged(userData: UserData2)
}
