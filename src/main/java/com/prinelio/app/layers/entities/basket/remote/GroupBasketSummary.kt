/*
 * Sealed root type for group basket summaries; GroupBasketSummaryResponse extends it.
 */
package com.prinelio.app.layers.entities.basket.remote

sealed class GroupBasketSummary
