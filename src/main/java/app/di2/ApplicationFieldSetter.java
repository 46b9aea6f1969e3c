/*
 * Static setters that write passed values straight into a prinelioApplication's fields, a
 * SocialApi into appComponent and a SessionStore into prineLioAnalytics, with no checks.
 */
package app.di2;

import com.prinelio.app.prinelioApplication;

import app.analytics.SessionStore;
import app.config.source.SocialApi;

public final class ApplicationFieldSetter {

    public static void setLocalConfig(prinelioApplication application, SocialApi appComponent) {
        application.appComponent = appComponent;
    }

    public static void setRemoteConfig(prinelioApplication application, SessionStore sessionStore) {
        application.prineLioAnalytics = sessionStore;
    }
}
