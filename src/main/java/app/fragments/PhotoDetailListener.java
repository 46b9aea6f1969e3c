/*
 * Declares one callback taking a PhotoDetailFragment instance.
 */
package app.fragments;

public interface PhotoDetailListener {
    void onPhotoDetailShown(PhotoDetailFragment photoDetailFragment);
}
