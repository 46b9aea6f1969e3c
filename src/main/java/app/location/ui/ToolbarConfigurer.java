/*
 * Toolbar setup contract: apply icon and text per view mode, toggle the home button, and attach a
 * toolbar.
 */
package app.location.ui;

import androidx.appcompat.widget.Toolbar;

/**
 * Configures toolbars.
 */
public interface ToolbarConfigurer {
    void configureToolbar2(final Toolbar toolbar, final boolean isMapPickerView, final int iconRes, final String text);

    void setToolbarHomeEnabled(final Toolbar toolbar, final boolean enabled);

    void attachToolbar(Toolbar toolbar);
}
