/*
 * Lists five order cancellation reasons, the last one a catch-all.
 */
package com.prinelio.app.models

enum class CancelReasons {
    CANCELED_ORDER_DELAYED,
    CANCELED_CHANGED_MY_MIND,
    CANCELED_FOUND_BETTER_OFFER,
    CANCELED_CHANGED_MY_ADDRESS,
    CANCELED_OTHER
}
