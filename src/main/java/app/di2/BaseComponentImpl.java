package app.di2;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Base of a generated Hilt component.
 */
public abstract class BaseComponentImpl implements ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
