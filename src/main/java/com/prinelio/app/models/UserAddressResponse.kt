/*
 * Pairs an address's uuid and optional ref with its data, and defaults to an empty address.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.others.Ref

data class UserAddressResponse(
    val uuid: String = "",
    val ref: Ref? = null,
    val data: UserAddressData = UserAddressData()
)
