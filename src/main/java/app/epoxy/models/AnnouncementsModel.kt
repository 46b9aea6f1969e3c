/*
 * Epoxy model for a banner carousel of announcements in a ViewPager2 with a page indicator. On
 * bind, setupPager builds a PhotoPagerAdapter from the announcements' photo URLs and registers a
 * page callback. The callback records the selected position and announcement and reports them with
 * the last visibility state. A shared map keeps one callback per pager, so a pager reused by
 * another model drops the old model's callback. Visibility changes update that state and can
 * report page 0 again.
 */
package app.epoxy.models

import androidx.core.view.isVisible
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.config.RemoteConfig
import app.holder.ViewBindingEpoxyModel
import app.holder.ViewBindingHolder
import app.ui.adapters.PhotoPagerAdapter
import app.ui.binding.AnnouncementBannerBinding
import app.util2.dpToPx
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.app.models.Announcement
import com.rd.PageIndicatorView
import com.rd.draw.data.RtlMode
import logging.Logger
import util.ext.setAutoSwipeInterval
import java.util.WeakHashMap

@EpoxyModelClass
abstract class AnnouncementsModel : ViewBindingEpoxyModel<AnnouncementBannerBinding>() {

    @EpoxyAttribute
    @set:JvmName("updateAnnouncements")
    lateinit var announcements: List<Announcement>

    @EpoxyAttribute
    lateinit var onAnnouncementClicked: (Announcement, Int) -> Unit

    @EpoxyAttribute
    lateinit var onHorizontalPositionChangeTriggered: (Announcement, Int, Int) -> Unit

    /**
     * Rebuilt on every setupPager call. onVisibilityStateChanged also calls it directly.
     */
    private lateinit var viewPagerListener: ViewPager2.OnPageChangeCallback
    /**
     * Starts at 0 and is updated only by onPageSelected. The adapter's click handler reads it.
     */
    private var currentPosition = 0
    // last visibility state passed to onVisibilityStateChanged
    private var scrollState = 1

    /**
     * Set only in onPageSelected. A banner click reports this value, not the index of the tapped
     * page.
     */
    private lateinit var currentAnnouncement: Announcement

    private companion object {
        // The callback currently registered on each pager, whichever model registered it.
        private val pagerCallbacks = WeakHashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()
    }

    private fun setupPager(
        announcements: List<Announcement>,
        viewpagerBanners: ViewPager2,
        pageIndicator: PageIndicatorView,
        onAnnouncementClicked: (Announcement, Int) -> Unit
    ) {
        // First removes the callback this model registered before, then whichever callback the map
        // holds for this pager. For example, if model A was bound to pager P and model B now binds
        // P, B's own listener is not yet initialized, but the map yields A's callback, which is
        // unregistered here.
        if (::viewPagerListener.isInitialized) {
            viewpagerBanners.unregisterOnPageChangeCallback(viewPagerListener)
        }
        pagerCallbacks.remove(viewpagerBanners)?.let { viewpagerBanners.unregisterOnPageChangeCallback(it) }
        viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A position outside the announcements list is logged, and nothing is reported for
                // that page.
                try {
                    currentPosition = position
                    currentAnnouncement = announcements[currentPosition]
                    onHorizontalPositionChangeTriggered(currentAnnouncement, currentPosition, scrollState)
                } catch (e: IndexOutOfBoundsException) {
                    Logger.e(e)
                }
            }
        }
        // Pages follow the order of the announcements list. The click listener passes the stored
        // current announcement and position.
        viewpagerBanners.adapter = PhotoPagerAdapter(
            object : PhotoPagerAdapter.PhotoPagerClickListener {
                override fun onClick() {
                    onAnnouncementClicked(currentAnnouncement, currentPosition)
                }
            },
            announcements.map { it.photoUrl }.toMutableList(),
            R.layout.view_photo_header_no_boarder,
            R.drawable.restaurant_image_placeholder_vd,
            R.drawable.image_restaurant_error_placeholder,
            viewpagerBanners.context.resources.getDimension(R.dimen.corners_small).toInt(),
            false
        )
        viewpagerBanners.registerOnPageChangeCallback(viewPagerListener)
        // Recording the callback lets the next setupPager call on this pager remove it, even when
        // that call comes from another model.
        pagerCallbacks[viewpagerBanners] = viewPagerListener
        viewpagerBanners.offscreenPageLimit = 2
        viewpagerBanners.setPageTransformer(MarginPageTransformer(14.dpToPx().toInt()))
        pageIndicator.setViewPager(viewpagerBanners)
        pageIndicator.setRtlMode(RtlMode.Auto)
        // The indicator shows only with two or more announcements. For example, a list of one
        // hides it.
        pageIndicator.isVisible = announcements.size > 1
    }

    override fun AnnouncementBannerBinding.onBindBinding() {
        setupPager(
            announcements,
            bannerPager,
            pageIndicator,
            onAnnouncementClicked)
        // The interval is read from remote config as a string and parsed with toLong. A
        // non-numeric value throws NumberFormatException.
        bannerPager.setAutoSwipeInterval(
            RemoteConfig.getString("Auto_Swipe_Interval").toLong())
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: ViewBindingHolder) {
        super.onVisibilityStateChanged(visibilityState, holder)

        // Kept so the next reported page change carries the latest visibility state as its third
        // argument.
        scrollState = visibilityState

        // report the first page again when the banner reaches visibility state 4
        if (currentPosition == 0 && visibilityState == 4) {
            // Calls the callback directly, which reports announcement 0 with scrollState now 4.
            viewPagerListener.onPageSelected(0)
        }
    }

    override fun AnnouncementBannerBinding.bindBinding() {
        root.setOnClickListener(null)
    }
}
