/*
 * A single shared GroupBasketSummary case with no fields of its own.
 */
package com.prinelio.datasource.remote.model.basket

object AdminOfGroup : GroupBasketSummary()
