/*
 * Parcelable basket pairing a uuid with its BasketRef and BasketData.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Basket(
    val uuid: String,
    val ref: BasketRef,
    val data: BasketData
) : Parcelable
