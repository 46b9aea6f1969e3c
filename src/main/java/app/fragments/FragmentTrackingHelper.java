/*
 * Static logEvent hook that accepts a profile listener and a source string.
 */
package app.fragments;

public final class FragmentTrackingHelper {
    public static void logEvent(UserProfileFragment.ProfileListener listener, String source) {
        // does nothing
    }
}
