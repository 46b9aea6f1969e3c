/*
 * Builds or fetches a corporate-state view model scoped to a fragment, for use as a delegate
 * initializer.
 */
package com.prinelio.app.layers.presentation.features.delivery

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateState
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
class DeliveryViewModelFactory<VM : MavericksViewModel<CorporateState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val nameProviderClass: KClass<*>,
) : Function1<MavericksStateFactory<VM, CorporateState>, VM> {
    /**
     * Requires an attached fragment, since requireActivity throws otherwise; the fragment's
     * arguments are passed in the context for building initial state, and the key matches the one
     * the corporate delegate derives from the same nameProviderClass, so both refer to the same
     * stored instance.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, CorporateState>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = CorporateState::class.java,
            viewModelContext = FragmentViewModelContext(
                activity = fragment.requireActivity(),
                args = fragment._fragmentArgsProvider(),
                fragment = fragment,
            ),
            key = nameProviderClass.java.name,
            initialStateFactory = stateFactory,
        )
    }
}
