/*
 * Holds the default shimmer timing, each spec built lazily on first use and then reused.
 */
package app.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

object ShimmerDefaults {

    private val reverseAnimation by lazy {
        infiniteRepeatable<Float>(
            animation = tween(600, delayMillis = 200),
            repeatMode = RepeatMode.Reverse,
        )
    }

    /**
     * Each cycle runs 200 ms delay plus 1700 ms, then jumps back to the start.
     */
    private val restartAnimation by lazy {
        infiniteRepeatable<Float>(
            animation = tween(1700, delayMillis = 200),
            repeatMode = RepeatMode.Restart,
        )
    }

    fun getAnimationSpec(): InfiniteRepeatableSpec<Float> {
        return restartAnimation
    }
}
