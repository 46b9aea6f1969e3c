package app.di2;

import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent;

/**
 * Base of the generated Hilt component that also injects the application.
 */
public abstract class BaseReceiverComponent implements CreateMavericksViewModelComponent, ApplicationInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
