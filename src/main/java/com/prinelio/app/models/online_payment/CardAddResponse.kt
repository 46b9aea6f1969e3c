/*
 * Pairs a uuid string with a Transaction that has no default, so one must always be supplied.
 */
package com.prinelio.app.models.online_payment

data class CardAddResponse(
    val uuid: String = "",
    val transaction: Transaction,
)
