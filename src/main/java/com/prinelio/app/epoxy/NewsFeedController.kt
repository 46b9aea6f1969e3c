/*
 * Turns a list of news-feed stories into Epoxy models: a header row, one card per displayable
 * story and, while loading, a trailing progress row. Each card's click lambdas read their data
 * back from the bound model. They pass it, with the adapter position, to the NewsFeedCallback
 * supplied by the owning screen. The header always sits at position 0, so Data converts adapter
 * positions back to story indices by subtracting one, and callers can pass the positions the
 * callbacks report to getStory and setStory. TypedEpoxyController's setData hands the Data to
 * buildModels for each rebuild.
 */
package com.prinelio.app.epoxy

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.prinelio.app.models.CommentStory
import com.prinelio.app.models.HelpfulStory
import com.prinelio.app.models.IgnoredStory
import com.prinelio.app.models.NewsFeedStory
import com.prinelio.app.models.Photo
import com.prinelio.app.models.PhotoStory
import com.prinelio.app.models.Review
import com.prinelio.app.models.ReviewStory
import com.prinelio.app.models.YumStory
import com.prinelio.datasource.remote.model.user.UserPublicProfile

class NewsFeedController(private val callback: NewsFeedCallback) :
    TypedEpoxyController<NewsFeedController.Data>() {

    /**
     * Input for one build: the stories to show and whether more are being loaded. Both fields are
     * mutable, and setStory edits the list in place.
     */
    data class Data(
        var stories: MutableList<NewsFeedStory>,
        var loading: Boolean
    ) {
        // position offset of the header model
        private val indexOffset = 1

        /**
         * Maps an adapter position to its story by removing the header slot, so position 3 returns
         * stories[2]. Position 0 is the header and gives index -1, which throws
         * IndexOutOfBoundsException, as does any position past the end of the list.
         */
        fun getStory(index: Int): NewsFeedStory {
            return stories[index - 1]
        }

        /**
         * Replaces the story at an adapter position with the same one-slot offset as getStory. The
         * models change only when buildModels runs again, for example after setData.
         */
        fun setStory(index: Int, story: NewsFeedStory) {
            stories[index - indexOffset] = story
        }
    }

    /**
     * Receives the user actions from the feed rows. Position arguments are adapter positions,
     * which count the header at 0.
     */
    interface NewsFeedCallback {
        fun onPhotoClick(photo: Photo, position: Int)
        fun onPhotoMenuClick(photo: Photo, position: Int)
        fun onPhotoLikeClick(photo: Photo, position: Int)
        fun onReviewClick(review: Review, position: Int)
        fun onReviewLikeClick(review: Review, position: Int)
        fun onReviewOptionsClick(review: Review?, position: Int)
        fun onHeaderRightClick()
        fun onHeaderLeftClick()
        fun onUserClick(user: UserPublicProfile?)
        fun onRestaurantClick(shortCode: String?)
    }

    init {
        // Tells Epoxy to remove any model whose id repeats an earlier one in the same build, so
        // two stories sharing a storyUUID are filtered instead of raising an error.
        setFilterDuplicates(true)
    }

    /**
     * Adds models in display order: header, then stories in list order, then the progress row.
     * Data's index offset relies on the header staying first.
     */
    override fun buildModels(data: Data) {
        NewsFeedHeaderModel().let {
            // A fixed id keeps the header the same item across rebuilds, so Epoxy's diffing
            // updates it instead of replacing it.
            it.id("header")
            // The add-photo listener calls onHeaderLeftClick and the add-review listener calls
            // onHeaderRightClick.
            it.onAddPhotoClickListener(View.OnClickListener { callback.onHeaderLeftClick() })
            it.onAddReviewClickListener(View.OnClickListener { callback.onHeaderRightClick() })
            add(it)
        }
        // PhotoStory, YumStory and CommentStory become RestaurantPhotoModel cards, and ReviewStory
        // and HelpfulStory become RestaurantReviewModel cards. IgnoredStory adds no model, so it
        // takes no row.
        data.stories.forEach { story ->
            when (story) {
                is PhotoStory -> {
                    // The id comes from storyUUID, so diffing tracks each story across rebuilds.
                    // The lambdas use model.photo() and the position Epoxy passes in, not the
                    // captured story, so they report what the clicked row is bound to.
                    RestaurantPhotoModel()
                        .id(story.storyUUID)
                        .photo(story.storyData)
                        .showRestaurant(true)
                        .showCardDesc(true)
                        .profileClickListener { model, parentView, clickedView, position ->
                            callback.onUserClick(model.photo().ref.user)
                        }
                        .photoClickListener { model, parentView, clickedView, position ->
                            callback.onPhotoClick(
                                model.photo(),
                                position
                            )
                        }
                        .yumClickListener { model, parentView, clickedView, position ->
                            callback.onPhotoLikeClick(
                                model.photo(),
                                position
                            )
                        }
                        .commentClickListener(View.OnClickListener {
                        })
                        .userClickListener { model, parentView, clickedView, position ->
                            callback.onPhotoMenuClick(
                                model.photo(),
                                position
                            )
                        }
                        .restaurantClickListener { restaurant ->
                            callback.onRestaurantClick(restaurant.data.shortCode)
                        }
                        .let { add(it) }
                }
                is ReviewStory -> RestaurantReviewModel()
                    .id(story.storyUUID)
                    .review(story.storyData)
                    .expanded(true)
                    .hasReply(true)
                    .onLikeClickListener { model, parentView, clickedView, position ->
                        callback.onUserClick(model.review().ref.user)
                    }
                    .onReportListener { model, parentView, clickedView, position ->
                        callback.onReviewClick(
                            model.review(),
                            position
                        )
                    }
                    .onDeleteListener { model, parentView, clickedView, position ->
                        callback.onReviewLikeClick(
                            model.review(),
                            position
                        )
                    }
                    .onMenuClickListener(View.OnClickListener {
                    })
                    .style(object : ReviewEpoxyModel.ReviewActionListener {
                        // Forwards the review and position that the card reports to
                        // onReviewOptionsClick. The review may be null, which matches the nullable
                        // callback parameter.
                        override fun onReviewAction(review: Review?, position: Int) {
                            callback.onReviewOptionsClick(review, position)
                        }
                    })
                    .onEditClickListener { model, parentView, clickedView, position ->
                        callback.onRestaurantClick(model.review.ref.restaurant.data.shortCode)
                    }
                    .let { add(it) }

                is HelpfulStory -> {
                    // Shows the engaged review (storyData.story) together with the user who
                    // engaged, passed through user(). Unlike the ReviewStory card, this one sets
                    // no report listener.
                    RestaurantReviewModel()
                        .id(story.storyUUID)
                        .review(story.storyData.story)
                        .user(story.storyData.engagedUser)
                        .expanded(true)
                        .hasReply(true)
                        .onLikeClickListener { model, parentView, clickedView, position ->
                            callback.onUserClick(model.review().ref.user)
                        }
                        .onDeleteListener { model, parentView, clickedView, position ->
                            callback.onReviewLikeClick(
                                model.review(),
                                position
                            )
                        }
                        .onMenuClickListener(View.OnClickListener {
                        })
                        .style(object : ReviewEpoxyModel.ReviewActionListener {
                            override fun onReviewAction(review: Review?, position: Int) {
                                callback.onReviewOptionsClick(review, position)
                            }
                        })
                        .onEditClickListener { model, parentView, clickedView, position ->
                            callback.onRestaurantClick(model.review.ref.restaurant.data.shortCode)
                        }
                        .let { add(it) }
                }

                is YumStory -> {
                    // Reuses the photo card with the engaged photo and user. This card differs
                    // from the CommentStory card only in the engagementType value passed.
                    RestaurantPhotoModel()
                        .id(story.storyUUID)
                        .engagementType(2)
                        .photo(story.storyData.story)
                        .engagedUser(story.storyData.engagedUser)
                        .showRestaurant(true)
                        .showCardDesc(true)
                        .profileClickListener { model, parentView, clickedView, position ->
                            callback.onUserClick(model.photo().ref.user)
                        }
                        .photoClickListener { model, parentView, clickedView, position ->
                            callback.onPhotoClick(
                                model.photo(),
                                position
                            )
                        }
                        .yumClickListener { model, parentView, clickedView, position ->
                            callback.onPhotoLikeClick(
                                model.photo(),
                                position
                            )
                        }
                        .commentClickListener(View.OnClickListener {
                        })
                        .userClickListener { model, parentView, clickedView, position ->
                            callback.onPhotoMenuClick(
                                model.photo(),
                                position
                            )
                        }
                        .restaurantClickListener { restaurant ->
                            callback.onRestaurantClick(restaurant.data.shortCode)
                        }
                        .let { add(it) }
                }

                is CommentStory -> {
                    // Built exactly like the YumStory card except for the engagementType value.
                    RestaurantPhotoModel()
                        .id(story.storyUUID)
                        .engagementType(3)
                        .photo(story.storyData.story)
                        .engagedUser(story.storyData.engagedUser)
                        .showRestaurant(true)
                        .showCardDesc(true)
                        .profileClickListener { model, parentView, clickedView, position ->
                            callback.onUserClick(model.photo().ref.user)
                        }
                        .photoClickListener { model, parentView, clickedView, position ->
                            callback.onPhotoClick(
                                model.photo(),
                                position
                            )
                        }
                        .yumClickListener { model, parentView, clickedView, position ->
                            callback.onPhotoLikeClick(
                                model.photo(),
                                position
                            )
                        }
                        .commentClickListener(View.OnClickListener {
                        })
                        .userClickListener { model, parentView, clickedView, position ->
                            callback.onPhotoMenuClick(
                                model.photo(),
                                position
                            )
                        }
                        .restaurantClickListener { restaurant ->
                            callback.onRestaurantClick(restaurant.data.shortCode)
                        }
                        .let { add(it) }
                }

                is IgnoredStory -> {}
            }
        }
        // The progress row is appended after all stories. It stays at the end of the feed while
        // loading is true and disappears on the next build once loading is false.
        if (data.loading) {
            ProgressBarModel().id("progressBar").let { add(it) }
        }
    }
}
