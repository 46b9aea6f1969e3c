/*
 * Callback interface that hands a ready MoodDiscoveryFragment to its implementer.
 */
package app.fragments;

public interface MoodFragmentCallback {
    void onMoodFragmentReady(MoodDiscoveryFragment fragment);
}
