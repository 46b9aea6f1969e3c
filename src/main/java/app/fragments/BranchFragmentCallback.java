/*
 * Callback interface that hands a ready BranchChooserFragment to its implementer.
 */
package app.fragments;

public interface BranchFragmentCallback {
    void onBranchReady(BranchChooserFragment fragment);
}
