/*
 * Checks four address fields before an order's address is saved. It tests addressInfo, building,
 * floor and apartment in that order. The first one that is empty or whitespace only ends in a
 * Completable error carrying that field's exception. Only when all four pass does it return the
 * repository's update.
 */
package app.order.address

import io.reactivex.Completable
import app.errors.EmptyAddressInfoException
import app.errors.EmptyApartmentNoException
import app.errors.EmptyBuildNoException
import app.errors.EmptyFloorNoException
import orders.data.OrderRepository

class OrderAddressValidator constructor(private val orderRepository: OrderRepository) {

    fun submitAddress(orderUUID: String, addressInfo: String, building: String, floor: String, apartment: String): Completable {
        if (addressInfo.trim().isEmpty()) {
            return Completable.error(EmptyAddressInfoException)
        } else if (building.trim().isEmpty()) {
            // Reached only when addressInfo passed, so building "  " with an empty floor yields
            // EmptyBuildNoException.
            return Completable.error(EmptyBuildNoException)
        } else if (floor.trim().isEmpty()) {
            return Completable.error(EmptyFloorNoException)
        } else if (apartment.trim().isEmpty()) {
            return Completable.error(EmptyApartmentNoException)
        }

        // The untrimmed values are sent, so surrounding spaces reach the repository unchanged.
        return orderRepository.updateOrderAddress(orderUUID, addressInfo, building, floor, apartment)
    }
}
