/*
 * Carries one flag saying whether the wallet should be applied.
 */
package com.prinelio.app.layers.entities.basket.requests

import com.squareup.moshi.Json

/**
 * Moshi reads and writes this property under the JSON key "applyWallet", not "useWallet".
 */
data class ApplyWalletRequest(@Json(
    name = "applyWallet"
) var useWallet: Boolean)
