package com.prinelio.app.layers.presentation.features.items.add

/**
 * Events
 */
object ItemDetailsLoadingEvent : ItemDetailsEvent()
