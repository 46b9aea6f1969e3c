/*
 * One option listed in an Insight's reviewInsights, holding a uuid and name.
 */
package com.prinelio.app.layers.entities.order.feedback.domain

data class reviewInsights(
    val uuid: String,
    val name: String
)
