/*
 * Contract that the generated component is cast to in order to inject a ChangeLocationActivity.
 */
package com.prinelio.app.changeLocation;

public interface ChangeLocationInjector {

    void injectActivity(ChangeLocationActivity activity);
}
