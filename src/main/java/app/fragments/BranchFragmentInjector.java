/*
 * Declares injectBranchFragment, a single method taking an AddPhotosFragment instance.
 */
package app.fragments;

public interface BranchFragmentInjector {
    void injectBranchFragment(AddPhotosFragment fragment);
}
