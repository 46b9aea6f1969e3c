package com.prinelio.app.layers.entities.delivery

import com.squareup.moshi.Json as g_2

/**
 * Either bound may be null, and both stay raw strings rather than parsed times.
 */
data class TimeOfDay(@g_2(name = "from") val from: String?, @g_2(name = "to") val to: String?)
