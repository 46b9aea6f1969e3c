package app.util2

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.b_2

/**
 * Forwards b and c to named start and end hooks.
 */
abstract class AnimatedDrawableCallback : b_2() {
    override fun b(drawable: Drawable?) {
        onAnimationStart(drawable)
    }

    override fun c(drawable: Drawable?) {
        onAnimationEnd(drawable)
    }

    abstract fun onAnimationStart(drawable: Drawable?)
    abstract fun onAnimationEnd(drawable: Drawable?)
}
