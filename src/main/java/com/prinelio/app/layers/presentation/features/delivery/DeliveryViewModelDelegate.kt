/*
 * Property delegate provider that lazily resolves a delivery-state view model for a Mavericks
 * fragment through the library's delegate factory.
 */
package com.prinelio.app.layers.presentation.features.delivery

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class DeliveryViewModelDelegate<T, VM : MavericksViewModel<DeliveryState>>(
    private val viewModelClass: KClass<VM>,
    private val keepState: Boolean,
    private val initializer: (MavericksStateFactory<VM, DeliveryState>) -> VM,
    private val nameProviderClass: KClass<*>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * The store key is the Java name of nameProviderClass, not of viewModelClass; with keepState
     * true the library expects an existing instance under that key rather than building one with
     * initializer.
     */
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            fragment = thisRef,
            viewModelProperty = property,
            viewModelClass = viewModelClass,
            keyFactory = DeliveryViewModelNameProvider(nameProviderClass),
            stateClass = DeliveryState::class,
            existingViewModel = keepState,
            viewModelProvider = initializer,
        )
    }
}
