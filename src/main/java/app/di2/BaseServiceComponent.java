package app.di2;

/**
 * Base of the generated Hilt component that injects services.
 */
public abstract class BaseServiceComponent implements com.prinelio.app.services.ConfigurationServiceInjector,
        com.prinelio.app.services.IntercomServiceInjector, com.prinelio.app.services.RegistrationServiceInjector,
        dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {}
