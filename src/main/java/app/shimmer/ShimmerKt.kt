/*
 * Lets callers write Shimmer.shimmer(color), filling in the restarting spec from ShimmerDefaults
 * and 0.6 for progressForMaxAlpha, and passes all three unchanged to ShimmerBrush.
 */
package app.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.Color

fun Shimmer.Companion.shimmer(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float> = ShimmerDefaults.getAnimationSpec(),
    progressForMaxAlpha: Float = 0.6f,
): Shimmer {
    return ShimmerBrush(
        shimmerHighlightColor = highlightColor,
        animationSpec = animationSpec,
        progressForMaxAlpha = progressForMaxAlpha,
    )
}
