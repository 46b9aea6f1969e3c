/*
 * Holds the company's Google place id, name, address and coordinates, and any instance built
 * without an id gets id 1.
 */
package com.prinelio.app.models.database_entities

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Company(
    @Id
    var id: Long = COMPANY_ID,
    var googlePlaceId: String,
    var name: String,
    var address: String,
    var latitude: Double,
    var longitude: Double
) {
    companion object {
        const val COMPANY_ID = 1L
    }
}
