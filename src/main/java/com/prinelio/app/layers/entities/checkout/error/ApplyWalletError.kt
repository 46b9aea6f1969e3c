package com.prinelio.app.layers.entities.checkout.error

import com.squareup.moshi.Json as JsonKey

class ApplyWalletError : Throwable() {
    @JsonKey(name = "error")
    val error: String? = null

    /**
     * Overrides Throwable.message, so the thrown error reports the parsed JSON "message" text.
     */
    @JsonKey(name = "message")
    override val message: String? = null
}
