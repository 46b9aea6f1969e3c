/*
 * Pager of a restaurant's featured photos, opened at a given position and fed by
 * PhotoSliderPresenter. onCreate reads the start position and creates the presenter as the
 * delegate. onStart asks the presenter to load the photo set for the short code. Each photo list
 * the presenter delivers rebuilds the pager adapter. A page callback requests the next page when
 * five photos remain, and loadingMore blocks repeat requests until hideLoading clears it. The
 * toolbar shows the restaurant name, its logo and a current/total counter.
 */
package com.prinelio.app.modules.photos.slider

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapters.PhotoPagerAdapter
import com.prinelio.app.R
import app.ui.binding.PhotoSliderBinding
import com.prinelio.app.models.Photo
import app.prefs.PhotoUrl
import app.config.source.RestaurantService
import app.util2.loadCircleImageWithPlaceholder

class PhotoSliderActivity : PhotoSliderBaseActivity<PhotoSliderBinding>(), PhotoSliderView {

    /**
     * Must be assigned before onCreate, because it is passed to the presenter there.
     */
    lateinit var restaurantApiInterface: RestaurantService
    private lateinit var adapter: PhotoPagerAdapter

    private var startPosition: Int = 0
    /**
     * Set from the count the presenter passes to showRestaurantHeader, and used as the right-hand
     * number of the counter.
     */
    var totalCount = 0
        private set
    /**
     * True while a next-page request is in flight, so repeated page selections don't start more
     * requests.
     */
    private var loadingMore = false

    private var viewPagerListener: ViewPager2.OnPageChangeCallback? = null

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, shortCode: String?, position: Int) {
            val intent = Intent(context, PhotoSliderActivity::class.java)
            // These keys must match the ones read back in onCreate and onStart.
            intent.putExtra("short code", shortCode)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    override val bindingInflater: (LayoutInflater) -> PhotoSliderBinding
        get() = PhotoSliderBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 1 only if the extra is missing. start always supplies one.
        startPosition = intent.getIntExtra("position", 1)
        delegate = PhotoSliderPresenter(this, restaurantApiInterface)
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if start was given a null shortCode.
        val restaurantShortCode = intent.getStringExtra("short code")!!
        (delegate as PhotoSliderPresenter).loadFeaturedPhotos(restaurantShortCode, startPosition)
    }

    override fun showPhotos(photos: List<Photo>) {
        bindPhotos(photos.map { it.data.photoUrl })
    }

    private fun bindPhotos(urls: List<String>) {
        adapter = PhotoPagerAdapter(
            object : PhotoPagerAdapter.PhotoPagerClickListener {
                override fun onClick() {

                }
            },
            urls.toMutableList(),
            R.layout.view_photo_header_v2,
            R.drawable.restaurant_image_placeholder_vd,
            R.drawable.image_restaurant_error_placeholder,
            resources.getDimension(R.dimen.corners_small).toInt()
        )

        // The current item is saved and restored around the adapter swap, so a new page of photos
        // doesn't move the user back to the first photo.
        val currentItem = binding.viewPager.currentItem
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(currentItem, false)
        // The old callback is removed so that only one callback, holding the latest urls, reacts
        // to page changes.
        viewPagerListener?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // request the next page when five photos are left
                if (urls.size - position == 5 && !loadingMore) {
                    loadingMore = true
                    (delegate as PhotoSliderPresenter).loadNextPage()
                }
                updatePageIndicator(position + 1, totalCount)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(viewPagerListener!!)
    }

    /**
     * Called by the presenter after a next-page request succeeds or fails.
     */
    override fun hideLoading() {
        // the next page may be requested again
        loadingMore = false
    }

    override fun showRestaurantHeader(photo: String?, name: String?, current: Int) {
        setupToolbarWithBackOption(binding.toolbar.toolbar, true)
        // The presenter passes the photo set's selectedPosition here, and that value becomes the
        // counter's total.
        totalCount = current
        // Positions are 0-based, so the +1 makes the counter 1-based. Start position 3 with a
        // total of 40 shows "4/40".
        updatePageIndicator(startPosition + 1, totalCount)
        binding.toolbar.titleRestaurant.text = name
        binding.toolbar.logoRestaurant.loadCircleImageWithPlaceholder(
            imageUrl = PhotoUrl.buildWithDefaults(photo, PhotoUrl.PhotoVersion.Thumbnail),
            placeholderResId = R.drawable.restaurant_image_placeholder_vd
        )
    }

    private fun updatePageIndicator(current: Int, total: Int) {
        binding.toolbar.photosCounter.text = String.format("%d/%d", current, total)
    }

    override fun scrollToPage(position: Int) {
        // The one-argument setCurrentItem scrolls smoothly, unlike the non-animated call in
        // bindPhotos.
        binding.viewPager.setCurrentItem(position)
    }
}
