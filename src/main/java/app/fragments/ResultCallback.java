/*
 * Single callback that receives a non-null DineOutCuisinesFragment.
 */
package app.fragments;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onResult(@NonNull DineOutCuisinesFragment fragment);
}
