/*
 * Carries a restaurant list request's filters, sort, area and zone, paging and optional user
 * location as an immutable value, with defaults built in RequestDefaults.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.prinelio.datasource.local.model.UserAddress
import com.google.android.gms.maps.model.LatLng

data class RestaurantRequest(
    val tag: String,
    val orderingEnabled: Boolean,
    val promosEnabled: Boolean,
    val compact: Int,
    val onlinePayment: Boolean,
    val quickDelivery: Boolean,
    val openNow: Boolean,
    val sort: String?,
    val areaID: String,
    val zoneID: String,
    val page: Int,
    val pageSize: Int,
    val userAddress: UserAddress?,
    val myLatLng: LatLng?
)
