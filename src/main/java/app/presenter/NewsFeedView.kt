/*
 * Callbacks NewsFeedPresenter uses to show stories, page numbers and per-story photos, alongside
 * inherited loading and error calls.
 */
package app.presenter

import com.prinelio.app.models.NewsFeedStory
import com.prinelio.app.models.Photo

/**
 * View driven by NewsFeedPresenter
 */
internal interface NewsFeedView:LoadingErrorView {

    fun showPhotos(index:Int,photos: List<Photo>)

    fun showStories(stories: List<NewsFeedStory>)

    fun showPageNumber(pageNumber: Int)

}
