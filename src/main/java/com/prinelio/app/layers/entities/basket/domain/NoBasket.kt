/*
 * Parcelable singleton that stands for having no basket and carries no fields.
 */
package com.prinelio.app.layers.entities.basket.domain

import kotlinx.parcelize.Parcelize

@Parcelize
object NoBasket : BasketCompact()
