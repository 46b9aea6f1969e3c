package app.viewmodel

import app.defaults.MavericksState
import app.defaults.ViewModel

/**
 * Creates a view model of type VM from its initial state S.
 */
interface ViewModelFactory<VM : ViewModel<S>, S : MavericksState> {
    fun create(state: S): VM
}
