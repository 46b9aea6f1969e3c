package app.di2;

import com.prinelio.app.prinelioApplication;

import app.base.AppConfig;

/**
 * Base application class that owns the generated Hilt component and injects the application.
 */
public abstract class HiltApplicationBase extends AppConfig implements xq.c_2 {

    private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {
            // The component gets a context module built around this application.
            return BasketBinder.builder().contextModule(new vq.a_2(HiltApplicationBase.this)).build();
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
    public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
        return componentManager;
    }

    /**
     * Injects this application through the generated component, only on the first call.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject runs, so an inject that throws is not retried.
            injected = true;
            ((ApplicationInjector) z4())
                    .inject((prinelioApplication) xq.e_2.a(this));
        }
    }

    @Override
    public final Object z4() {
        return getComponentManager().z4();
    }
}
