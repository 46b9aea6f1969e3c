/*
 * Carries an order's state string, which is empty when not supplied.
 */
package com.prinelio.app.models

data class OrderData(
    val state: String = ""
)
