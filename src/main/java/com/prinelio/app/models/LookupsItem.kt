/*
 * Pairs a uuid and an optional ref with the item's payload, each with a default.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.others.Ref

data class LookupsItem(
    val uuid: String = "",
    val ref: Ref? = null,
    val data: LookupsItemData = LookupsItemData()
)
