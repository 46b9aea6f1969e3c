package app.util2

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * Makes the start and end hooks of an animation callback ones that a subclass must write.
 */
abstract class AnimatedDrawableCallback : Animatable2Compat.AnimationCallback() {
    abstract override fun onAnimationStart(drawable: Drawable?)
    abstract override fun onAnimationEnd(drawable: Drawable?)
}
