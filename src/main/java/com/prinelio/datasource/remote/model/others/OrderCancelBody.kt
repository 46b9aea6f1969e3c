/*
 * Carries a reason and an editable comment, both empty by default.
 */
package com.prinelio.datasource.remote.model.others

data class OrderCancelBody(
    val reason: String = "",
    var comment: String = ""
)
