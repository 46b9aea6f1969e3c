/*
 * Holds a weekday's delivery and gap hours, a closed flag, and optional start and end text.
 */
package com.prinelio.app.layers.entities.offers

import com.prinelio.app.models.WorkingHours

/**
 * start and end default to empty strings but can also be null.
 */
data class DeliveryHours(val deliveryHours: WorkingHours, val gapHours: WorkingHours, val weekDay: String, val closed: Boolean,
    val start:String? = "",
    val end:String? = ""
)
