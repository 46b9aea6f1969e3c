/*
 * Sealed base for the item details screen's singleton state events.
 */
package com.prinelio.app.layers.presentation.features.items.add

sealed class ItemDetailsEvent
