/*
 * Singleton item details event signalling an error state to observers.
 */
package com.prinelio.app.layers.presentation.features.items.add

object ItemDetailsErrorEvent : ItemDetailsEvent()
