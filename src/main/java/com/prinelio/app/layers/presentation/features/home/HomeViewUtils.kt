package com.prinelio.app.layers.presentation.features.home

import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout

object HomeViewUtils {

    /**
     * A tab nested in another home screen scrolls under its parent's app bar; a fragment with no
     * such parent has none.
     */
    @JvmStatic
    fun findAppBarLayout(fragment: Fragment): AppBarLayout? =
        (fragment.parentFragment as? HomeView2)?.getAppBarLayout()
}
