/*
 * Holds a growing list of photos for one key, together with a selected position, a label and a
 * total count. After each bulk change it republishes the list through a BehaviorSubject, so late
 * subscribers get the latest value at once. The emitted value is the live list itself, so
 * subscribers also see later additions.
 */
package app.gallery;

import com.prinelio.app.models.Photo;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class PhotoSet {
    private int selectedPosition;
    private String label;
    private final BehaviorSubject<List<Photo>> photosSubject = BehaviorSubject.create();
    private final List<Photo> photos = new ArrayList<>();
    private int totalCount = 0;
    /**
     * Package-visible so PhotoSetCache can check which key a cached set belongs to.
     */
    final String key;

    PhotoSet(String key) {
        this.key = key;
    }

    public void addPhotos(List<Photo> moreData, int currentMax) {
        photos.addAll(moreData);
        // The total is replaced with the caller's current maximum, not added to.
        totalCount = currentMax;

        photosSubject.onNext(photos);
    }

    public Observable<List<Photo>> photosObservable() {
        return photosSubject;
    }

    public void clear() {

        photos.clear();
        // The label is kept; only the photos, position and total are reset.
        selectedPosition = 0;
        totalCount = 0;
        photosSubject.onNext(photos);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public Photo getPhoto(int position) {
        // A position past the end gives null, while a negative position reaches List.get and
        // throws.
        if (position >= size())
            return null;

        return photos.get(position);
    }

    public int size() {
        return photos.size();
    }

    public String getLabel() {
        return label;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setTotalCount(int count) {
        totalCount = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void replacePhoto(int position, Photo photo, boolean updateObservable) {
        photos.set(position, photo);

        // Passing false lets a caller replace several photos and then emit once.
        if (updateObservable)
            photosSubject.onNext(photos);
    }
}
