/*
 * Saves the data of each credit-card list response through UserDataHelper.saveCreditCards and
 * returns nothing to the caller.
 */
package com.prinelio.app.layers.presentation.features.checkout

import com.prinelio.app.models.online_payment.CreditCardsListResponse
import userdata.UserDataHelper

object CreditCardsStorer : Function1<CreditCardsListResponse, Unit>{
    override fun invoke(response: CreditCardsListResponse) {
        UserDataHelper.saveCreditCards(response.data)
    }
}
