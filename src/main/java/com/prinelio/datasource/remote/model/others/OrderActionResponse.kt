/*
 * Holds a single code string, which is empty when none is given.
 */
package com.prinelio.datasource.remote.model.others

data class OrderActionResponse(val code: String = "")
