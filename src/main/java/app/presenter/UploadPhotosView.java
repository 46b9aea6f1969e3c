/*
 * View for photo upload that adds a completion callback to the loading and error display.
 */
package app.presenter;

public interface UploadPhotosView extends LoadingErrorView {

    void onPhotosUploaded();

}
