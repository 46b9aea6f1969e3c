package com.prinelio.app.layers.presentation.features.home

/** A screen whose area header opens the change-location screen. */
interface OnAreaSelectEventCallback {
    fun openChangeLocation()
}
