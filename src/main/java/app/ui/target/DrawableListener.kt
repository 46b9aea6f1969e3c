/*
 * Callbacks for drawable start, error and success; each one defaults to doing nothing.
 */
package app.ui.target

import android.graphics.drawable.Drawable

interface DrawableListener {
    fun onStart(placeholder: Drawable?) {}

    fun onError(error: Drawable?) {}

    fun onSuccess(result: Drawable?) {}
}
