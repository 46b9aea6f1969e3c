/*
 * Holds the single code string of an order action response, which defaults to empty.
 */
package com.prinelio.app.models

data class OrderActionResponse(val code: String = "")
