/*
 * Holds one branch's short code, which is non-nullable and has no default.
 */
package com.prinelio.datasource.remote.model.restaurant

data class DisabledBranch(
    val shortCode: String
)
