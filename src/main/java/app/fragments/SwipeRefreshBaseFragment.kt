package app.fragments

import androidx.fragment.app.Fragment

/**
 * Base of the view-binding fragments. Their Hilt bases override injectIfNeeded and call it when
 * they attach.
 */
abstract class SwipeRefreshBaseFragment : Fragment() {

    protected open fun injectIfNeeded() {
    }
}
