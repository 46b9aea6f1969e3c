/*
 * Validates and posts a user review, uploading any attached photos first. Each photo is
 * compressed, uploaded as its own multipart request and tagged with its list index. zip waits for
 * every upload, then the returned uuids are written back into the matching UploadPhoto objects
 * before the review request is built. Any upload failure stops the submission and shows the error.
 * Subscriptions are held in one composite, which onDestroy clears.
 */
package app.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.prinelio.datasource.remote.model.others.UploadPhoto;
import com.prinelio.datasource.remote.model.others.UploadPhotoRequest;
import com.prinelio.datasource.remote.model.others.UploadPhotoResponseWrapper;
import com.prinelio.datasource.remote.model.others.UserReviewRequest;

import app.config.source.SocialApi;
import app.errors.ErrorCatalog;
import app.errors.ErrorFactoryException;
import app.util2.ImageCompressor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReviewSubmitPresenter  implements BasePresenter {

  private final CompositeDisposable disposables = new CompositeDisposable();
  private final ItemCountView view;
  SocialApi api;

  public ReviewSubmitPresenter(ItemCountView view,
                               SocialApi api) {
    this.view = view;
    this.api = api;
  }

  /**
   * The index captured for each file travels inside its wrapper and is used later to find the
   * photo that the returned uuid belongs to.
   */
  private List<Observable<UploadPhotoResponseWrapper>> createPhotoParts(List<String> files) {
    List<Observable<UploadPhotoResponseWrapper>> partObservables = new ArrayList<>();
    int i = 0;
    for (final String path : files) {

      File file = new File(path);
      // The media type is the wildcard image type, and each file goes into a form part named
      // photo.
      RequestBody reqFile = RequestBody.create(file, MediaType.parse("image/*"));
      MultipartBody.Part body =
          MultipartBody.Part.createFormData("photo", file.getName(), reqFile);

      int index = i;
      Observable<UploadPhotoResponseWrapper> observable = api.uploadPhoto(body)
          .subscribeOn(Schedulers.computation()).map(uploadPhotoResponse -> new UploadPhotoResponseWrapper(index, uploadPhotoResponse));

      partObservables.add(observable);
      i++;
    }
    return partObservables;
  }


  /**
   * Compression runs synchronously on the calling thread for every photo, before any upload
   * observable is built. With an empty list zip would complete without emitting, which is why
   * submitReview calls this only when photos is non-empty.
   */
  public Observable uploadPhotos(List<UploadPhoto> photos) {

    List<String> files = new ArrayList<>();
    for (UploadPhoto photo : photos) {
      String file = ImageCompressor.compressImage(photo.getPath(), 650, 550);
      files.add(file);
    }
    List<Observable<UploadPhotoResponseWrapper>> parts = createPhotoParts(files);
    // zip takes one response from each upload and emits a single list in source order. One failed
    // upload fails the whole result.
    return Observable.zip(parts, objects -> {

      List<UploadPhotoResponseWrapper> responses = new ArrayList<>();

      for (Object object : objects) {
        UploadPhotoResponseWrapper response = (UploadPhotoResponseWrapper) object;
        responses.add(response);
      }

      return responses;
    });

  }


  /**
   * Both checks run even when the first one fails, so a zero rating with short text shows two
   * errors. The rating must be at least 1 and the text at least 40 characters, so a 39-character
   * text fails.
   */
  private boolean validateReview(String text, int rating) {
    boolean valid = true;
    int MINIMUM_LENGTH = 40;
    if (rating < 1) {
      valid = false;
      view.showError(new ErrorCatalog());
    }
    if (text.length() < MINIMUM_LENGTH) {
      valid = false;
      view.showError(new ErrorFactoryException());
    }
    return valid;
  }

  @Override public void onDestroy() {
    // clear cancels the current subscriptions but leaves the composite able to accept later ones.
    disposables.clear();
  }

  public void submitReview(final String restaurantUuid, final String branchUuid,
      final String text, final int rating, final List<UploadPhoto> photos) {

    if (validateReview(text, rating)) {

      view.setLoading(true);

      // Without photos the review is posted directly with an empty photo list.
      if (photos.isEmpty()) {
        postReview(restaurantUuid, branchUuid, text, rating, new ArrayList<UploadPhotoRequest>());
      } else {
        Observable<List<UploadPhotoResponseWrapper>> responses = uploadPhotos(photos);

        disposables.add(responses.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableObserver<List<UploadPhotoResponseWrapper>>() {
              @Override public void onComplete() {
              }

              @Override public void onNext(List<UploadPhotoResponseWrapper> responses) {
                Timber.d("Upload photo response wrappers: %s", responses.toString());
                for (UploadPhotoResponseWrapper response : responses) {
                  // getIndex returns the position recorded in createPhotoParts, so each uuid lands
                  // on the photo it was uploaded from.
                  UploadPhoto photo = photos.get(response.getIndex());
                  photo.setPhotoUUID(response.getResponse().getUuid());
                }


                List<UploadPhotoRequest> requests = new ArrayList<>();
                for (UploadPhoto photo : photos) {
                  // Every photo becomes a request carrying its new uuid, the restaurant and
                  // branch, its item uuid, its suggested tag and its location. The fifth argument
                  // is null.
                  requests.add(new UploadPhotoRequest(photo.getPhotoUUID(), restaurantUuid,
                      branchUuid, photo.getItemUUID(), null, photo.getSuggestedTag(),
                      photo.getLocation()));
                }

                postReview(restaurantUuid, branchUuid, text, rating, requests);
              }

              @Override public void onError(Throwable e) {
                view.setLoading(false);
                view.showError(e);
              }
            }));
      }
    }
  }

  private void postReview(String restaurantUuid, String branchUuid, final String text,
                          final int rating,
                          final List<UploadPhotoRequest> photos) {
    UserReviewRequest request =
        new UserReviewRequest(restaurantUuid, branchUuid, text, rating, photos);

    disposables.add(api.addReview(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableCompletableObserver() {
          @Override
          public void onError(Throwable e) {
            view.setLoading(false);
            view.showError(e);
          }

          @Override
          public void onComplete() {
            view.setLoading(false);
            // Once the review is stored, the view gets the rating and the number of attached
            // photos. Loading ends on both outcomes.
            view.onItemCountChanged(rating, photos.size());
          }
        }));
  }
}
