/*
 * Order repository contract; it adds nothing beyond OrderApi's own operations.
 */
package orders.data

import app.orders.OrderApi

interface OrderRepository : OrderApi
