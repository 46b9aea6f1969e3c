/*
 * Default transition that passes the result's drawable straight to the target's success or error
 * callback, with no animation. Its factory builds one for every result, whatever its type.
 */
package app.imageloader.transition

import app.imageloader.ErrorResult
import app.imageloader.ImageResult
import app.imageloader.SuccessResult

/** Set the drawable on the target immediately without animating it. */
internal class InstantTransition(
    private val target: Target,
    private val result: ImageResult
) : Transition2 {

    override fun transition() {
        if (result is SuccessResult) {
            target.onSuccess(result.drawable)
        } else if (result is ErrorResult) {
            target.onError(result.drawable)
        }
    }

    class InstantTransitionFactory : Transition2.TransitionFactory {

        override fun createTransition(target: Target, result: ImageResult): Transition2 {
            return InstantTransition(target, result)
        }

        /**
         * Every InstantTransitionFactory is equal to every other and shares the class hash code,
         * since the factory holds no state.
         */
        override fun equals(other: Any?) = other is InstantTransitionFactory

        override fun hashCode() = javaClass.hashCode()
    }
}
