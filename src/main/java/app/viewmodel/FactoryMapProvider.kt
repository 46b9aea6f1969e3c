/*
 * Maps Mavericks view model classes to the ViewModelFactory that creates them.
 */
package app.viewmodel

import com.airbnb.mvrx.MavericksViewModel

public interface FactoryMapProvider {
    public fun getFactories(): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>
}
