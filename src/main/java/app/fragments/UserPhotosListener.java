/*
 * Callback contract that receives a UserPhotosFragment instance.
 */
package app.fragments;

public interface UserPhotosListener {
    void onUserPhotosEvent(UserPhotosFragment userPhotosFragment);
}
