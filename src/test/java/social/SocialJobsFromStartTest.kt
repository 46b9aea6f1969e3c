package social

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.fragments.DineoutDiscoveryFragment2
import app.fragments.UserProfileFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.prinelio.app.R
import com.prinelio.app.epoxy.ImageViewModel
import com.prinelio.app.modules.photos.slider.PhotoSliderActivity
import com.prinelio.app.views.activities.AddReviewActivity
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity
import com.prinelio.app.views.activities.UserProfileActivity
import com.prinelio.app.views.activities.YumsPhotoCardsActivity
import app.config.source.ApiModule
import app.config.source.MoshiProvider
import app.model.LocalDataStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.FromStart
import support.StubServer
import support.TestNetwork

/** The social screens and dine-out from the start: the home screen that the splash opens, then what a user clicks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SocialJobsFromStartTest {

    @get:Rule
    val stub = StubServer()

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text view showing [text] under [root], once the server's answer is drawn (frames run as time passes). */
    private fun shown(root: View, text: String): TextView? {
        TestNetwork.awaitMain {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            texts(root).any { it.text.toString() == text }
        }
        return texts(root).firstOrNull { it.text.toString() == text }
    }

    private inline fun <reified T : Fragment> tab(home: FragmentActivity): T {
        TestNetwork.awaitMain { home.supportFragmentManager.findFragmentById(R.id.frame_container) is T }
        return home.supportFragmentManager.findFragmentById(R.id.frame_container) as T
    }

    /** The view a user taps: the nearest one that listens for clicks. */
    private fun tap(view: View) {
        fun listener(v: View?): View? = if (v == null || v.hasOnClickListeners()) v else listener(v.parent as? View)
        TestNetwork.awaitMain { listener(view) != null }
        listener(view)!!.performClick()
    }

    /** Home, its Dine out tab, then the page of the restaurant [name] that the tab lists. */
    private fun restaurantPage(name: String): RestaurantActivity {
        val home = FromStart.home()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_dineout
        tap(shown(tab<DineoutDiscoveryFragment2>(home).requireView(), name)!!)
        return FromStart.open(FromStart.next(home))
    }

    /** The restaurant page's tab at [index], as a user picks it. */
    private fun pageTab(page: RestaurantActivity, index: Int): Fragment {
        val tabs = page.findViewById<TabLayout>(R.id.tablayoutRestaurant)!!
        // The tabs come with the restaurant's answer.
        TestNetwork.awaitMain { tabs.tabCount > index }
        tabs.getTabAt(index)!!.view.performClick()
        TestNetwork.awaitMain { page.supportFragmentManager.findFragmentByTag("f$index")?.isResumed == true }
        return page.supportFragmentManager.findFragmentByTag("f$index")!!
    }

    /** The card of the review that reads [text], the nearest parent under the list. */
    private fun reviewCard(list: View, text: String): View {
        var v: View = shown(list, text)!!
        while (v.parent !== list) v = v.parent as View
        return v
    }

    /** A restaurant's Reviews tab shows the server's reviews; helpful, a yum and a comment on its photo are kept by the server. */
    @Test
    fun reviewsTabMarksAReviewHelpfulAndOpensItsPhoto() {
        val page = restaurantPage("Koshary El Tahrir")
        val list = pageTab(page, 3).requireView()
        val card = reviewCard(list, "The best koshary in Maadi, crispy onions.")
        card.findViewById<View>(R.id.btn_helpful)!!.performClick()
        val social = ApiModule().provideSocialApi(TestNetwork.retrofit(MoshiProvider.createMoshi()))
        TestNetwork.awaitMain { social.getReview("review-omar-koshary").blockingFirst().data.helpfulCount == 1 }
        assertTrue(social.getReview("review-omar-koshary").blockingFirst().data.helpful)

        card.findViewById<View>(R.id.img_review_1)!!.performClick()
        val cards = FromStart.open<RestaurantPhotoCardsActivity>(FromStart.next(page))
        assertNotNull(shown(cards.window.decorView, "Omar Fathy"))
        cards.findViewById<View>(R.id.btnYum)!!.performClick()
        cards.findViewById<View>(R.id.btnComment)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.et_comment)!!.setText("Worth the queue")
        sheet.findViewById<View>(R.id.btn_post)!!.performClick()
        TestNetwork.awaitMain { social.getPhoto("photo-koshary-plate").blockingFirst().data.commentCount == 1 }
        val photo = social.getPhoto("photo-koshary-plate").blockingFirst().data
        assertEquals(listOf(true, 1), listOf(photo.isYummed, photo.yumCount))
        assertEquals("Worth the queue", photo.comments.single().data.text)
    }

    /** A review's photo, opened again after going back from its cards, opens its cards again. */
    @Test
    fun aReviewsPhotoOpensAgainAfterGoingBack() {
        val page = restaurantPage("Koshary El Tahrir")
        val card = reviewCard(pageTab(page, 3).requireView(), "The best koshary in Maadi, crispy onions.")
        card.findViewById<View>(R.id.img_review_1)!!.performClick()
        val first = Robolectric.buildActivity(RestaurantPhotoCardsActivity::class.java, FromStart.next(page)).setup()
        assertNotNull(shown(first.get().window.decorView, "Omar Fathy"))
        first.pause().stop().destroy()
        card.findViewById<View>(R.id.img_review_1)!!.performClick()
        val cards = FromStart.open<RestaurantPhotoCardsActivity>(FromStart.next(page))
        assertNotNull(shown(cards.window.decorView, "Omar Fathy"))
    }

    /** A restaurant's Photos tab shows its featured photo from the server; tapping it opens the slider on it. */
    @Test
    fun photosTabOpensTheSliderOnTheTappedPhoto() {
        val page = restaurantPage("Koshary El Tahrir")
        val photos = pageTab(page, 2).requireView()
        shown(photos, "Featured photos")
        fun photo(v: View): View? = if (v is ImageViewModel) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { photo(g.getChildAt(it)) } }
        photo(photos)!!.performClick()
        val slider = FromStart.open<PhotoSliderActivity>(FromStart.next(page))
        assertNotNull(shown(slider.window.decorView, "Koshary El Tahrir"))
        assertEquals("1/1", slider.findViewById<TextView>(R.id.photosCounter)!!.text.toString())
    }

    /** From a restaurant's Reviews tab, Add review steps through a branch to the review, which the server keeps. */
    @Test
    fun addReviewPostsTheReviewToTheServer() {
        val page = restaurantPage("Nile Burger")
        val list = pageTab(page, 3).requireView()
        shown(list, "Add review")!!.performClick()
        val steps = FromStart.open<AddReviewActivity>(FromStart.next(page))
        tap(shown(steps.window.decorView, "Zamalek: 26th of July St, Zamalek")!!)
        shown(steps.window.decorView, "Next")!!.performClick()
        TestNetwork.awaitMain { steps.findViewById<EditText>(R.id.et_review)?.isShown == true }
        steps.findViewById<RatingBar>(R.id.ratingBarReview)!!.rating = 4f
        steps.findViewById<EditText>(R.id.et_review)!!.setText("Crispy fries and a friendly, quick staff at the counter")
        val bar = steps.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarWhite)!!
        TestNetwork.awaitMain { bar.menu.findItem(1000) != null }
        bar.menu.performIdentifierAction(1000, 0)
        TestNetwork.awaitMain { steps.isFinishing }
        val social = ApiModule().provideSocialApi(TestNetwork.retrofit(MoshiProvider.createMoshi()))
        val review = social.getUserReviews("user-nour", "MOST_RECENT", 1, 20).blockingFirst().data.first()
        assertEquals(listOf("Crispy fries and a friendly, quick staff at the counter", 4, "Nile Burger"),
            listOf(review.data.text, review.data.rating, review.ref.restaurant.data.name))
    }

    /** Add review, opened for a restaurant, keeps it when the screen is made again (a turn): its branch step shows, not the restaurant picker. */
    @Test
    fun addReviewKeepsItsRestaurantWhenTheScreenIsTurned() {
        val page = restaurantPage("Nile Burger")
        shown(pageTab(page, 3).requireView(), "Add review")!!.performClick()
        val steps = Robolectric.buildActivity(AddReviewActivity::class.java, FromStart.next(page)).setup().recreate().get()
        assertNotNull(shown(steps.window.decorView, "Zamalek: 26th of July St, Zamalek"))
        assertTrue("the restaurant picker shows", texts(steps.window.decorView).none { it.text.toString() == "Choose a restaurant" })
    }

    /** Add review with no restaurant given opens on the restaurant picker; typing part of a name in its search lists that restaurant. */
    @Test
    fun restaurantPickerSearchListsTheTypedRestaurant() {
        val home = FromStart.home()
        AddReviewActivity.startForRestaurant(home, null)
        val steps = FromStart.open<AddReviewActivity>(FromStart.next(home))
        shown(steps.window.decorView, "Choose a restaurant")
        val search = steps.findViewById<androidx.appcompat.widget.SearchView>(R.id.action_search)!!
        tap(search.findViewById<View>(androidx.appcompat.R.id.search_button)!!)
        search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)!!.setText("burg")
        assertNotNull(shown(steps.window.decorView, "Nile Burger"))
    }

    /** The Me tab's own profile, as the bottom navigation opens it. */
    private fun ownProfile(home: FragmentActivity): View {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_profile
        return tab<UserProfileFragment>(home).requireView()
    }

    /** A restaurant the user favourited shows in the Favorites tab of their profile; tapping its card opens it and keeps it a favourite. */
    @Test
    fun favoritesTabOpensAFavouriteRestaurant() {
        val home = FromStart.home()
        val restaurants = ApiModule().provideRestaurantService(TestNetwork.retrofit(MoshiProvider.createMoshi()))
        restaurants.favoriteRestaurant("koshary-el-tahrir").blockingFirst()
        val profile = ownProfile(home)
        val name = shown(profile, "Koshary El Tahrir")!!
        while (shadowOf(home).nextStartedActivity != null) Unit
        var card: View = name
        while (card.id != R.id.card_restaurant) card = card.parent as View
        card.performClick()
        assertEquals(RestaurantActivity::class.java.name, FromStart.next(home).component!!.className)
        val social = ApiModule().provideSocialApi(TestNetwork.retrofit(MoshiProvider.createMoshi()))
        assertEquals(1, social.getUserFavorites(LocalDataStore.getUserInfo().uuid, 1, 10).blockingFirst().count)
    }

    /**
     * A photo the user yummed shows in the Yums tab of their profile; tapping it opens its photo cards, its comment
     * button opens them on its comments, and its yum button unyums it on the server.
     */
    @Test
    fun yumsTabOpensTheCardsOfAYummedPhoto() {
        val home = FromStart.home()
        val social = ApiModule().provideSocialApi(TestNetwork.retrofit(MoshiProvider.createMoshi()))
        social.likePhoto("photo-koshary-plate").blockingAwait()
        val profile = ownProfile(home)
        tap(shown(profile, "Yums")!!)
        TestNetwork.awaitMain {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            profile.findViewById<View>(R.id.img_photo) != null
        }
        while (shadowOf(home).nextStartedActivity != null) Unit
        profile.findViewById<View>(R.id.img_photo)!!.performClick()
        val cards = FromStart.open<YumsPhotoCardsActivity>(FromStart.next(home))
        assertNotNull(shown(cards.window.decorView, "Omar Fathy"))

        profile.findViewById<View>(R.id.btnComment)!!.performClick()
        FromStart.open<YumsPhotoCardsActivity>(FromStart.next(home))
        TestNetwork.awaitMain { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_comment) != null }
        assertNotNull(ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_comment))
        profile.findViewById<View>(R.id.btnYum)!!.performClick()
        TestNetwork.awaitMain { !social.getPhoto("photo-koshary-plate").blockingFirst().data.isYummed }
        assertFalse(social.getPhoto("photo-koshary-plate").blockingFirst().data.isYummed)
    }

    /** Another user's profile, from a review's author: his Yums tab, with nothing yummed, shows its empty state in its own words. */
    @Test
    fun anotherUsersYumsTabShowsItsEmptyState() {
        val page = restaurantPage("Koshary El Tahrir")
        tap(shown(reviewCard(pageTab(page, 3).requireView(), "The best koshary in Maadi, crispy onions."), "Omar Fathy")!!)
        val profile = FromStart.open<UserProfileActivity>(FromStart.next(page))
        tap(shown(profile.window.decorView, "Yums")!!)
        assertNotNull(shown(profile.window.decorView, "No yummed photos yet"))
    }

    /** "No" to unfollowing an author the user follows keeps him followed, so the next tap asks again. */
    @Test
    fun answeringNoToUnfollowKeepsTheAuthorFollowed() {
        val page = restaurantPage("Koshary El Tahrir")
        tap(shown(reviewCard(pageTab(page, 3).requireView(), "The best koshary in Maadi, crispy onions."), "Omar Fathy")!!)
        val profile = FromStart.open<UserProfileActivity>(FromStart.next(page))
        shown(profile.window.decorView, "Omar Fathy")
        val follow = profile.findViewById<CompoundButton>(R.id.btnFollow)!!
        follow.performClick()
        follow.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(follow.isChecked)
        follow.performClick()
        assertTrue("the second unfollow tap asks again", ShadowDialog.getLatestDialog().isShowing)
    }

    /** The Dine out tab lists the area's restaurants from the server; a hidden gem opens its page with its menu. */
    @Test
    fun dineOutTabOpensARestaurantOfTheArea() {
        val home = FromStart.home()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_dineout
        val tab = tab<DineoutDiscoveryFragment2>(home)
        tap(shown(tab.requireView(), "Nile Burger")!!)
        val page = FromStart.open<RestaurantActivity>(FromStart.next(home))
        assertNotNull(shown(page.window.decorView, "Classic burger"))
    }
}
