package com.prinelio.app.layers.presentation.features.delivery.offers

import com.prinelio.app.layers.presentation.features.delivery.UserData

/** Told when the user scrolls the delivery feed's offers carousel. */
interface OffersSelectionListener {
    fun onOffersScrolled(mUserData: UserData)
}
