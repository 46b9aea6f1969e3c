/*
 * Defines a single stateless instance as one case of GroupBasketSummary.
 */
package com.prinelio.app.layers.entities.basket.remote

object AdminOfGroup : GroupBasketSummary()
