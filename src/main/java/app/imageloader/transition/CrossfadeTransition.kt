/*
 * Provides the image loader's crossfade. The factory chooses a crossfade only for successful
 * results that did not come from the memory cache, and otherwise uses the default instant
 * transition. The transition builds a DrawableResult that fades from the target's current drawable
 * to the result's drawable and passes it to the target's success or error callback. The duration
 * must be positive in both classes.
 */
package app.imageloader.transition

import app.imageloader.DataSource
import app.imageloader.DrawableResult
import app.imageloader.ErrorResult
import app.imageloader.ImageResult
import app.imageloader.SuccessResult

/** Crossfade from the target's current drawable to [result]'s drawable. */
internal class CrossfadeTransition(
    private val target: Target,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition2 {

    init {
        // Checked here as well because this internal class can be built directly, without the
        // factory.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    /**
     * The fifth DrawableResult argument is false only for a sampled SuccessResult, and true for
     * every other result, including an ErrorResult.
     */
    override fun transition() {
        // Create a new drawable result going from the target's current drawable to the result's drawable.
        val drawableResult = DrawableResult(
            target.drawable,
            result.drawable,
            result.request.toKey(),
            durationMillis,
            !(result is SuccessResult && result.isSampled),
            preferExactIntrinsicSize
        )

        if (result is SuccessResult) {
            target.onSuccess(drawableResult)
        } else if (result is ErrorResult) {
            target.onError(drawableResult)
        }
    }

    class CrossfadeTransitionFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition2.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun createTransition(target: Target, result: ImageResult): Transition2 {
            // Only animate the result if it was successful and was not loaded from the memory cache.
            return if (result !is SuccessResult ||
                result.dataSource == DataSource.MEMORY_CACHE
            ) {
                Transition2.TransitionFactory.defaultFactory
                    .createTransition(target, result)
            } else {
                CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality uses both fields, matching hashCode; the default factory hashes to 31*100 +
            // 1237 (false.hashCode()) = 4337.
            return other is CrossfadeTransitionFactory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode() = 31 * durationMillis + preferExactIntrinsicSize.hashCode()
    }
}
