/*
 * One insight entry listed under an Insight, identified by uuid with a name.
 */
package com.prinelio.app.layers.entities.order.feedback.remote

data class reviewInsights(
    val uuid: String,
    val name: String
)
