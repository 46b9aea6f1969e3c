/*
 * Callback type whose implementer is handed a UserFollowersFragment through setOnResultListener.
 */
package app.fragments;

public interface ResultListenerHost {
    void setOnResultListener(UserFollowersFragment fragment);
}
