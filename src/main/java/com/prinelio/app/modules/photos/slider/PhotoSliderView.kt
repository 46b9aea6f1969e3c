/*
 * Callbacks that PhotoSliderPresenter drives: photo list updates, the header with logo, name and
 * count, the end of paging, and scrolling.
 */
package com.prinelio.app.modules.photos.slider

import com.prinelio.app.models.Photo
import app.presenter.LoadingErrorView

interface PhotoSliderView : LoadingErrorView {
    fun showPhotos(photos: List<Photo>)
    fun hideLoading()
    fun showRestaurantHeader(logo: String?, name: String?, current: Int)
    fun scrollToPage(position: Int)
}
