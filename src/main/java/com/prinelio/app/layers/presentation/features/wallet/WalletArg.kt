/*
 * Parcelable holder for an optional requested top-up amount and basketUuid, both null by default.
 */
package com.prinelio.app.layers.presentation.features.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletArg (
     val requestedWalletAmount: Int? = null,
     val basketUuid: String? = null
): Parcelable
