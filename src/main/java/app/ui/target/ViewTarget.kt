/*
 * Binds the DrawableListener callbacks to one specifically typed view.
 */
package app.ui.target

import android.view.View

interface ViewTarget<T : View> : DrawableListener {
    val view: T
}
