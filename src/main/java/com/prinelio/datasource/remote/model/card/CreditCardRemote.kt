/*
 * Holds card fields, all defaulted so it builds without arguments; only id and primary stay
 * writable.
 */
package com.prinelio.datasource.remote.model.card

data class CreditCardRemote(
    var id: Long = 0,
    val uuid: String = "",
    val token: String = "",
    val validUntil: String = "",
    val type: String = "",
    val representation: String = "",
    var primary: Boolean = false
)
