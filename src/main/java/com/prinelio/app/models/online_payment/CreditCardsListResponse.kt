/*
 * Wraps a list of CreditCard entries, empty by default.
 */
package com.prinelio.app.models.online_payment

import com.prinelio.datasource.local.model.CreditCard

data class CreditCardsListResponse(
    val data: List<CreditCard> = emptyList()
)
