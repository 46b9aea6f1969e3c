/*
 * A Throwable whose error and message fields Moshi maps from the JSON keys of the same names.
 */
package com.prinelio.app.layers.entities.checkout.error

import com.squareup.moshi.Json

class ApplyWalletError : Throwable() {
    @Json(name = "error")
    val error: String? = null

    @Json(name = "message")
    override val message: String? = null
}
