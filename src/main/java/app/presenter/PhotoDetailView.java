/*
 * View for the photo detail screen that renders a single photo and inherits loading and error
 * display.
 */
package app.presenter;

import com.prinelio.app.models.Photo;

public interface PhotoDetailView extends LoadingErrorView {
    void showPhoto(Photo photo);
}
