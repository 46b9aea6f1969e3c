/*
 * View contract for displaying photos and a chosen photo position, with loading and error
 * callbacks.
 */
package app.presenter;

import com.prinelio.app.models.Photo;

import java.util.List;

public interface PhotoListView extends LoadingErrorView  {

  void showPhotos(List<Photo> photos);

  void showPhotoPosition(int position);
}
