/*
 * Callback interface that receives a UserProfileFragment through onItem.
 */
package app.fragments;

public interface ItemCallback {
    void onItem(UserProfileFragment userProfileFragment);
}
