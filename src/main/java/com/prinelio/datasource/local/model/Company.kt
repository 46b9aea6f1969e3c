/*
 * ObjectBox entity holding one company's place id, name, address and coordinates; id defaults to
 * COMPANY_ID.
 */
package com.prinelio.datasource.local.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Company(
    @Id var id: Long = COMPANY_ID,
    val googlePlaceId: String,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        const val COMPANY_ID: Long = 0x1
    }
}
