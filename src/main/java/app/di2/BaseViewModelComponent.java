package app.di2;

/**
 * Base of a generated Hilt component.
 */
public abstract class BaseViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {}
