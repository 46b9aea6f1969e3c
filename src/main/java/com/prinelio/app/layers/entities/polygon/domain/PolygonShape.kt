/*
 * Holds a polygon as a type label plus an ordered list of Location points.
 */
package com.prinelio.app.layers.entities.polygon.domain

import com.prinelio.app.models.Location

data class PolygonShape(
    val type: String,
    val points: List<Location>
)
