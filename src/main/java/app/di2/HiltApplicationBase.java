package app.di2;

import com.prinelio.app.prinelioApplication;

import app.base.AppConfig;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base application class that owns the generated Hilt component and injects the application.
 */
public abstract class HiltApplicationBase extends AppConfig implements GeneratedComponentManager<Object> {

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The component gets a context module built around this application.
            return BasketBinder.builder().contextModule(new ApplicationContextModule(HiltApplicationBase.this)).build();
        }
    });

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so fields are set before the base class starts.
        injectIfNecessary();
        super.onCreate();
    }
    private boolean injected = false;

    /** Returns the manager of the generated component. */
    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    /**
     * Injects this application through the generated component, only on the first call.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject runs, so an inject that throws is not retried.
            injected = true;
            ((ApplicationInjector) generatedComponent())
                    .inject((prinelioApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
