/*
 * Loads a restaurant's featured photos page by page into a photo set held in PhotoSetCache, and
 * forwards each emission of that set to the view. init must run first. It stores the short code
 * that keys the set (short code plus "featured_photos", owned by this presenter's hash code),
 * subscribes the view to the set and requests the first page. start requests another page.
 * onDestroy ends both subscriptions and drops the set.
 */
package app.presenter

import app.gallery.PhotoSetCache
import rx.schedulers.SubscribeObserveTransformer
import com.prinelio.app.models.Photo
import io.reactivex.disposables.Disposable
import kotlin.math.max

/**
 * Presents photos of a given restaurant
 */
internal class FeaturedPhotosPresenter(private val mView: FeaturedPhotosView, private val restaurantApiInterface: app.config.source.RestaurantService
                                             ): BasePresenter {

    /**
     * The running page request. While it reports not disposed, loadFeaturedPhotos returns without
     * starting a second one.
     */
    private var photosDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null

    /**
     * Set by init. Calling start or onDestroy before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var restaurantShortCode: String


    private fun loadFeaturedPhotos() {
        // A null disposable (no request yet) compares as null, not false, so the load goes ahead.
        if (photosDisposable?.isDisposed == false) return
        mView.setPhotosLoading(true)
        // Uses the same key and owner string as init and onDestroy, so all three reach one set.
        val photoSet = PhotoSetCache.getOrCreate(restaurantShortCode+ "featured_photos", hashCode().toString())
        // Raises a zero or negative count to 1, e.g. a new set with count 0 sends 1 as the third
        // request argument.
        photoSet.totalCount=max(photoSet.totalCount, 1)
        photosDisposable = restaurantApiInterface.getFeaturedPhotos(restaurantShortCode,null,photoSet.totalCount,20)
                .compose(SubscribeObserveTransformer()).subscribe({ r ->
                    if(r.count!=0) {
                        val photos = r.data
                        // Only a non-empty response advances the count, e.g. 1 becomes 2. That
                        // same 2 is the offset passed to addPhotos.
                        photoSet.totalCount++//the next page to be loaded
                        val indexOffset = photoSet.totalCount
                        photoSet.addPhotos(photos,indexOffset)
                        photoSet.selectedPosition = r.count
                    }
                    // Runs for empty and non-empty responses alike, after any photos were added.
                    mView.clearPhotos()
                    mView.setPhotosLoading(false)
                },{e->
                    mView.clearPhotos()
                    mView.setPhotosLoading(false)
                    // On failure the set is left unchanged, and the error reaches the view after
                    // loading is switched off.
                    mView.showError(e)
                })
    }

    fun start() {
        loadFeaturedPhotos()
    }

    fun openPhotoAt(position: Int, photos: List<Photo>) {

        mView.showPhotoPosition(position, restaurantShortCode)
    }

    fun init(restaurantShortCode:String) {
        this.restaurantShortCode = restaurantShortCode
        val photoSet = PhotoSetCache.getOrCreate(restaurantShortCode+ "featured_photos", hashCode().toString())
        val photosObservable = photoSet.photosObservable()
        // Kept in refreshDisposable so onDestroy can end this subscription.
        refreshDisposable = photosObservable.subscribe({ photos->
            mView.showPhotos(photos)
        })//calls the view to show the photos

        // The first page is requested only after the view subscription is in place.
        loadFeaturedPhotos()
    }

    override fun onDestroy() {
        if(photosDisposable!=null) photosDisposable!!.dispose()
        if(refreshDisposable!=null) refreshDisposable!!.dispose()
        // Removes the entry under the same key and owner pair this presenter created.
        PhotoSetCache.remove(restaurantShortCode+ "featured_photos", hashCode().toString())
    }
}
