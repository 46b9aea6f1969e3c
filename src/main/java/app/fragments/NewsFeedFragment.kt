/*
 * Shows a paged news feed of review and photo stories in a RecyclerView wrapped with
 * swipe-to-refresh, driven by NewsFeedPresenter through the NewsFeedView callbacks. Every row
 * comes from the single feedState, which each update changes and then re-submits with
 * controller.setData, so controller must exist (setupRecyclerView in onViewCreated) before any
 * presenter callback or click arrives. Loading starts with page null, and the presenter then
 * reports the next page through showPageNumber. Helpful and yum taps update the story before the
 * presenter call, and handleError runs the same story update again on the review or photo that a
 * returned error carries.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsParams
import app.errors.IndexedException
import app.errors.PhotoUploadException
import app.errors.ReviewException
import app.presenter.NewsFeedPresenter
import app.presenter.NewsFeedView
import app.prefs.LocaleHelper
import app.spacing.DirectionalSpacingDecoration
import app.util2.EndlessScrollListener
import app.util2.ScrollPositionTracker
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.AddPhotoReviewModel
import com.prinelio.app.epoxy.NewsFeedController
import com.prinelio.app.epoxy.PhotoCardModel
import com.prinelio.app.epoxy.ReviewEpoxyModel
import com.prinelio.app.layers.presentation.features.home.HomeView2
import com.prinelio.app.layers.presentation.features.home.HomeViewUtils
import com.prinelio.app.models.CommentStory
import com.prinelio.app.models.HelpfulStory
import com.prinelio.app.models.NewsFeedStory
import com.prinelio.app.models.Photo
import com.prinelio.app.models.PhotoStory
import com.prinelio.app.models.Review
import com.prinelio.app.models.ReviewStory
import com.prinelio.app.models.YumStory
import com.prinelio.app.views.activities.AddPhotoActivity
import com.prinelio.app.views.activities.AddReviewActivity
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity
import com.prinelio.app.views.activities.UserProfileActivity
import com.prinelio.datasource.remote.model.user.UserPublicProfile
import com.prinelio.datasource.user.model.UserIsGuestError
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import userdata.UserDataHelper

class NewsFeedFragment : InjectableBaseFragment(), NewsFeedController.NewsFeedCallback, NewsFeedView,
    HomeView2 {

    /**
     * Null until the presenter calls showPageNumber; the first load and every refresh also request
     * page null.
     */
    private var pageIndex: Int? = null

    private lateinit var controller: NewsFeedController
    private lateinit var scrollListener: ScrollPositionTracker

    @Inject
    internal lateinit var newsFeedPresenter: NewsFeedPresenter

    /**
     * Shared with the controller for the whole fragment life; callers change it in place and then
     * call setData again instead of building a new Data.
     */
    private val feedState = NewsFeedController.Data(mutableListOf(), false)

    /**
     * onLoadMore requests whatever page showPageNumber last stored, so paging relies on the
     * presenter updating pageIndex after each load.
     */
    private val endlessScrollListener: EndlessScrollListener =
        object : EndlessScrollListener(true) {
            override fun onLoadMore() {
                updatePage(pageIndex)
            }
        }

    // Marks the review as helpful and replaces it in the story at the given index
    private fun applyHelpfulToStory(review: Review, index: Int): Review {
        val updated = review.helpful()
        var story = feedState.getStory(index)
        // Only ReviewStory and HelpfulStory carry a review; any other story at this index is
        // stored back unchanged.
        story = when (story) {
            is ReviewStory -> story.copy(storyData = updated)
            is HelpfulStory -> story.copy(storyData = story.storyData.copy(story = updated))
            else -> story
        }
        feedState.setStory(index, story)
        controller.setData(feedState)
        // The updated review is returned so the caller sends that object, not the old one, to the
        // presenter.
        return updated
    }

    // Toggles the yum state of the photo and replaces it in the story at the given index
    private fun applyYumToStory(photo: Photo, index: Int): Photo {
        // The yum state is flipped from the photo's current value: a photo with isYummed false
        // becomes yummed, and one with true becomes un-yummed.
        val updated = photo.yum(!photo.data.isYummed)
        var story = feedState.getStory(index)
        // PhotoStory holds the photo directly, while YumStory and CommentStory wrap it one level
        // deeper in storyData.story.
        story = when (story) {
            is PhotoStory -> story.copy(storyData = updated)
            is YumStory -> story.copy(storyData = story.storyData.copy(story = updated))
            is CommentStory -> story.copy(storyData = story.storyData.copy(story = updated))
            else -> story
        }
        feedState.setStory(index, story)
        controller.setData(feedState)
        return updated
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return HomeViewUtils.findAppBarLayout(this)
    }

    private fun updatePage(page: Int?) {
        newsFeedPresenter.loadNewsFeed(page)
    }

    override val recyclerView: RecyclerView
        get() = _recyclerView

    /**
     * Lazy, so the dimension is read from resources only on first use, after the fragment is
     * attached.
     */
    private val spacing: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.spacing_2x)
    }

    private fun getSpacingPx(): Int {
        return spacing
    }

    private lateinit var _recyclerView: RecyclerView

    /**
     * Creates controller here, so any setData call that runs before onViewCreated would hit an
     * uninitialized lateinit.
     */
    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.glitter
            )
        )
        controller = NewsFeedController(this)
        controller.setData(feedState)
        recyclerView.adapter = controller.adapter
        // One decoration per model class, each given the same spacing, the value 1 and the current
        // language code.
        recyclerView.addItemDecoration(
            DirectionalSpacingDecoration(
                getSpacingPx(),
                1,
                LocaleHelper.getLanguageCode(context),
                AddPhotoReviewModel::class.java
            )
        )

        recyclerView.addItemDecoration(
            DirectionalSpacingDecoration(
                getSpacingPx(),
                1,
                LocaleHelper.getLanguageCode(context),
                PhotoCardModel::class.java
            )
        )
        recyclerView.addItemDecoration(
            DirectionalSpacingDecoration(
                getSpacingPx(),
                1,
                LocaleHelper.getLanguageCode(context),
                ReviewEpoxyModel::class.java
            )
        )
        // scrollListener supplies the furthest visible position reported in onStop;
        // endlessScrollListener drives the loading of further pages.
        scrollListener = ScrollPositionTracker()
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(endlessScrollListener)
    }

    /**
     * The follow event is logged only when the author is not yet followed, and then the review is
     * followed and the list redrawn before the presenter is told.
     */
    override fun onReviewClick(review: Review, index: Int) {
        if (!review.ref.user.data.followed) {
            prinelioApplication.applicationInstance
                .prineLioAnalytics
                .registerCallback("Action: Follow User", AnalyticsParams()
                    .put(
                        "SourceScreen",
                        "Newsfeed"
                    ))
        }
        // No story copy is stored here, unlike the helpful and yum paths; setData re-renders
        // feedState as it stands after review.follow().
        review.follow()
        controller.setData(feedState)
        newsFeedPresenter.followUserFromReview(review, index)
    }

    /**
     * Analytics fire only when the review is not yet helpful; the story is updated before the
     * presenter call, so the row changes before any server reply.
     */
    override fun onReviewLikeClick(review: Review, index: Int) {
        if (!review.data.helpful) {
            prinelioApplication.applicationInstance
                .prineLioAnalytics
                .registerCallback(
                    "Action: Helpful Review", AnalyticsParams()
                        .put(
                            "SourceScreen",
                            "Newsfeed"
                        )
                )
        }
        val helpfulReview = applyHelpfulToStory(review, index)
        newsFeedPresenter.ToggleHelpful(helpfulReview, index)
    }

    override fun onReviewOptionsClick(review: Review?, index: Int) {
        // review must not be null, since the !! throws otherwise; its photos go to the presenter
        // before the photo cards screen opens at this index.
        newsFeedPresenter.loadPhotos(review!!.uuid, index, review.data.photos)
        RestaurantPhotoCardsActivity.start(requireContext(), review.uuid, index, "Newsfeed", false, false)
    }

    override fun onPhotoClick(photo: Photo, index: Int) {
        // The presenter gets the new yum state, which is the opposite of the photo's state before
        // the tap.
        val yummedPhoto = applyYumToStory(photo, index)
        newsFeedPresenter.togglePhotoLike(yummedPhoto, !photo.data.isYummed, index)
    }

    override fun onPhotoLikeClick(photo: Photo, index: Int) {
        // Both photo handlers open the cards screen at position 0 for this single photo and differ
        // only in the last start flag.
        newsFeedPresenter.loadPhotos(photo.uuid, index, listOf(photo))
        RestaurantPhotoCardsActivity.start(requireContext(), photo.uuid, 0, "Newsfeed", false, true)
    }

    override fun onPhotoMenuClick(photo: Photo, index: Int) {
        newsFeedPresenter.loadPhotos(photo.uuid, index, listOf(photo))
        RestaurantPhotoCardsActivity.start(requireContext(), photo.uuid, 0, "Newsfeed", false, false)
    }

    override fun onUserClick(profile: UserPublicProfile?) {
        // profile must not be null, since the !! throws otherwise.
        UserProfileActivity.startWithProfileFragment(requireContext(), profile!!.uuid)
    }

    override fun onRestaurantClick(restaurantShortCode: String?) {
        RestaurantActivity.startWithShortCode(requireContext(), restaurantShortCode, null, "Newsfeed")
    }

    override fun onHeaderLeftClick() {
        // Guests get a UserIsGuestError through handleError instead of the add photo screen.
        if (UserDataHelper.isGuestUser()) {
            handleError(UserIsGuestError())
            return
        }

        AddPhotoActivity.startForRestaurant(requireContext(), null)
    }

    override fun onHeaderRightClick() {
        // Guests are stopped before the analytics call, so only non-guest taps are logged.
        if (UserDataHelper.isGuestUser()) {
            handleError(UserIsGuestError())
            return
        }

        prinelioApplication.applicationInstance
            .prineLioAnalytics
            .registerCallback(
                "Action: Add Review", AnalyticsParams()
                    .put(
                        "SourceScreen",
                        "Newsfeed"
                    )
            )
        AddReviewActivity.startForRestaurant(requireContext(), null)
    }

    override fun showStories(stories: List<NewsFeedStory>) {
        // Appends to the current list, so pages pile up; onViewCreated and onRefresh empty the
        // list before asking for page null.
        feedState.stories.addAll(stories)
        controller.setData(feedState)
    }

    override fun showPageNumber(page: Int) {
        pageIndex = page
    }

    /**
     * Unwraps the error types so the base class sees the underlying throwable; ReviewException and
     * PhotoUploadException first update the story at the carried index again with the carried
     * review or photo.
     */
    override fun handleError(error: Throwable): Boolean {
        if (error is ReviewException) {
            applyHelpfulToStory(error.review, error.index)
            return super.handleError(error.original)
        }
        if (error is PhotoUploadException) {
            applyYumToStory(error.photo, error.index)
            return super.handleError(error.throwable)
        }
        if (error is IndexedException) {
            return super.handleError(error.original)
        }
        return super.handleError(error)
    }

    override fun showPhotos(index: Int, photos: List<Photo>) {
        // Only the first photo is used; an empty list makes first() throw NoSuchElementException
        // for story types that read it.
        var story = feedState.getStory(index)
        story = when (story) {
            is PhotoStory -> story.copy(storyData = photos.first())
            is YumStory -> story.copy(storyData = story.storyData.copy(story = photos.first()))
            is CommentStory -> story.copy(storyData = story.storyData.copy(story = photos.first()))
            else -> story
        }
        feedState.setStory(index, story)
        controller.setData(feedState)
    }

    /**
     * Turning loading off also stops the swipe refresh spinner; turning it on leaves the spinner
     * as it is.
     */
    override fun setLoading(loading: Boolean) {
        feedState.loading = loading
        controller.setData(feedState)
        if (!loading) {
            setRefreshing(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds the RecyclerView in code rather than from a layout and hands it to the base
        // class, which returns it wrapped in swipe refresh.
        _recyclerView = RecyclerView(requireContext())
        return wrapWithSwipeRefresh(_recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupRecyclerView must come first so controller exists before the first page request and
        // any presenter callback.
        setupRecyclerView()
        // Drops stories kept from an earlier view, since the fragment instance and feedState can
        // outlive their view.
        feedState.stories = mutableListOf()
        updatePage(null)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Releases the presenter before clearing the list and asking for page null, so the feed
        // restarts from the first page.
        newsFeedPresenter.release()
        feedState.stories = mutableListOf()
        controller.setData(feedState)
        updatePage(null)
    }

    override fun onStop() {
        // Reports the furthest visible position as Page; this needs scrollListener, which
        // setupRecyclerView creates.
        prinelioApplication.applicationInstance
            .prineLioAnalytics
            .registerCallback(
                "Screen: Newsfeed", AnalyticsParams()
                    .put(
                        "Page",
                        scrollListener.getMaxVisiblePosition().toString()
                    )
            )

        super.onStop()
    }

    companion object {
        fun newInstance(): NewsFeedFragment {
            return NewsFeedFragment()
        }
    }
}
