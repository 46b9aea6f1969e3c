package app.di2;

public final class Constants {

    public static final Boolean CRASHLYTICS_ENABLED = Boolean.TRUE;
    /**
     * Refers to the same Boolean instance as CRASHLYTICS_ENABLED.
     */
    public static final Boolean defaulted = CRASHLYTICS_ENABLED;
}
