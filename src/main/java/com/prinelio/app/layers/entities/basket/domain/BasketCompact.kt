/*
 * Sealed, parcelable root type that BasketCompactData and NoBasket extend.
 */
package com.prinelio.app.layers.entities.basket.domain

import android.os.Parcelable

sealed class BasketCompact : Parcelable
