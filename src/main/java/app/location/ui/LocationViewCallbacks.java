/*
 * Callbacks for the location input gaining focus and being dismissed.
 */
package app.location.ui;

public interface LocationViewCallbacks {

    void onInputFocused();

    void onDismissed();
}
