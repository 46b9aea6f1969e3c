/*
 * Wraps a single restore identifier string in a data class with value equality.
 */
package com.prinelio.datasource.remote.model.others

data class FreshChatRestoreIdBody(val restoreId: String)
