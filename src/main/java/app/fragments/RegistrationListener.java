/*
 * Single callback that receives a non-null RegistrationFragment.
 */
package app.fragments;

import androidx.annotation.NonNull;

public interface RegistrationListener {
    void onRegistered(@NonNull RegistrationFragment fragment);
}
