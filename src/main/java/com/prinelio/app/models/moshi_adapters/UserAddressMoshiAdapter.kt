/*
 * A Moshi adapter that converts UserAddressResponse to the local UserAddress model and back. On
 * reading, it copies the data fields, requires city, area and zone UUIDs in ref, and points the
 * address's area, city and zone relations at entities found through DataStoreHelper. Those links
 * therefore depend on which lookup entities DataStoreHelper can find at parse time. On writing, it
 * rebuilds ref from the stored UUIDs.
 */
package com.prinelio.app.models.moshi_adapters

import com.prinelio.app.models.UserAddressData
import com.prinelio.app.models.UserAddressResponse
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.Ref
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.model.DataStoreHelper

class UserAddressMoshiAdapter {
    @FromJson
    internal fun addressFromJson(json: UserAddressResponse): UserAddress {
        // The parse throws a NullPointerException if ref, cityUUID, areaUUID or zoneUUID is null.
        // A missing location leaves latitude and longitude null. The response's default flag is
        // stored as primary.
        val address = UserAddress(
            id = 0,
            uuid = json.uuid,
            cityUUID = json.ref?.cityUUID!!,
            areaUUID = json.ref!!.areaUUID!!,
            zoneUUID = json.ref!!.zoneUUID!!,
            fullName = json.data.fullName,
            phoneNumber = json.data.phoneNumber,
            deliveryInstructions = json.data.deliveryInstructions,
            buildingNumber = json.data.buildingNumber,
            floor = json.data.floor,
            apartmentNumber = json.data.apartmentNumber,
            primary = json.data.default,
            address = json.data.address,
            verified = json.data.verified,
            company = json.data.company,
            latitude = json.data.location?.lat,
            longitude = json.data.location?.lon,
            companyName = json.data.companyName
        )
        // link the stored lookup entities referenced by the response
        address.area.setTarget(DataStoreHelper.findArea(json.ref!!.areaUUID))
        // These lookups reuse the ref UUIDs that were already forced non-null when the address was
        // built.
        address.city.setTarget(DataStoreHelper.findCity(json.ref!!.cityUUID))
        address.zone.setTarget(DataStoreHelper.findZone(json.ref!!.zoneUUID))
        return address
    }

    @ToJson
    internal fun addressToJson(userAddress: UserAddress): UserAddressResponse {
        // ref carries no countryUUID, and the data block is built by UserAddressData from the
        // whole UserAddress.
        return UserAddressResponse(
            uuid = userAddress.uuid,
            ref = Ref(
                cityUUID = userAddress.cityUUID,
                countryUUID = null,
                areaUUID = userAddress.areaUUID,
                zoneUUID = userAddress.zoneUUID
            ),
            data = UserAddressData(userAddress = userAddress)
        )
    }
}
