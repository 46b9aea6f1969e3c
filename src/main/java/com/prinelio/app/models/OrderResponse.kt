/*
 * String codes for the outcome of an order request, and the response type that carries one of
 * them. The response also holds the resulting order details and an optional error message.
 */
package com.prinelio.app.models

const val CODE_SUCCESS = "SUCCESS"
const val CODE_PENDING = "PENDING"
const val CODE_FAILED = "FAILED"
const val CODE_EMPTY_ORDER = "EMPTY_ORDER"
const val CODE_MENU_UNAVAILABLE = "MENU_UNAVAILABLE"
const val CODE_RESTAURANT_UNAVAILABLE = "RESTAURANT_UNAVAILABLE"
const val CODE_CATEGORIES_UNAVAILABLE = "CATEGORIES_UNAVAILABLE"
const val CODE_BRANCH_UNAVAILABLE = "BRANCH_UNAVAILABLE"
const val CODE_ITEMS_UNAVAILABLE = "ITEMS_UNAVAILABLE"
const val CODE_INVALID_EXTRAS = "INVALID_EXTRAS"
const val CODE_INVALID_ITEM_QUANTITY = "INVALID_ITEM_QUANTITY"
const val CODE_PAYMENT_FAILED = "PAYMENT_FAILED"
const val CODE_DUPLICATE_ORDER = "DUPLICATE_ORDER"
const val CODE_INVALID_ROUTING_METHOD = "INVALID_ROUTING_METHOD"
const val CODE_INVALID_NEW_STATE = "INVALID_NEW_STATE"
const val CODE_BELOW_MINIMUM_ORDER_VALUE = "BELOW_MINIMUM_ORDER_VALUE"
const val INVALID_DELIVERY_TIME_NOW = "INVALID_DELIVERY_TIME_NOW"
const val INVALID_DELIVERY_TIME_IFTAR = "INVALID_DELIVERY_TIME_IFTAR"

/**
 * Every field has a default, so the response can be built with no arguments. Then code is empty,
 * order is an empty OrderDetails and errorMessage is null.
 */
data class OrderResponse(
    val code: String = "",
    val order: OrderDetails = OrderDetails(),
    val errorMessage: String? = null
)
