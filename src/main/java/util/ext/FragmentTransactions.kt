/*
 * Adds or replaces a fragment in a container, using either an activity's support manager or a
 * fragment's parent manager. Each public function only picks the manager and passes its options to
 * commitAdd or commitReplace. Both helpers run the same steps: optionally empty the back stack,
 * build and tag the transaction, optionally record it and set a transition, then commit. Adds
 * default to staying off the back stack, and replaces default to going on it.
 */
package util.ext

import androidx.annotation.IdRes
import androidx.annotation.TransitionRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Extension functions for [AppCompatActivity] to perform fragment transactions.
 */
fun AppCompatActivity.addFragment(
    fragment: Fragment,
    @IdRes frameId: Int,
    addToBackStack: Boolean = false,
    clearBackStack: Boolean = false,
    @TransitionRes transition: Int? = null
) = commitAdd(
    supportFragmentManager,
    clearBackStack,
    frameId,
    fragment,
    addToBackStack,
    transition
)

/**
 * Extension functions for fragment to perform transactions on its parent fragment manager.
 */
fun Fragment.addChildFragment(
    fragment: Fragment,
    @IdRes frameId: Int,
    addToBackStack: Boolean = false,
    clearBackStack: Boolean = false,
    @TransitionRes transition: Int? = null
) = commitAdd(
    parentFragmentManager,
    clearBackStack,
    frameId,
    fragment,
    addToBackStack,
    transition
)

/**
 * Every fragment is tagged, and optionally named on the back stack, with its class's simple name,
 * so two instances of one class share a tag.
 */
private fun commitAdd(
    fragmentManager: FragmentManager,
    clearBackStack: Boolean,
    frameId: Int,
    fragment: Fragment,
    addToBackStack: Boolean,
    transition: Int?
) {
    // Pops every back stack entry synchronously before the new transaction starts, so the new
    // fragment lands on an empty stack instead of being popped with the rest.
    if (clearBackStack)
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    fragmentManager.beginTransaction().add(frameId, fragment, fragment.javaClass.simpleName)
        .run {
            if (addToBackStack)
                addToBackStack(fragment.javaClass.simpleName)
            if (transition != null)
                setTransition(transition)
            // commit() schedules the transaction instead of running it now, and throws if the
            // manager has already saved its state.
            commit()
        }
}

/**
 * Extension functions for [AppCompatActivity] to perform fragment transactions.
 */
fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    @IdRes frameId: Int,
    addToBackStack: Boolean = true,
    clearBackStack: Boolean = false,
    @TransitionRes transition: Int? = null
) = commitReplace(
    supportFragmentManager,
    clearBackStack,
    frameId,
    fragment,
    addToBackStack,
    transition
)

/**
 * Extension functions for fragment to perform transactions on its parent fragment manager.
 */
fun Fragment.replaceChildFragment(
    fragment: Fragment,
    @IdRes frameId: Int,
    addToBackStack: Boolean = true,
    clearBackStack: Boolean = false,
    @TransitionRes transition: Int? = null
) = commitReplace(
    parentFragmentManager,
    clearBackStack,
    frameId,
    fragment,
    addToBackStack,
    transition
)

private fun commitReplace(
    fragmentManager: FragmentManager,
    clearBackStack: Boolean,
    frameId: Int,
    fragment: Fragment,
    addToBackStack: Boolean,
    transition: Int?
) {
    // Clears the stack the same way as commitAdd; replace then removes the fragments already in
    // frameId before adding this one.
    if (clearBackStack)
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    fragmentManager.beginTransaction().replace(frameId, fragment, fragment.javaClass.simpleName)
        .run {
            if (addToBackStack)
                addToBackStack(fragment.javaClass.simpleName)
            if (transition != null)
                setTransition(transition)
            commit()
        }
}
