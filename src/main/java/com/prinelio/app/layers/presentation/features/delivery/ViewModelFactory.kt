/*
 * Builds a Mavericks view model for a fragment by handing the fragment's activity, arguments and
 * the fragment itself to MavericksViewModelProvider as its context. The factory is invoked with a
 * state factory, which the provider uses to build the initial DeliveryState.
 */
package com.prinelio.app.layers.presentation.features.delivery

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

/**
 * Provides the [DeliveryState] view model for [fragment], keyed by the view model class name.
 */
class ViewModelFactory<VM : MavericksViewModel<DeliveryState>>(
    private val viewModelType: KClass<out VM>,
    private val fragment: Fragment,
    private val viewModelClass: KClass<*>
) : (MavericksStateFactory<VM, DeliveryState>) -> VM {

    /**
     * Must run while the fragment is attached, since requireActivity throws otherwise. The key
     * comes from viewModelClass, not viewModelType, so factories sharing a viewModelClass resolve
     * to the same stored instance, and forExistingViewModel set to false lets the provider create
     * one when none is stored.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, DeliveryState>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelType.java,
            stateClass = DeliveryState::class.java,
            viewModelContext = FragmentViewModelContext(
                activity = fragment.requireActivity(),
                args = fragment._fragmentArgsProvider(),
                fragment = fragment
            ),
            key = viewModelClass.java.name,
            forExistingViewModel = false,
            initialStateFactory = stateFactory
        )
    }
}
