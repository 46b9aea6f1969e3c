/*
 * Stateless singleton subclass of GroupBasketSummary with no fields, told apart from other
 * summaries by identity.
 */
package com.prinelio.datasource.remote.model.basket

object HasBasketInOtherRestaurant : GroupBasketSummary()
