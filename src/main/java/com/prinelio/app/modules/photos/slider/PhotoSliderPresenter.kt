/*
 * Feeds PhotoSliderView from the PhotoSetCache entry for a restaurant's featured photos, and loads
 * more pages from RestaurantService into that set. loadFeaturedPhotos must run first, because it
 * sets restaurantShortCode, which loadNextPage reads. The first emission shows the photos, the
 * header and the start position. Later emissions only refresh the photos. onDestroy disposes the
 * paging request and both cache subscriptions.
 */
package com.prinelio.app.modules.photos.slider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.gallery.PhotoSetCache
import app.presenter.BasePresenter
import app.config.source.RestaurantService
import rx.schedulers.SubscribeObserveTransformer

class PhotoSliderPresenter(private val mView: PhotoSliderView, private val restaurantApiInterface: RestaurantService) : BasePresenter {

    private var disposable: Disposable? = null
    private lateinit var restaurantShortCode: String

    private val compositeDisposable = CompositeDisposable()

    fun loadFeaturedPhotos(restaurantShortCode: String, startPosition: Int) {
        this.restaurantShortCode = restaurantShortCode
        // loadNextPage builds the same key, so both methods work on the same photo set.
        val photoSet = PhotoSetCache.getOrCreate(restaurantShortCode + "featured_photos", hashCode().toString())

        compositeDisposable.add(
            photoSet.photosObservable()
                .take(1)
                .subscribe {
                    if (it.isNotEmpty()) {

                        mView.showPhotos(it)
                        mView.showRestaurantHeader(
                            it[0].ref.restaurant.data.logo,
                            it[0].ref.restaurant.data.name,
                            photoSet.selectedPosition
                        )
                        mView.scrollToPage(startPosition)
                    }
                }
        )
        compositeDisposable.add(
            photoSet.photosObservable()
                .skip(1)
                .subscribe {
                    if (it.isNotEmpty()) {
                        mView.showPhotos(it)
                    }
                }
        )
    }

    fun loadNextPage() {
        val photoSet = PhotoSetCache.getOrCreate(restaurantShortCode + "featured_photos", hashCode().toString())
        // Paging stops once the set holds at least selectedPosition photos. For example, size 40
        // and selectedPosition 40 returns without a request.
        if (photoSet.size() >= photoSet.selectedPosition) return

        // totalCount is sent with the request and then incremented before addPhotos gets it. For
        // example, 2 is sent and 3 is passed to addPhotos.
        disposable = restaurantApiInterface.getFeaturedPhotos(restaurantShortCode, null, photoSet.totalCount, 20)
            .compose(SubscribeObserveTransformer())
            .subscribe(
                {
                    // hideLoading is called first on both paths, so the activity's loadingMore
                    // guard is cleared whether the request succeeds or fails.
                    mView.hideLoading()
                    val photos = it.data
                    photoSet.totalCount++
                    photoSet.addPhotos(photos, photoSet.totalCount)
                },
                {
                    mView.hideLoading()
                    mView.showError(it)
                }
            )

    }

    override fun onDestroy() {
        disposable?.dispose()
        compositeDisposable.dispose()
    }
}
