/*
 * Gives composables a ViewModelStoreOwner, using an explicitly provided one first and otherwise
 * the owner found from the hosting view's tree.
 */
package viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * Holds a reference to a [ViewModelStoreOwner].
 */
object ViewModelStoreOwnerLocal {

    private val LocalViewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    val current: ViewModelStoreOwner?
        @Composable
        get() {
            // The local defaults to null, so without a provides binding above the caller the
            // view-tree lookup is used, and that lookup can also return null.
            return LocalViewModelStoreOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
        }

    infix fun provides(viewModelStoreOwner: ViewModelStoreOwner) = LocalViewModelStoreOwner.provides(viewModelStoreOwner)
}
