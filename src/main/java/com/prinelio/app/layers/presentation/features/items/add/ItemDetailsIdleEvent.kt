/*
 * Singleton item details event marking the idle, nothing-pending state.
 */
package com.prinelio.app.layers.presentation.features.items.add

object ItemDetailsIdleEvent: ItemDetailsEvent()
