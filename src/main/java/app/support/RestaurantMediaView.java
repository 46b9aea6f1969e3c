/*
 * Adds photo state to RestaurantBranchView: photo URIs and ids are set together and read back
 * separately, along with a settable list of upload photos.
 */
package app.support;

import android.net.Uri;

import com.prinelio.datasource.remote.model.others.UploadPhoto;

import java.util.List;

public interface RestaurantMediaView extends RestaurantBranchView {

    void setPhotos(List<Uri> uris, List<String> photoIds);

    List<Uri> getPhotoUris();

    List<String> getPhotoIds();

    List<UploadPhoto> getUploadPhotos();

    void setUploadPhotos(List<UploadPhoto> uploadPhotos);
}
