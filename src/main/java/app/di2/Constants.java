package app.di2;

public final class Constants {

    public static final Boolean enabled = Boolean.TRUE;
    /**
     * Refers to the same Boolean instance as enabled.
     */
    public static final Boolean defaulted = enabled;
}
