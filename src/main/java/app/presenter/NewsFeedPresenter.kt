/*
 * Loads news feed pages, drops ignored stories and gives the rest to the view. It also sends like,
 * follow and helpful toggles to the social and common APIs. A guest user gets the guest error
 * instead of a request, and failures reach the view wrapped with the item's index. Keys of photo
 * sets cached per story are recorded so release can drop them. Release also disposes feed requests
 * and installs a fresh CompositeDisposable, so the presenter can load again.
 */
package app.presenter

import app.errors.IndexedException
import app.errors.PhotoUploadException
import app.errors.ReviewException
import app.gallery.PhotoSetCache
import rx.schedulers.SubscribeObserveTransformer
import app.support.RxSubscriptions
import com.prinelio.app.models.IgnoredStory
import com.prinelio.app.models.Photo
import com.prinelio.app.models.Review
import com.prinelio.datasource.remote.services.common.CommonApiService
import com.prinelio.datasource.user.model.UserIsGuestError
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import userdata.UserDataHelper

/**
 * Presents the news feed and handles the likes, follows
 * and helpful marks made from it
 */
internal class NewsFeedPresenter(private val view: NewsFeedView, private val commApiService: CommonApiService
                                ,private val commonApiInterface: app.config.source.SocialApi): BasePresenter{

    /**
     * A var so release can swap in a new container. A disposed CompositeDisposable disposes
     * anything added to it afterwards.
     */
    private var disposables = CompositeDisposable()

    /**
     * Every key passed to loadPhotos. A key loaded twice is listed twice, and remove then runs for
     * each entry.
     */
    private val followedKeys = ArrayList<String>()


    /**
     * Disposes the running subscriptions and removes
     * the cached photo sets
     */
    fun release() {
        disposables.dispose()
        for(key in followedKeys) {
            PhotoSetCache.remove(key, hashCode().toString())
        }
        // Without this, every later loadNewsFeed subscription would be disposed as soon as it was
        // added.
        disposables = CompositeDisposable()
    }

    /**
     * Caches the specified photos under the key and shows
     * them with the index whenever they are emitted
     */
    fun loadPhotos(key: String, index: Int, photos: List<Photo>) {
        val photoSet = PhotoSetCache.getOrCreate(key, hashCode().toString())
        // Clearing first makes a reload replace the set's contents instead of appending to them.
        photoSet.clear()
        photoSet.addPhotos(photos, 0)
        // Points just past the last photo, e.g. 5 photos give position 5.
        photoSet.selectedPosition = photos.size
        followedKeys.add(key)//removed again on release
        // Tags each emission with the story index so the view knows which row to update.
        val photoPagesObservable = photoSet.photosObservable().map({ t ->
            PhotoPage(index, t)
        })//i.e. maps the emitted value to another value
        photoPagesObservable.subscribe({ showPhotosAction ->
            view.showPhotos(showPhotosAction.index,showPhotosAction.photos)
        }, {e -> Timber.e(e)})
    }

    fun followUserFromReview(followedUserReview: Review, index: Int) {
        val u = followedUserReview.ref.user
        // Passes the current state: a followed user is unfollowed, and an unfollowed one is
        // followed.
        val completable = toggleFollow(u.data.followed, u.uuid)
        completable?.compose(SubscribeObserveTransformer<Any>())?.subscribe({},{throwable->view.showError(IndexedException(throwable,index))})
    }


    private fun unlikePhoto(completableObserver: CompletableObserver, photoUUID: String?): Completable {
        // For a guest, the guest error is returned as a Completable and no request is made.
        // Otherwise a null uuid throws at the !! assertion.
        return if (UserDataHelper.isGuestUser())
            UserIsGuestError.guestError().ignoreElements()
        else
            RxSubscriptions.subscribeWith(commonApiInterface.unlikePhoto(photoUUID!!), completableObserver)
    }


    private fun likePhoto(completableObserver: CompletableObserver, photoUUID: String?): Completable {
        return if (UserDataHelper.isGuestUser())
            UserIsGuestError.guestError().ignoreElements()
        else
            RxSubscriptions.subscribeWith(commonApiInterface.likePhoto(photoUUID!!), completableObserver)
    }

    class PhotoPage(val index: Int, val photos: List<Photo>)

    fun loadNewsFeed(page: Int?) {
        view.setLoading(true)
        val baseNewsFeedResponseObservable = commonApiInterface.getNewsFeed(page)

        /**
         * Added to disposables so release or onDestroy cancels a pending page.
         */
        disposables.add(baseNewsFeedResponseObservable.compose(SubscribeObserveTransformer()).subscribe({ baseNewsFeedResponse ->
            view.setLoading(false)
            view.showPageNumber(baseNewsFeedResponse.pageNumber)
            // IgnoredStory entries never reach the view. The page number is shown before the
            // stories.
            val stories = baseNewsFeedResponse.stories.filter{story->story !is IgnoredStory}
            view.showStories(stories)
        },{e->
            view.setLoading(false)
            view.showError(e)
        }))
    }


    /**
     * @param review review whose helpful mark is toggled
     * @return Completable of the toggle request
     */
    fun setHelpful(review: Review): Completable {
        if (UserDataHelper.isGuestUser())
            return UserIsGuestError.guestError().ignoreElements()
        // A true helpful flag sends the mark request, and false sends the unmark request. cache()
        // lets both subscriptions below share one network call.
        val observable = (if (review.data.helpful) commonApiInterface.markReviewHelpful(review.uuid)
        else commonApiInterface.unmarkReviewHelpful(review.uuid)).toObservable<Any>().cache()
        // one subscription logs failures, the caller gets the other
        observable.ignoreElements().subscribeOn(Schedulers.io()).subscribe(HelpfulCompletableObserver())
        return observable.ignoreElements()
    }

    /**
     * Errors are wrapped with the review and its index so the view can locate the failed item.
     */
    fun ToggleHelpful(review: Review, index: Int) {
        setHelpful(review).compose(SubscribeObserveTransformer<Any>()).subscribe({},{throwable->view.showError(ReviewException(throwable,review,index))})
    }


    private fun toggleFollow(isFollowed: Boolean, userUUID: String?): Completable {
        if (userdata.UserDataHelper.isGuestUser())
            return UserIsGuestError.guestError().ignoreElements()
        // Same shared cached request pattern as setHelpful, applied to following.
        val observable =
                (if (isFollowed) commApiService.unfollowUser(userUUID!!)
                else commApiService.followUser(userUUID!!)).toObservable<Any>().cache()
        // Starts the request on the io scheduler and adjusts the stored count only after the
        // server succeeds.
        observable.ignoreElements().subscribeOn(Schedulers.io()).subscribe(FollowCompletableObserver(isFollowed))
        return observable.ignoreElements()
    }

    fun togglePhotoLike(photo: Photo, isLiked:Boolean, index: Int) {
        // true sends a like and false sends an unlike. Each call builds its own logging observer.
        val completable = (if(isLiked)
            likePhoto(  RxSubscriptions.createLoggingObserver(), photo.uuid)
            else unlikePhoto(RxSubscriptions.createLoggingObserver(), photo.uuid)
                )
        completable.compose(SubscribeObserveTransformer<Any>()).subscribe({},{t->view.showError(PhotoUploadException(t,index,photo))})
    }

    override fun onDestroy() {
        release()
    }

    /**
     * Only logs failures of helpful requests. Completion and subscription are ignored.
     */
    private class HelpfulCompletableObserver : CompletableObserver{
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }

    private class FollowCompletableObserver(private val isFollowed: Boolean) : CompletableObserver {
        override fun onComplete() {
            // Unfollowing (isFollowed true) lowers the stored quantity, and following raises it.
            if (isFollowed)
                userdata.UserDataHelper.decrementQuantity()
            else
                userdata.UserDataHelper.incrementQuantity()
        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onError(e: Throwable) {
            Timber.e(e)
        }

    }

}
