package app.order.address

import io.reactivex.Completable as b_2
import app.errors.EmptyAddressInfoException as EmptyAddressException
import app.errors.EmptyApartmentNoException as EmptyApartmentException
import app.errors.EmptyBuildNoException
import app.errors.EmptyFloorNoException as EmptyFloorException
import orders.data.OrderRepository

class OrderAddressValidator constructor(private val orderRepository: OrderRepository) {

    /**
     * Fields are checked in order and only the first blank one is reported. Whitespace-only counts
     * as blank, yet the values reach the repository untrimmed.
     */
    fun submitAddress(orderUUID: String, addressInfo: String, building: String, floor: String, apartment: String): b_2 {
        if (addressInfo.trim().isEmpty()) {
            return b_2.error(EmptyAddressException)
        } else if (building.trim().isEmpty()) {
            return b_2.error(EmptyBuildNoException)
        } else if (floor.trim().isEmpty()) {
            return b_2.error(EmptyFloorException)
        } else if (apartment.trim().isEmpty()) {
            return b_2.error(EmptyApartmentException)
        }

        return orderRepository.updateOrderAddress(orderUUID, addressInfo, building, floor, apartment)
    }
}
