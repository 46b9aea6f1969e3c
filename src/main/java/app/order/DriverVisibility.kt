/*
 * Decides whether an order shows driver information. Each isDriverVisible call first rebuilds the
 * public detailsStatuses and pinStatuses lists from two remote config values read at construction,
 * then checks the order against them. Until the first call, both lists are empty.
 */
package app.order

import app.config.RemoteConfig
import com.prinelio.app.models.OrderStatusDetails
import com.prinelio.app.models.driverAcceptedTripStatus

class DriverVisibility {
    private val driverAcceptedTripStatuses: List<String> = driverAcceptedTripStatus
    private val driverDetailsKey = RemoteConfig.getString("SHOW_DRIVER_DETAILS")
    private val driverPinKey = RemoteConfig.getString("SHOW_DRIVER_PIN")
    val pinStatuses = mutableListOf<String>()
    val detailsStatuses = mutableListOf<String>()

    private fun statusesFor(remoteConfigTripStatusKey: String): List<String> =
        when(remoteConfigTripStatusKey) {
            "SHOW_DRIVER_DETAILS" -> detailsStatuses
            "SHOW_DRIVER_PIN" -> pinStatuses
            else -> listOf("OUT_FOR_DELIVERY")
        }

    // Takes every accepted trip status from the configured one to the end of the list
    private fun updateStatuses(statusKey: String, fromStatus: String) {
        // subList needs a start index of zero or more, so the configured status has to be one of
        // the accepted trip statuses. With statuses [A, B, C, D] and C configured, the list
        // becomes [C, D].
        val startIndex = driverAcceptedTripStatuses.indexOf(fromStatus)
        val endIndex = driverAcceptedTripStatuses.size
        val list = driverAcceptedTripStatuses.subList(startIndex, endIndex)
        when(statusKey) {
            "SHOW_DRIVER_DETAILS" -> {
                detailsStatuses.clear()
                detailsStatuses.addAll(list)
            }
            "SHOW_DRIVER_PIN" -> {
                pinStatuses.clear()
                pinStatuses.addAll(list)
            }

        }
    }

    private fun isStatusVisible(bkTripStatus: String, remoteConfigTripStatusKey: String): Boolean =
        statusesFor(remoteConfigTripStatusKey).contains(bkTripStatus)

    fun isDriverVisible(orderStatusDetails: OrderStatusDetails): Boolean{
        updateStatuses("SHOW_DRIVER_DETAILS", driverDetailsKey)
        updateStatuses("SHOW_DRIVER_PIN", driverPinKey)
        // An order out for delivery is always visible. Otherwise a non-null trip status must
        // appear in either list, and a null trip status leaves only the state check.
        return orderStatusDetails.tripStatus?.let { tripStatus ->
            orderStatusDetails.state == "OUT_FOR_DELIVERY"
                    || (isStatusVisible(tripStatus, "SHOW_DRIVER_DETAILS")
                    || isStatusVisible(tripStatus, "SHOW_DRIVER_PIN"))
        } ?: (orderStatusDetails.state == "OUT_FOR_DELIVERY")

    }
}
