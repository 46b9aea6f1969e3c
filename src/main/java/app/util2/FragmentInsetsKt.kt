/*
 * Hides the system bars through the fragment view's insets controller, returning null when no
 * controller is found.
 */
package app.util2

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

fun Fragment.hideSystemBars(): Unit? =
    ViewCompat.getWindowInsetsController(requireView())?.let { controller ->
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
