/*
 * Property delegate provider that lazily resolves a corporate-state view model for a Mavericks
 * fragment through the library's delegate factory.
 */
package com.prinelio.app.layers.presentation.features.delivery

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class DeliveryCorporateViewModelDelegate<T, VM : MavericksViewModel<CorporateState>>(
    private val viewModelClass: KClass<VM>,
    private val keepState: Boolean,
    private val initializer: (MavericksStateFactory<VM, CorporateState>) -> VM,
    private val nameProviderClass: KClass<*>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * The key comes from nameProviderClass rather than viewModelClass, so delegates given the same
     * name class resolve to the same stored view model; keepState goes in as the existingViewModel
     * flag, so when true an already created instance is looked up instead of building one with
     * initializer.
     */
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            fragment = thisRef,
            viewModelProperty = property,
            viewModelClass = viewModelClass,
            keyFactory = DeliveryCorporateViewModelNameProvider(nameProviderClass),
            stateClass = CorporateState::class,
            existingViewModel = keepState,
            viewModelProvider = initializer,
        )
    }
}
