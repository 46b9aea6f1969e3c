/*
 * Callback interface that receives a LoginFragment through onData.
 */
package app.fragments;

public interface DataCallback {
    void onData(LoginFragment loginFragment);
}
