package home

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.RatingBar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersActivity
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.app.layers.entities.delivery.BranchStatusResponse
import com.prinelio.app.layers.entities.delivery.SimilarRestaurantCase
import com.prinelio.app.layers.presentation.features.restaurant.similarRestaurants.SimilarRestaurantsBottomSheet
import com.prinelio.datasource.local.model.Cuisine
import dialog.OptionsSheet
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelio.app.R
import com.prinelio.app.epoxy.HorizontalEpoxyRecyclerView
import com.prinelio.app.layers.presentation.features.allRestaurants.AllRestaurantsFragment
import com.prinelio.app.layers.presentation.features.delivery.folders.FolderActivity
import com.prinelio.app.layers.presentation.features.delivery.offers.OffersFragment
import com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsActivity
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.search.SearchActivity
import app.restaurants.search.RestaurantSearchFragment
import app.fragments2.SearchItemsFragment
import android.content.Intent
import android.net.Uri
import app.prefs.AppPreferences
import com.prinelio.app.layers.presentation.features.companyregistration.CompanyRegistrationActivity
import com.prinelio.app.views.activities.MainActivity
import start.signInWithStoredArea
import android.os.Bundle
import app.fragments.DineOutCuisinesFragment
import app.fragments.TagSortFilterFragment
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.prinelio.app.layers.presentation.features.delivery.DeliveryFragment
import app.myorders.MyOrdersFragment
import com.prinelio.app.layers.presentation.subfeatures.DeepLinksFragmentContainerActivity
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.datasource.local.model.Tag
import app.prefs.PrinelioPreferences
import com.prinelio.app.layers.presentation.features.companies.CompaniesSheet
import com.prinelio.app.models.database_entities.Company
import com.prinelio.app.prinelioApplication
import org.robolectric.shadows.ShadowToast
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.FromStart
import userdata.UserDataHelper
import support.StubServer
import support.TestNetwork
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.prinelio.app.views.activities.WebViewActivity
import stubserver.ApiServer
import app.config.source.BasketApi
import app.config.source.MoshiProvider
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.datasource.remote.model.basket.OrderItem

/** Browsing from the start: the home screen the splash opens, then what a user clicks there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class HomeJobsFromStartTest {

    @get:Rule
    val stub = StubServer()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Runs the main looper until [view] shows [shown] (and none of [hidden]); returns what it shows. */
    private fun await(view: View, shown: String, vararg hidden: String): List<String> =
        await(view) { shown in it && hidden.none(it::contains) }

    /** Runs the main looper until what [view] shows is [done]; returns what it shows. */
    private fun await(view: View, done: (List<String>) -> Boolean): List<String> {
        // Up to three of the helper's waits, a frame at a time (lists lay out what they get in the next frame).
        repeat(3) {
            TestNetwork.awaitMain {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                done(texts(view))
            }
        }
        return texts(view)
    }

    /** The text view that shows [text]. */
    private fun shown(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    private fun frame(home: HomeActivity) = home.findViewById<View>(R.id.frame_container)!!

    @Test
    fun theDeliveryFeedShowsTheZonesRestaurantsAndADishTagNarrowsIt() {
        val home = FromStart.home()
        val feed = await(frame(home), "Nile Burger")
        assert("Koshary El Tahrir" in feed && "10% off koshary" in feed) { feed }
        assert("Pizza Alexandria" !in feed) { feed }
        // Each of the feed's carousels snaps on a fling, not only the last one built.
        val carousels = generateSequence(listOf(frame(home))) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null } }
            .flatten().filterIsInstance<HorizontalEpoxyRecyclerView>().toList()
        assert(carousels.size > 1 && carousels.all { it.onFlingListener != null }) { carousels.map { it.onFlingListener } }

        // A dish tag is picked by its image.
        (shown(frame(home), "Burgers")!!.parent as View).findViewById<View>(R.id.img_item_tag)!!.performClick()
        // The offers section above the list keeps its restaurant; the list below holds the tag's.
        val list = await(frame(home), "1 restaurants").dropWhile { !it.matches(Regex("\\d+ restaurants")) }
        assert("Nile Burger" in list && "Koshary El Tahrir" !in list) { list }
    }

    /** With the new dish page on, a dish tag of the feed opens the tag's own restaurants. */
    @Test
    fun aDishTagOpensItsPageWhenTheNewDishPageIsOn() {
        FirebaseRemoteConfig.getInstance().publish("dish_tag_new_page", true)
        val home = FromStart.home()
        await(frame(home), "Nile Burger")
        (shown(frame(home), "Koshary")!!.parent as View).findViewById<View>(R.id.img_item_tag)!!.performClick()
        val page = FromStart.open<TagRestaurantsActivity>(FromStart.next(home))
        val shown = await(page.window.decorView, "Koshary El Tahrir")
        assert("Koshary El Tahrir" in shown && "Nile Burger" !in shown) { shown }
    }

    /** The online ordering switch over the list turns the feed's ordering filter on. */
    @Test
    fun theOnlineOrderingSwitchTurnsTheFeedsOrderingFilterOn() {
        val home = FromStart.home()
        await(frame(home), "Nile Burger")
        home.findViewById<View>(R.id.switch_order_online)!!.performClick()
        val feed = home.supportFragmentManager.fragments.filterIsInstance<DeliveryFragment>().single()
        TestNetwork.awaitMain { withState(feed.deliveryViewModel) { it.filters.orderingEnabled && it.feed is Success } }
        assertTrue(withState(feed.deliveryViewModel) { it.filters.orderingEnabled && it.feed is Success })
    }

    /** The reorder section's See all, for a user with five past orders, opens the My Orders tab. */
    @Test
    fun theReorderSectionsSeeAllOpensMyOrders() {
        val home = FromStart.home("omar@example.com")
        await(frame(home), "Reorder")
        (shown(frame(home), "Reorder")!!.parent as View).findViewById<View>(R.id.btnSeeAll)!!.performClick()
        TestNetwork.awaitMain { home.supportFragmentManager.findFragmentById(R.id.frame_container) is MyOrdersFragment }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.frame_container) is MyOrdersFragment)
    }

    @Test
    fun aFolderOfTheFeedOpensItsRestaurants() {
        val home = FromStart.home()
        await(frame(home), "Nile Burger")
        val folders = home.findViewById<View>(R.id.iv_folder_icon)!!.parent as View
        folders.performClick()
        val folder = FromStart.open<FolderActivity>(FromStart.next(home))
        val shown = await(folder.window.decorView, "Nile Burger")
        assert("Burgers" in shown && "Koshary El Tahrir" !in shown) { shown }
    }

    @Test
    fun theFilterButtonsPromosFilterNarrowsTheFeed() {
        val home = FromStart.home()
        await(frame(home), "Nile Burger")
        home.findViewById<View>(R.id.img_filter)!!.performClick()
        val request = FromStart.next(home)
        val filter = FromStart.open<Activity>(request)
        await(filter.window.decorView, "Show 2 results")
        shown(filter.window.decorView, "Promos")!!.performClick()
        await(filter.window.decorView, "Show 1 results")
        filter.findViewById<View>(R.id.btn_show_results)!!.performClick()
        shadowOf(home).receiveResult(request, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        val list = await(frame(home), "1 restaurants", "Nile Burger").dropWhile { !it.matches(Regex("\\d+ restaurants")) }
        assert("Koshary El Tahrir" in list && "Nile Burger" !in list) { list }
    }

    @Test
    fun theSearchHeaderFindsRestaurantsByName() {
        val home = FromStart.home()
        await(frame(home), "Nile Burger")
        val bar = home.findViewById<TextView>(R.id.searchView)!!
        assertEquals("Search restaurant", bar.text.toString())
        bar.performClick()
        val search = FromStart.open<SearchActivity>(FromStart.next(home))
        val field = search.findViewById<SearchView>(R.id.etSearchView)!!
        field.setQuery("kosh", false)
        val suggested = await(search.findViewById(R.id.container)!!, "Koshary El Tahrir")
        assert("Nile Burger" !in suggested) { suggested }

        // Submitting the same words opens the restaurant results in place of the suggestions.
        field.setQuery("kosh", true)
        TestNetwork.awaitMain { search.supportFragmentManager.findFragmentById(R.id.container) is RestaurantSearchFragment }
        assertTrue(search.supportFragmentManager.findFragmentById(R.id.container) is RestaurantSearchFragment)
        val found = await(search.findViewById(R.id.container)!!, "Koshary El Tahrir")
        assert("Nile Burger" !in found) { found }
    }

    /** Search from home with the dish search published, on the Dishes tab for "koshary". */
    private fun kosharyDishes(): SearchActivity {
        FirebaseRemoteConfig.getInstance().publish("Hide_Dish_Search", false)
        val home = FromStart.home()
        await(frame(home), "Koshary El Tahrir")
        home.findViewById<View>(R.id.searchView)!!.performClick()
        val search = FromStart.open<SearchActivity>(FromStart.next(home))
        search.findViewById<SearchView>(R.id.etSearchView)!!.setQuery("koshary", false)
        TestNetwork.awaitMain { search.findViewById<View>(R.id.chipDishes)!!.isShown }
        search.findViewById<View>(R.id.chipDishes)!!.performClick()
        TestNetwork.awaitMain { search.supportFragmentManager.findFragmentById(R.id.container) is SearchItemsFragment }
        return search
    }

    /** Search with the dish search published: the search's Dishes tab lists the server's dishes for the words typed; a dish opens its restaurant. */
    @Test
    fun theDishesTabListsTheServersDishesAndADishOpensItsRestaurant() {
        val search = kosharyDishes()
        val dishes = search.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        await(dishes, "Koshary")
        var row: View = shown(dishes, "Koshary") ?: throw AssertionError("no dish listed: ${texts(dishes)}")
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val page = FromStart.open<RestaurantActivity>(FromStart.next(search))
        assertTrue(page.intent.extras!!.keySet().any { page.intent.extras!!.get(it) == "item-koshary" })
        assertTrue("Koshary El Tahrir" in await(page.window.decorView, "Koshary El Tahrir"))
    }

    /** The Dishes tab asks the server for its next page of dishes when the list is scrolled to its end. */
    @Test
    @Config(qualifiers = "w400dp-h600dp")
    fun theDishesTabLoadsTheNextPageAtTheEndOfTheList() {
        // Eleven more koshary dishes: the twelve found fill the first page of ten and two of the next.
        val data = ApiServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(stub.server) as JsonObject
        val items = data.getAsJsonArray("restaurants")[0].asJsonObject.getAsJsonArray("menu")[0].asJsonObject.getAsJsonArray("items")
        for (n in 1..11) items.add(items[0].deepCopy().asJsonObject.apply { addProperty("uuid", "item-koshary-$n"); addProperty("name", "Koshary $n") })
        val dishes = kosharyDishes().supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val list = dishes.findViewById<RecyclerView>(R.id.recycler_view)!!
        TestNetwork.awaitMain { list.adapter!!.itemCount >= 10 }
        await(dishes) { list.scrollBy(0, 100_000); "Koshary 11" in it }
        assertTrue(shown(dishes, "Koshary 11") != null)
    }

    /** The tabs that remote config lists, then the Restaurants and Offers tabs. */
    @Test
    fun theConfiguredTabsOpenAllRestaurantsAndOffers() {
        FirebaseRemoteConfig.getInstance().publish(
            "dynamic_tab",
            """{"dynamic_tabs":[{"tabName":"delivery","titleEn":"Delivery"},""" +
                """{"tabName":"restaurants","titleEn":"Restaurants"},{"tabName":"offers","titleEn":"Offers"}]}"""
        )
        val home = FromStart.home()
        val menu = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.menu
        assertEquals(listOf("Delivery", "Restaurants", "Offers"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        home.findViewById<View>(R.id.navigation_restaurants)!!.performClick()
        TestNetwork.awaitMain { home.supportFragmentManager.findFragmentById(R.id.frame_container) is AllRestaurantsFragment }
        val all = await(frame(home), "Nile Burger")
        assert("Koshary El Tahrir" in all) { all }

        home.findViewById<View>(R.id.navigation_offers)!!.performClick()
        TestNetwork.awaitMain { home.supportFragmentManager.findFragmentById(R.id.frame_container) is OffersFragment }
        val offers = await(frame(home), "10% off koshary")
        assert("Koshary El Tahrir" in offers && "Nile Burger" !in offers) { offers }

        // Back on Restaurants, its search bar opens search.
        home.findViewById<View>(R.id.navigation_restaurants)!!.performClick()
        TestNetwork.awaitMain { frame(home).findViewById<View>(R.id.searchView)?.isShown == true }
        val bar = frame(home).findViewById<TextView>(R.id.searchView)!!
        assertEquals("Search restaurant", bar.text.toString())
        bar.performClick()
        assertEquals(SearchActivity::class.java.name, FromStart.next(home).component!!.className)
    }

    /** A dynamic section that remote config lists shows its title over the restaurants its query names. */
    @Test
    fun aDynamicSectionShowsTheRestaurantsItsQueryNames() {
        FirebaseRemoteConfig.getInstance().publish("Delivery_Screen_Sections", "dynamic_section_1")
        FirebaseRemoteConfig.getInstance().publish(
            "Delivery_Dynamic_Sections",
            """{"dynamic_sections":[{"section_name":"dynamic_section_1","titleEn":"Deals near you","be_params":"promoEnabled=true"}]}"""
        )
        val home = FromStart.home()
        // The section and the list load side by side; the section stands above the list.
        val section = { shown: List<String> -> shown.dropWhile { it != "Deals near you" }.takeWhile { !it.matches(Regex("\\d+ restaurants")) } }
        val feed = await(frame(home)) { "2 restaurants" in it && "Koshary El Tahrir" in section(it) }
        assert("Koshary El Tahrir" in section(feed) && "Nile Burger" !in section(feed)) { feed }
    }

    /** A restaurant outside the user's own offer points to the offer's page, which lists the restaurants that take it. */
    @Test
    fun aRestaurantOutsideTheUsersOfferOpensTheOffersPage() {
        FirebaseRemoteConfig.getInstance().publish("hide_cvm_rest_cue", false)
        val home = FromStart.home()
        await(frame(home), "Nile Burger")
        var row: View = shown(frame(home), "Nile Burger")!!
        while (row.findViewById<View>(R.id.cardRestaurant) == null) row = row.parent as View
        row.findViewById<View>(R.id.cardRestaurant)!!.performClick()
        val page = FromStart.open<RestaurantActivity>(FromStart.next(home))
        val cue = home.getString(R.string.message_cvm_ineligible)
        await(page.window.decorView, cue)
        val message = shown(page.window.decorView, cue)!!
        // A tap on the link: its span, then the text's click, a second after the page opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)
        message.performClick()
        val offer = FromStart.open<SpecialOffersActivity>(FromStart.next(page))
        val shown = await(offer.window.decorView, "Koshary El Tahrir")
        assert("KOSHARY10" in shown && "Koshary El Tahrir" in shown && "Nile Burger" !in shown) { shown }
    }

    /** The rating prompt shows once the home screen is ready; a high rating offers the store, which opens its listing. */
    @Test
    fun theRatingPromptShowsOnHomeAndAHighRatingOffersTheStore() {
        val home = FromStart.home()
        TestNetwork.awaitMain { home.supportFragmentManager.findFragmentByTag("OptionsSheet") != null }
        val sheet = (home.supportFragmentManager.findFragmentByTag("OptionsSheet") as OptionsSheet).requireView()
        sheet.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.positive_rating_group)!!.visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.negative_rating_group)!!.visibility)
        sheet.findViewById<View>(R.id.btn_rate)!!.performClick()
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
    }

    /** An update that Play offers downloads in the background; the snackbar's restart installs it. */
    @Test
    fun anOfferedUpdateDownloadsAndRestartInstallsIt() {
        val updates = AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication()) as FakeAppUpdateManager
        updates.setUpdateAvailable(300)
        val home = FromStart.home()
        TestNetwork.awaitMain { updates.isConfirmationDialogVisible }
        assertEquals(AppUpdateType.FLEXIBLE, updates.typeForUpdateInProgress)
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        val content = home.findViewById<View>(android.R.id.content)!!
        await(content, "Restart")
        shown(content, "Restart")!!.performClick()
        assertTrue(updates.isInstallSplashScreenVisible)
    }

    /** Below the lowest version that remote config still supports, the update is immediate. */
    @Test
    fun anUnsupportedVersionUpdatesImmediately() {
        FirebaseRemoteConfig.getInstance().publish("min_supported_version", "300")
        val updates = AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication()) as FakeAppUpdateManager
        updates.setUpdateAvailable(300)
        FromStart.home()
        TestNetwork.awaitMain { updates.isImmediateFlowVisible }
        assertEquals(AppUpdateType.IMMEDIATE, updates.typeForUpdateInProgress)
    }

    /** The tag page with its filter icon, opened as a host that configures toolbars adds it, lists the tag's restaurants. */
    @Test
    fun theTagSortFilterPageListsTheTagsRestaurantsWithItsFilterCounted() {
        FromStart.home()
        val host = Robolectric.buildActivity(
            DeepLinksFragmentContainerActivity::class.java,
            Intent().putExtra("dineout type", "delivery")
        ).setup().get()
        val burgers = Tag(uuid = "tag-burgers", name = "Burgers")
        val page = TagSortFilterFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selectedTag", burgers)
                putParcelableArrayList("allTags", arrayListOf(ItemTagRestaurantsResponse(burgers)))
            }
        }
        host.supportFragmentManager.beginTransaction().add(R.id.frame_container, page).commitNow()
        val shown = await(page.requireView(), "Nile Burger")
        assert("Nile Burger" in shown && "Koshary El Tahrir" !in shown) { shown }
        assertEquals("1", page.requireView().findViewById<TextView>(R.id.tv_filter)!!.text.toString())
    }

    /** The similar-restaurants sheet, opened as its host would for a branch that doesn't deliver to the user, lists the zone's restaurants of its cuisine; a tap opens one. */
    @Test
    fun theSimilarRestaurantsSheetListsTheCuisinesRestaurantsInTheZoneAndOpensOne() {
        val home = FromStart.home()
        val pizza = BranchStatusResponse(
            uuid = "rest-pizza-alex", name = "Pizza Alexandria", shortCode = "pizza-alex", branchShortCode = "pizza-smouha",
            cuisines = listOf(Cuisine(uuid = "tag-romantic", name = "Romantic")), fleetEnabled = false,
            branchOrderingEnabled = true, restaurantOrderingEnabled = true, branchDeliversToLocation = false,
            openNow = true, notBusy = true
        )
        SimilarRestaurantsBottomSheet.create(pizza, SimilarRestaurantCase.NOT_DELIVERS_TO_LOCATION, emptyList(), 0, false) {}
            .show(home.supportFragmentManager, "SimilarRestaurantsBottomSheet")
        TestNetwork.awaitMain { home.supportFragmentManager.findFragmentByTag("SimilarRestaurantsBottomSheet")?.view != null }
        val sheet = home.supportFragmentManager.findFragmentByTag("SimilarRestaurantsBottomSheet")!!.requireView()
        val shown = await(sheet, "Nile Burger")
        assert(home.getString(R.string.label_title_branch_not_deliver) in shown && "Koshary El Tahrir" !in shown) { shown }
        var row: View = shown(sheet, "Nile Burger")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val restaurant = FromStart.next(home)
        assertEquals(RestaurantActivity::class.java.name, restaurant.component!!.className)
        assertEquals("nile-burger", restaurant.getStringExtra("restaurantShortCode"))
    }

    /** A category of the Dine out tab opens its page, which lists the city's restaurants of that category. */
    @Test
    fun aDineOutCategoryOpensItsRestaurants() {
        val home = FromStart.home()
        // The user's area is all of Cairo, whose dine-out restaurants are Koshary El Tahrir and Nile Burger.
        UserDataHelper.currentUserInfo().area.target.apply { isAllOfCity = true }.save()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_dineout
        await(frame(home), "Cafes")
        var cell: View = shown(frame(home), "Cafes")!!
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()
        TestNetwork.awaitMain { home.supportFragmentManager.findFragmentByTag("DineOutCuisinesFragment")?.view != null }
        val page = home.supportFragmentManager.findFragmentByTag("DineOutCuisinesFragment") as DineOutCuisinesFragment
        val shown = await(page.requireView(), "Koshary El Tahrir")
        assert("Koshary El Tahrir" in shown && "Nile Burger" !in shown && "Pizza Alexandria" !in shown) { shown }
    }

    /** The Dine out tab's "Discover" header opens the top restaurants of the user's area (all of Cairo), best rated first. */
    @Test
    fun theDineOutTopInAreaPageListsTheAreasBestRatedRestaurants() {
        val home = FromStart.home()
        UserDataHelper.currentUserInfo().area.target.apply { isAllOfCity = true }.save()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_dineout
        await(frame(home), "Discover All of Cairo")
        (shown(frame(home), "Discover All of Cairo")!!.parent as View).findViewById<View>(R.id.btn_see_all)!!.performClick()
        TestNetwork.awaitMain { home.supportFragmentManager.findFragmentByTag("DineOutTopAreaFragment")?.view != null }
        val page = home.supportFragmentManager.findFragmentByTag("DineOutTopAreaFragment")!!
        val shown = await(page.requireView()) { "Koshary El Tahrir" in it && "Nile Burger" in it }.filter { it.endsWith("El Tahrir") || it == "Nile Burger" || it == "Pizza Alexandria" }
        assertEquals(listOf("Koshary El Tahrir", "Nile Burger"), shown)
    }

    /**
     * Company registration from a link: the register-company link that a signed-in user follows starts the app over; once her
     * corporate data says she has no company, the Delivery tab opens company registration for the link, and only once.
     */
    @Test
    fun theRegisterCompanyLinkOpensCompanyRegistrationFromTheDeliveryTab() {
        signInWithStoredArea()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.prinelio.com/registercompany")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo
        val link = FromStart.open<Activity>(view.setClassName(target.packageName, target.name))
        assertEquals(MainActivity::class.java.name, FromStart.next(link).component!!.className)
        val registration = FromStart.next(FromStart.home())
        assertEquals(CompanyRegistrationActivity::class.java.name, registration.component!!.className)
        assertEquals("Link", registration.getStringExtra(CompanyRegistrationActivity.COMPANY_REGISTRATION_SOURCE_SCREEN_EXTRA))
        assertFalse(TestNetwork.prefs.contains("prinelio_company_registration"))
    }

    /** Company registration from the feed: a user with no company whose saved place lies in an area with company offers is asked to register one. */
    @Test
    fun aPlaceInAnAreaWithCompanyOffersOpensCompanyRegistrationFromTheDeliveryTab() {
        // The file that marks the registration screen shown keeps its handle across tests: start it empty.
        AppPreferences.clearAll(RuntimeEnvironment.getApplication())
        TestNetwork.prefs.edit().putString("prinelio_user_latitude", "30.065").putString("prinelio_user_longitude", "31.22").commit()
        val registration = FromStart.next(FromStart.home())
        assertEquals(CompanyRegistrationActivity::class.java.name, registration.component!!.className)
        assertEquals("Discovery", registration.getStringExtra(CompanyRegistrationActivity.COMPANY_REGISTRATION_SOURCE_SCREEN_EXTRA))
    }

    /** Opens the company picker over Home as its host would, with [company] picked before, and picks it again. */
    private fun pickAgain(company: Company): CompaniesSheet {
        val home = FromStart.home()
        prinelioApplication.instance.getBoxStore().boxFor(Company::class.java).put(company)
        CompaniesSheet.newInstance().show(home.supportFragmentManager, "companies")
        home.supportFragmentManager.executePendingTransactions()
        val sheet = home.supportFragmentManager.findFragmentByTag("companies") as CompaniesSheet
        await(sheet.requireView(), company.name)
        (shown(sheet.requireView(), company.name)!!.parent.parent as View).performClick()
        return sheet
    }

    private fun location() = PrinelioPreferences.getPreferences(RuntimeEnvironment.getApplication()).let { prefs ->
        listOf("prinelio_user_area_id", "prinelio_user_zone_id", "prinelio_user_latitude").map { prefs.getString(it, null) }
    }

    /**
     * The company picker lists the company picked before; picking it again finds its area on the server
     * (Zamalek, with company offers) and makes it, at the company, where she is.
     */
    @Test
    fun theCompanyPickedInTheCompanyPickerIsWhereTheUserIs() {
        val sheet = pickAgain(Company(googlePlaceId = "place-2", name = "Island Studio", address = "Zamalek", latitude = 30.065, longitude = 31.22))
        TestNetwork.awaitMain { !sheet.isAdded }
        assertEquals(listOf("area-zamalek", "zone-zamalek-north", "30.065"), location())
    }

    /** A company in an area without company offers (Smouha) is refused with the reason, and her location stays. */
    @Test
    fun aCompanyWhereCompanyOffersArentServedIsRefused() {
        val sheet = pickAgain(Company(googlePlaceId = "place-4", name = "Smouha Works", address = "Smouha", latitude = 31.21, longitude = 29.95))
        val refused = sheet.getString(R.string.message_companies_selected_company_area_not_supported_for_corporate)
        TestNetwork.awaitMain { ShadowToast.getTextOfLatestToast() == refused }
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isAdded)
        assertEquals(listOf("area-maadi", "zone-degla", null), location())
    }

    /** A banner whose link lies outside the app opens its page in the app's web page screen. */
    @Test
    fun anAnnouncementWithAnOutsideLinkOpensItsPage() {
        val data = ApiServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(stub.server) as JsonObject
        data.add("announcements", JsonParser.parseString("""[{"title": "Ramadan nights", "photoUrl": "/banners/ramadan.png", "targetLink": "https://news.example/ramadan"}]"""))
        val home = FromStart.home()
        lateinit var pages: RecyclerView
        TestNetwork.awaitMain { (home.findViewById<ViewPager2>(R.id.viewpagerBanners)?.getChildAt(0) as RecyclerView?)?.also { pages = it }?.childCount ?: 0 > 0 }
        pages.getChildAt(0).performClick()
        val page = FromStart.open<WebViewActivity>(FromStart.next(home))
        assertEquals("https://news.example/ramadan", shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }

    /** Home shows the basket bar for her basket, also when she left home before the basket came and then came back. */
    @Test
    fun theBasketBarShowsAfterHomeWasLeftBeforeTheBasketCame() {
        signInWithStoredArea()
        AppPreferences.putBoolean("prinelio_app_walkthrough", true, RuntimeEnvironment.getApplication())
        TestNetwork.retrofit(MoshiProvider.createMoshi()).create(BasketApi::class.java).createBasket(CreateBasketData("restaurant-koshary",
            "branch-koshary-maadi", "zone-degla", null, OrderItem(itemSizeUUID = "isz-koshary-m", quantity = 2))).blockingGet()
        val splash = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, FromStart.next(splash)).create().start().postCreate(null).stop()
        home.restart().resume().visible()
        val bar = home.get().findViewById<View>(R.id.includeBasketEntryView)!!
        TestNetwork.awaitMain { bar.isShown }
        assertTrue(bar.isShown)
    }
}
