/*
 * Callback interface that receives a PhoneVerificationFragment through onTask.
 */
package app.fragments;

public interface TaskCallback {
    void onTask(PhoneVerificationFragment phoneVerificationFragment);
}
