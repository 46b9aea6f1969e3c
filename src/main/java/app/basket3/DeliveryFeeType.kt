/*
 * Lists the delivery fee kinds. A receipt parcels a value by its name, so reading a name that is
 * not listed makes valueOf throw.
 */
package app.basket3

enum class DeliveryFeeType {
    DYNAMIC_FEE,
    STATIC_FEE,
    ZONE_AVERAGE_FEE,
    SET_BY_AGENT,
}
