package com.prinelio.app.layers.presentation.features.home

import com.google.android.material.appbar.AppBarLayout

fun HomeView2.findAppBarLayout(): AppBarLayout? {
    // Returns null for every receiver, so callers must handle a missing AppBarLayout.
    return null
}
