/*
 * Presenter contract for a photo gallery: empty and refresh states, indexed photo access and
 * count, and per-position like and comment updates.
 */
package app.presenter;

import com.prinelio.app.models.Comment;
import com.prinelio.app.models.Photo;

public interface PhotoGalleryView extends BasePresenter {

    void showEmptyGallery();

    void refreshGallery();

    Photo getPhoto(int position);

    int getPhotoCount();

    void getCount();

    void setPhotoLiked(int position, boolean liked);

    void addComment2(Comment comment, int position);

}
