/*
 * Pairs two lists of saved user addresses: applicable and not applicable.
 */
package com.prinelio.datasource.remote.model.basket

import com.prinelio.datasource.local.model.UserAddress

data class BasketAddresses(
    val applicable: List<UserAddress>,
    val notApplicable: List<UserAddress>,
)
