/*
 * Resolves the delivery location from shared preferences. If a delivery address UUID is stored, it
 * is looked up in the user data source. Stored user latitude and longitude strings are used only
 * when no such address is found.
 */
package app.providers

import android.content.SharedPreferences
import app.di5.DataSources
import com.google.android.gms.maps.model.LatLng

class DeliveryLocationProvider(private val userRepository: DataSources) {

    fun getDeliveryCoordinates(sharedPreferences: SharedPreferences): Pair<Double?, Double?> {
        return getDeliveryLatLng(sharedPreferences).let {
            // Both values are null when no location resolves.
            it?.latitude to it?.longitude
        }
    }

    fun getDeliveryLatLng(sharedPreferences: SharedPreferences): LatLng? {
        val deliveryAddressUUID =
            sharedPreferences.getString("prinelio_delivery_address_uuid", null)
        val deliveryAddress = if (deliveryAddressUUID != null) {
            userRepository.getAddressByUuid(deliveryAddressUUID)
        } else null

        val userLatitude = sharedPreferences.getString("prinelio_user_latitude", null)
        val userLongitude = sharedPreferences.getString("prinelio_user_longitude", null)

        return when {
            // An address that is found but has no coordinates yields null; it does not fall back
            // to the stored user position.
            deliveryAddress?.latitude != null && deliveryAddress.longitude != null -> {
                LatLng(deliveryAddress.latitude!!, deliveryAddress.longitude!!)
            }
            deliveryAddress == null && userLatitude != null && userLongitude != null -> {
                LatLng(userLatitude.toDouble(), userLongitude.toDouble())
            }
            else -> null
        }
    }
}
