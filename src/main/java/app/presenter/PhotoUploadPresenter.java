/*
 * Uploads photos in two stages. Each selected photo is compressed and sent as its own multipart
 * upload, and all uploads are zipped into one list of index-tagged responses. The returned uuids
 * are written back onto the UploadPhoto objects, and then a single addPhoto request attaches them
 * with the comment, rating and ticket data. Loading turns on once at the start and off only when
 * the final request finishes or either stage fails. All subscriptions share one
 * CompositeDisposable, which onDestroy clears.
 */
package app.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.net.Uri;

import com.prinelio.datasource.remote.model.others.AddPhotoRequest;
import com.prinelio.datasource.remote.model.others.UploadPhoto;
import com.prinelio.datasource.remote.model.others.UploadPhotoRequest;
import com.prinelio.datasource.remote.model.others.UploadPhotoResponse;
import com.prinelio.datasource.remote.model.others.UploadPhotoResponseWrapper;


import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.source.SocialApi;

import app.util2.ImageCompressor;
import app.util.UriFileResolver;

import app.base.AppConfig;

public class PhotoUploadPresenter implements BasePresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SocialApi uploadApi;
    private final UploadPhotosView view;

    public PhotoUploadPresenter(UploadPhotosView view, SocialApi uploadApi) {
        this.view = view;
        this.uploadApi = uploadApi;
    }

    /**
     * Builds one UploadPhotoRequest per photo, combining each photo's uuid, item, tag and location
     * with the shared title, rating and ticket uuid. It relies on the uuids set in
     * uploadAndAddPhotos' onNext, its only caller.
     */
    private void addPhotos(final List<UploadPhoto> photos, String commentTitle, String rating, String blurTicketUuid) {
        List<UploadPhotoRequest> uploadedPhotos = new ArrayList<>();
        for (UploadPhoto photo : photos) {
            UploadPhotoRequest request = new UploadPhotoRequest(photo.getPhotoUUID(),
                    commentTitle, rating, photo.getItemUUID(), blurTicketUuid, photo.getSuggestedTag(), photo.getLocation());
            uploadedPhotos.add(request);
        }

        disposables.add(uploadApi.addPhoto(new AddPhotoRequest(uploadedPhotos))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.setLoading(false);
                        view.onPhotosUploaded();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.setLoading(false);
                        view.showError(throwable);
                    }
                }));
    }

    private void disposeUploads() {
        // clear rather than dispose keeps the composite reusable, so uploads can start again after
        // onDestroy.
        disposables.clear();
    }

    // One upload per file, each result tagged with the photo's index
    private List<Observable<UploadPhotoResponseWrapper>> buildUploadCalls(List<String> photos) {
        List<Observable<UploadPhotoResponseWrapper>> uploadObservables = new ArrayList<>();

        int index = 0;
        for (String photo : photos) {
            File file = new File(photo);
            MultipartBody.Part body = MultipartBody.Part
                    .createFormData("photo", file.getName(), RequestBody
                            .create(file, MediaType.parse("image/*")));
            // The lambda needs a final copy of the loop counter. For paths [a, b, c] the uploads
            // are tagged 0, 1 and 2.
            final int photoIndex = index;
            // Each upload subscribes on the computation scheduler, so zip runs them concurrently.
            uploadObservables.add(uploadApi.uploadPhoto(body)
                    .subscribeOn(Schedulers.computation())
                    .map(uploadPhotoResponse -> wrapUploadResponse(photoIndex, uploadPhotoResponse)));
            index++;
        }
        return uploadObservables;
    }

    private static UploadPhotoResponseWrapper wrapUploadResponse(int photoIndex, UploadPhotoResponse uploadPhotoResponse) throws Exception {
        return new UploadPhotoResponseWrapper(photoIndex, uploadPhotoResponse);
    }

    /**
     * zip's combiner receives an untyped Object[] in source order. Each element is cast back to
     * the wrapper and collected into a list, which is returned as Object to fit the raw Observable
     * type.
     */
    private static Object collectResponses(Object[] uploadPhotoResponses) throws Exception {
        List<UploadPhotoResponseWrapper> responses = new ArrayList<>();
        for (Object response : uploadPhotoResponses) {
            responses.add((UploadPhotoResponseWrapper) response);
        }
        return responses;
    }

    public Observable uploadPhotos(List<UploadPhoto> photos) {
        List<Uri> photoUris = UploadPhoto.Companion.mapPhotosToUri(photos);
        List<String> photoPaths = new ArrayList<>();
        for (Uri photo : photoUris) {
            // Each URI is resolved to a file and compressed before upload, so the paths uploaded
            // are the ones compressImage returns.
            photoPaths.add(ImageCompressor.compressImage(new UriFileResolver(AppConfig.getInstance().getApplicationContext()).resolve(photo),
                    650, 550));
        }

        // zip emits once, after every upload has emitted, and errors as soon as any upload fails.
        // With no photos it completes without emitting.
        return Observable.zip(buildUploadCalls(photoPaths), PhotoUploadPresenter::collectResponses);
    }

    public void uploadAndAddPhotos(List<UploadPhoto> photos, String commentTitle, String rating, String blurTicketUuid) {
        view.setLoading(true);
        // The cast works because subscribeWith returns the observer it was given.
        disposables.add((DisposableObserver<Object>) uploadPhotos(photos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object responses) {

                        Timber.d("Upload photo response wrappers: %s", responses.toString());
                        // The indices map each uuid back to its source photo: a wrapper with index
                        // 1 sets the uuid on photos.get(1).
                        for (UploadPhotoResponseWrapper response : (List<UploadPhotoResponseWrapper>) responses) {
                            photos.get(response.getIndex()).setPhotoUUID(response.getResponse().getUuid());
                        }
                        // The second request starts from onNext, so it runs only after every
                        // upload has succeeded.
                        addPhotos(photos, commentTitle, rating, blurTicketUuid);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.setLoading(false);
                        view.showError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        disposeUploads();
    }
}
