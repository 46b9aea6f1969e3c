package app.imageloader.transition

import android.graphics.drawable.Drawable
import app.ui.target.DrawableListener

/**
 * The transition reads drawable as its starting image, and it may be null.
 */
interface Target : DrawableListener {

    /** Return the [Drawable] that should be transitioned. */
    val drawable: Drawable?
}
