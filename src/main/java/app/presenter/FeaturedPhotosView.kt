/*
 * Callbacks FeaturedPhotosPresenter uses to show, clear, load and open photos, plus inherited
 * error reporting.
 */
package app.presenter

import com.prinelio.app.models.Photo

/**
 * View driven by FeaturedPhotosPresenter
 */
internal interface FeaturedPhotosView: LoadingErrorView {

    fun showPhotos(photos: List<Photo>)

    fun showPhotoPosition(position: Int, restaurantShortCode: String)

    fun clearPhotos()

    fun setPhotosLoading(loading: Boolean)

}
