/*
 * Exposes a home screen's list and its app bar, which may be absent.
 */
package com.prinelio.app.layers.presentation.features.home

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

interface HomeView2 {
    val recyclerView: RecyclerView

    fun getAppBarLayout(): AppBarLayout?
}
