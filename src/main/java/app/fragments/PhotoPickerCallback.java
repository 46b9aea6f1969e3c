/*
 * Callback interface that receives a TagFilterFragment through onPhotoPickerReady.
 */
package app.fragments;

public interface PhotoPickerCallback {

    void onPhotoPickerReady(TagFilterFragment fragment);

}
