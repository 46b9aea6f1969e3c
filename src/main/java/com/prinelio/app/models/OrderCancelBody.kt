/*
 * Carries a cancellation reason and a comment that callers may change afterwards.
 */
package com.prinelio.app.models

data class OrderCancelBody(val reason: String = "", var comment: String = "")
