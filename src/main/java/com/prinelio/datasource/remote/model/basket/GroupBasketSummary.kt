/*
 * Empty sealed root; its subclasses must share this package and module.
 */
package com.prinelio.datasource.remote.model.basket

sealed class GroupBasketSummary
