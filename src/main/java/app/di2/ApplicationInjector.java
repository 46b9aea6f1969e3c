package app.di2;

import com.prinelio.app.prinelioApplication;

/**
 * Injects the application instance.
 */
public interface ApplicationInjector {
    /**
     * Called once by injectIfNecessary, with the application cast to prinelioApplication.
     */
    public void inject(prinelioApplication application);
}
