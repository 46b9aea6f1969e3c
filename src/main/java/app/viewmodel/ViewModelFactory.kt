package app.viewmodel

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel as ViewModel

/**
 * Creates a view model of type VM from its initial state S.
 */
interface ViewModelFactory<VM : ViewModel<S>, S : MavericksState> {
    fun create(state: S): VM
}
