/*
 * Describes a shimmer by brush, alpha and animation spec; the empty companion lets extensions such
 * as shimmer be called on Shimmer.
 */
package app.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.Brush

interface Shimmer {
    fun createBrush(
        progress: Float,
        size: Long
    ): Brush

    fun getAlpha(progress: Float): Float

    fun getAnimationSpec(): InfiniteRepeatableSpec<Float>

    companion object
}
