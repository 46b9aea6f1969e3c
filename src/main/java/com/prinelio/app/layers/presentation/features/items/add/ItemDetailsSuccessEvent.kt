/*
 * Singleton item details event reporting a successful operation to observers.
 */
package com.prinelio.app.layers.presentation.features.items.add

object ItemDetailsSuccessEvent : ItemDetailsEvent()
