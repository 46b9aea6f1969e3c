/*
 * Holds one user address as a Parcelable value, with city, area and zone ids, contact details,
 * building and apartment fields, company details and an optional location.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Empty-string defaults keep the required fields non-null, and email is nullable yet defaults to
 * an empty string; default is the only var, so it can be changed after construction.
 */
@Parcelize
data class UserAddressRequest(val cityUUID: String = "",
                              val areaUUID: String = "",
                              val zoneUUID: String = "",
                              val fullName: String = "",
                              val phoneNumber: String = "",
                              val email: String? = "",
                              val address: String = "",
                              val deliveryInstructions: String? = null,
                              val buildingNumber: String = "",
                              val floor: String? = null,
                              val apartmentNumber: String? = null,
                              var default: Boolean = false,
                              val company: Boolean = false,
                              val companyName: String? = null,
                              val location: Location? = null) : Parcelable
