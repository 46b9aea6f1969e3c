/*
 * Moshi fills both nullable strings from JSON "from" and "to"; either may be null.
 */
package com.prinelio.app.layers.entities.delivery

import com.squareup.moshi.Json

data class TimeOfDay(@Json(name = "from") val from: String?, @Json(name = "to") val to: String?)
