/*
 * Carries a polygon payload whose coordinates nest three list levels of Double values.
 */
package com.prinelio.app.layers.entities.polygon.remote

data class PolygonResponse(
    val type: String,
    val coordinates: List<List<List<Double>>>
)
