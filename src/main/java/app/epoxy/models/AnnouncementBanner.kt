/*
 * Shows announcements as a swiping photo pager and reports page changes and taps through the
 * lambdas set as attributes. bindPager builds the adapter from the photo URLs and registers a page
 * callback. That callback records the current position and announcement, which the tap listener
 * reads later. The last visibility state from Epoxy is kept in selectedPage and passed along with
 * each page change.
 */
package app.epoxy.models

import androidx.viewpager2.widget.ViewPager2
import app.config.RemoteConfig
import app.holder.ViewBindingEpoxyModel
import app.holder.ViewBindingHolder
import app.ui.adapters.PhotoPagerAdapter
import app.ui.adapters.PhotoPagerAdapter.PhotoPagerClickListener
import app.ui.binding.AnnouncementBannerBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.app.models.Announcement
import util.ext.setAutoSwipeInterval
import util.ext.setPagerSpacing

@EpoxyModelClass(layout = R.layout.row_announcement_banner)
abstract class AnnouncementBanner : ViewBindingEpoxyModel<AnnouncementBannerBinding>() {
    @EpoxyAttribute
    @set:JvmName("updateAnnouncements")
    lateinit var announcements: List<Announcement>

    @EpoxyAttribute
    lateinit var onAnnouncementClicked: (Announcement, Int) -> Unit

    @EpoxyAttribute
    lateinit var onHorizontalPositionChangeTriggered:
            (Announcement, Int, position: Int) -> Unit

    /**
     * Held so onVisibilityStateChanged can call it directly; every bindPager call replaces it.
     */
    private lateinit var viewPagerListener: ViewPager2.OnPageChangeCallback
    /**
     * Set only by the page callback, so a tap reports whichever page was last selected.
     */
    private lateinit var currentAnnouncement: Announcement
    private var currentPosition: Int = 0
    /**
     * Holds the latest visibility state given to onVisibilityStateChanged, and is sent as the
     * position argument of onHorizontalPositionChangeTriggered.
     */
    private var selectedPage: Int = 1

    /**
     * Inner, so it reads the model's current fields at tap time rather than values captured at
     * bind time.
     */
    private inner class AnnouncementClickListener(
        private val callback: (Announcement, Int) -> Unit
    ) : PhotoPagerClickListener {
        override fun onClick() {
            callback.invoke(currentAnnouncement, currentPosition)
        }
    }

    override fun AnnouncementBannerBinding.onBindBinding() {
        bindPager(announcements, bannerPager, onAnnouncementClicked)
        // The remote string must parse as a Long, because toLong throws on anything else.
        bannerPager.setAutoSwipeInterval(
            RemoteConfig.getString("Auto_Swipe_Interval").toLong()
        )
    }

    private fun bindPager(
        banners: List<Announcement>,
        pager: ViewPager2,
        onClick: (Announcement, Int) -> Unit
    ) {
        // The callback left on this pager, by this or an earlier model, is removed first. Otherwise
        // each rebind would add another callback to the same pager.
        (pager.tag as? ViewPager2.OnPageChangeCallback)?.let {
            pager.unregisterOnPageChangeCallback(it)
        }
        viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                // The page index equals the list index because photoList is mapped from banners in
                // the same order.
                currentAnnouncement = banners[currentPosition]
                onHorizontalPositionChangeTriggered.invoke(
                    currentAnnouncement, currentPosition, selectedPage
                )
            }
        }

        val photoList = banners.mapTo(ArrayList()) {
            it.photoUrl
        }
        val adapter = PhotoPagerAdapter(
            AnnouncementClickListener(onClick),
            photoList,
            R.layout.view_photo_header_no_boarder,
            placeHolder = R.drawable.restaurant_image_placeholder_vd,
            errorPlaceHolder = R.drawable.image_restaurant_error_placeholder,
            corners = pager.context.resources.getDimension(R.dimen.corners_small).toInt()
        )
        pager.setPagerSpacing(
            R.dimen.spacing_1_5x,
            pageMarginRes = R.dimen.spacing_half
        )
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(viewPagerListener)
        // Kept in the tag so the next bind can find this callback and unregister it.
        pager.tag = viewPagerListener
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: ViewBindingHolder) {
        super.onVisibilityStateChanged(visibilityState, holder)
        selectedPage = visibilityState
        // When the position is still 0 and the state is 4, page 0 is replayed by hand, so its
        // announcement is reported even though no page change has happened yet.
        if (currentPosition == 0 && visibilityState == 4) {
            viewPagerListener.onPageSelected(0)
        }
    }

    override fun AnnouncementBannerBinding.bindBinding() {
        root.setOnClickListener(null)
    }
}
