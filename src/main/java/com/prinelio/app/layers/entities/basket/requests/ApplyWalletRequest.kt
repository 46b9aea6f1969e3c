package com.prinelio.app.layers.entities.basket.requests

import com.squareup.moshi.Json as g_2

/**
 * The annotation carries applyWallet, so renaming useWallet leaves that name unchanged.
 */
data class ApplyWalletRequest(@g_2(
    name = "applyWallet"
) var useWallet: Boolean)
