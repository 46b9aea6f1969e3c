package app.order.address

import cs.b_2
import errors.EmptyAddressException
import errors.EmptyApartmentException
import app.errors.EmptyBuildNoException
import errors.EmptyFloorException
import orders.data.OrderRepository

class OrderAddressValidator constructor(private val orderRepository: OrderRepository) {

    /**
     * Fields are checked in order and only the first blank one is reported. Whitespace-only counts
     * as blank, yet the values reach the repository untrimmed.
     */
    fun submitAddress(orderUUID: String, addressInfo: String, building: String, floor: String, apartment: String): b_2 {
        if (addressInfo.trim().isEmpty()) {
            return b_2.r(EmptyAddressException)
        } else if (building.trim().isEmpty()) {
            return b_2.r(EmptyBuildNoException)
        } else if (floor.trim().isEmpty()) {
            return b_2.r(EmptyFloorException)
        } else if (apartment.trim().isEmpty()) {
            return b_2.r(EmptyApartmentException)
        }

        return orderRepository.updateOrderAddress(orderUUID, addressInfo, building, floor, apartment)
    }
}
