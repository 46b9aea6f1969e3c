/*
 * Defines a transition that delivers an image result to a Target, and a factory contract whose
 * shared default gives instant transitions.
 */
package app.imageloader.transition

import app.imageloader.ImageResult

interface Transition2 {

    /**
     * Execute the transition. This must call [Target.onSuccess] or [Target.onError].
     */
    fun transition()

    interface TransitionFactory {

        fun createTransition(target: Target, result: ImageResult): Transition2

        companion object Companion {
            @JvmField
            val defaultFactory: TransitionFactory = InstantTransition.InstantTransitionFactory()
        }
    }
}
