package upkeep

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.JobIntentService
import app.util2.ErrorHandler
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import retrofit2.Response
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.config.RemoteConfig
import app.config.source.ApiModule
import app.config.source.BasketApi
import app.config.source.MoshiProvider
import app.model.LocalDataStore
import app.prefs.AppPreferences
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelio.app.MyFirebaseMessagingService
import com.prinelio.app.R
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.app.layers.entities.basket.requests.EditBasketAddressRequest
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2
import com.prinelio.app.services.ConfigurationApiService
import com.prinelio.app.services.IntercomHashService
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksActivity
import com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsActivity
import android.app.Activity
import app.epoxy.models.EmptyRestaurantsView
import android.net.Uri
import com.prinelio.app.views.activities.NotificationsActivity
import com.prinelio.datasource.remote.model.basket.OrderItem
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.signInWithStoredArea
import support.FromStart
import support.StubServer
import support.TestNetwork

/** The upkeep jobs (inbox, push, support, links, refresh, update, seasonal icon) from the start, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class UpkeepJobsFromStartTest {

    @get:Rule
    val stub = StubServer()

    private val api get() = TestNetwork.retrofit(MoshiProvider.createMoshi())

    /** Nour orders two koshary to her home address through the app's basket API; the order's uuid. */
    private fun placeOrder(): String {
        val baskets = api.create(BasketApi::class.java)
        baskets.createBasket(CreateBasketData("restaurant-koshary", "branch-koshary-maadi", "zone-degla", null,
            OrderItem(itemSizeUUID = "isz-koshary-m", quantity = 2))).blockingGet()
        baskets.updateBasketAddress(EditBasketAddressRequest("address-nour-home")).blockingGet()
        return baskets.placeOrder().blockingGet().body()!!.order!!.orderUUID
    }

    /** JobIntentService keeps each service's queue (with the job scheduler of the first test) in a static map. */
    @Before
    fun forgetEarlierTestsJobQueues() {
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun jobs() = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)!!

    /** Runs the background job [id] that the app enqueued, as the system would run it. */
    private fun runJob(id: Int, service: Class<out JobIntentService>) {
        assertNotNull("job $id was not enqueued: ${jobs().allPendingJobs.map { it.id }}", jobs().getPendingJob(id))
        val job = Robolectric.buildService(service).create().get()
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(job, Intent(RuntimeEnvironment.getApplication(), service))
        TestNetwork.awaitMain { false }
    }

    /** The delivery header's bell opens the inbox; its orders tab lists the order's state, and a row opens its tracking. */
    @Test
    fun theBellOpensTheInboxWhoseOrderRowOpensTracking() {
        val home = FromStart.home()
        val order = placeOrder()
        val bell = home.findViewById<View>(R.id.imgNotifications)!!
        TestNetwork.awaitMain { bell.hasOnClickListeners() }
        bell.performClick()

        val inbox = FromStart.open<NotificationsActivity>(FromStart.next(home))
        val orders = inbox.findViewById<RecyclerView>(R.id.recycler_view)!!
        TestNetwork.awaitMain { orders.findViewById<TextView>(R.id.tv_notification_title) != null }
        val row = orders.findViewById<TextView>(R.id.tv_notification_title)!!.parent as View
        fun text(id: Int) = row.findViewById<TextView>(id)!!.text.toString()
        assertEquals("Koshary El Tahrir", text(R.id.tv_notification_title))
        assertEquals("Your order is pending", text(R.id.tv_notification_subtitle))

        row.performClick()
        val tracking = FromStart.next(inbox)
        assertEquals(OrderTrackingActivityV2::class.java.name, tracking.component!!.className)
        assertEquals(order, tracking.getStringExtra("orderUUID"))
    }

    /** A push about the user's order is shown, and opens the order's tracking. */
    @Test
    fun anOrderPushIsShownAndOpensTracking() {
        FromStart.home()
        val order = placeOrder()
        val push = """{"type":"OrderStatus","title":"Koshary El Tahrir","template":"Your order is on its way",
            "body":{"restaurantInfo":{"uuid":"restaurant-koshary","data":{"name":"Koshary El Tahrir","logo":null}},
            "orderInfo":{"uuid":"$order","data":{"state":"OUT_FOR_DELIVERY"}}}}"""
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").addData("message", push).build())

        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your order is on its way", shown.extras.getString(Notification.EXTRA_TEXT))
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(OrderTrackingActivityV2::class.java.name, opens.component!!.className)
        assertEquals(order, opens.getStringExtra("orderUUID"))
    }

    /** An order's push that comes without its order can't be read; it shows nothing, and the app goes on. */
    @Test
    fun anOrderPushWithoutItsOrderShowsNothing() {
        FromStart.home()
        val push = """{"type":"OrderStatus","title":"Koshary El Tahrir","template":"Your order is on its way"}"""
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").addData("message", push).build())

        assertEquals(emptyList<Notification>(), shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications)
    }

    /** The splash enqueues the configuration refresh, which stores the server's settings. */
    @Test
    fun theSplashRefreshesTheServersSettingsIntoTheStore() {
        FromStart.home()
        TestNetwork.prefs.edit().remove("prinelio_group_summary_refresh").commit()
        runJob(1002, ConfigurationApiService::class.java)
        assertEquals(10, TestNetwork.prefs.getInt("prinelio_group_summary_refresh", 0))
    }

    /** The splash enqueues the support chat's identity check, which keeps the server's hash for the user. */
    @Test
    fun theSplashFetchesTheSupportChatHashForTheSignedInUser() {
        FromStart.home()
        runJob(1003, IntercomHashService::class.java)
        val hash = ApiModule().provideProfileService(api).getIntercomVerificationToken().blockingGet().removeSurrounding("\"")
        assertEquals(hash, LocalDataStore.getUserInfo().intercomHash)
    }

    /** With Remote Config's App_theme set to Ramadan, the app going to the background switches the launcher entry. */
    @Test
    fun goingToTheBackgroundSwitchesTheLauncherEntryToTheConfiguredTheme() {
        // The startup provider that the manifest declares, which the system starts with the process.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinelio.app.androidx-startup")
        signInWithStoredArea()
        AppPreferences.putBoolean("prinelio_app_walkthrough", true, RuntimeEnvironment.getApplication())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.prinelio.app")
        val splash = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val home = Robolectric.buildActivity(HomeActivity::class.java, FromStart.next(splash.get())).setup()
        FirebaseRemoteConfig.getInstance().publish("App_theme", "Ramadan")
        try {
            home.pause().stop()
            splash.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val entries = listOf("Default", "Ramadan", "Christmas").filter {
                RuntimeEnvironment.getApplication().packageManager.getComponentEnabledSetting(ComponentName("com.prinelio.app", "com.prinelio.app.MainActivity$it")) ==
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            }
            assertEquals(listOf("Ramadan"), entries)
        } finally {
            RemoteConfig.readyRemoteConfig()
        }
    }

    /** Links from outside open, through the manifest's filters and the server's resolver, the screen they point at. */
    @Test
    fun linksFromOutsideOpenTheScreenTheyPointAt() {
        signInWithStoredArea()
        AppPreferences.putBoolean("prinelio_app_walkthrough", true, RuntimeEnvironment.getApplication())
        // Her place in Maadi, picked on the map, which each splash that a link runs finds again.
        TestNetwork.prefs.edit().putString("prinelio_user_latitude", "29.96").putString("prinelio_user_longitude", "31.26").commit()
        fun click(link: String): DeepLinksActivity {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo
            return FromStart.open(view.setClassName(target.packageName, target.name))
        }
        fun follow(link: String): Intent {
            val links = click(link)
            TestNetwork.awaitMain { shadowOf(links).peekNextStartedActivity() != null }
            val opened = generateSequence { shadowOf(links).nextStartedActivity }.toList()
            opened.lastOrNull { it.component?.className != MainActivity::class.java.name }?.let { return it }
            // Links that the app does not route itself wait for the splash to make sure of the session and area.
            val splash = Robolectric.buildActivity(MainActivity::class.java, opened.single()).setup().get()
            TestNetwork.awaitMain { splash.isFinishing }
            shadowOf(links).receiveResult(opened.single(), shadowOf(splash).resultCode, null)
            return FromStart.next(links)
        }
        fun opens(link: String, screen: String, value: String) {
            val opened = follow(link)
            assertEquals(link, screen, opened.component!!.shortClassName.substringAfterLast('.'))
            assertTrue(link, opened.extras!!.keySet().any { "${opened.extras!!.get(it)}" == value })
        }
        opens("prinelio://restaurant/koshary-el-tahrir", "RestaurantActivity", "koshary-el-tahrir")
        opens("https://www.prinelio.com/restaurant/nile-burger", "RestaurantActivity", "nile-burger")
        opens("https://foodapp.example/orders/K7Q2", "SharedOrderActivity", "K7Q2")
        opens("https://www.prinelio.com/delivery/tag-koshary", "TagRestaurantsActivity", "tag-koshary")
        opens("https://www.prinelio.com/offers/KOSHARY10", "SpecialOffersActivity", "KOSHARY10")
        // A link to an offer that has ended opens its page, which says that no restaurant takes it.
        val offers = FromStart.open<Activity>(follow("https://www.prinelio.com/offers/ENDED")).findViewById<RecyclerView>(R.id.rvOffers)!!
        TestNetwork.awaitMain { offers.children.any { it is EmptyRestaurantsView } }
        assertTrue(offers.children.single { it is EmptyRestaurantsView }.isShown)
        // Leaving the screen of a link that the app routes itself ends it cleanly.
        val offer = Robolectric.buildActivity(DeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.prinelio.com/offers/KOSHARY10"))).setup()
        assertEquals("SpecialOffersActivity", FromStart.next(offer.get()).component!!.shortClassName.substringAfterLast('.'))
        offer.pause().stop().destroy()
        assertEquals("OffersActivity", follow("https://www.prinelio.com/offers").component!!.shortClassName.substringAfterLast('.'))
        // A campaign link keeps the campaign and starts the app over, on its splash.
        val splash = FromStart.next(click("https://www.prinelio.com/registerCampaign?campaign=RAMADAN24"))
        assertEquals(MainActivity::class.java.name, splash.component!!.className)
        assertEquals("RAMADAN24", TestNetwork.prefs.getString("prinelio_campaign_id", null))
        // A link to a page that is gone opens in the browser.
        val gone = follow("https://www.prinelio.com/restaurant/closed-long-ago")
        assertEquals(Intent.ACTION_VIEW to "https://www.prinelio.com/restaurant/closed-long-ago", gone.action to gone.dataString)

        // The page of every dish lists the area's dish tags.
        val dishes = FromStart.open<TagsActivity>(follow("https://www.prinelio.com/dishes"))
        val tags = dishes.findViewById<RecyclerView>(R.id.rv_tags)!!
        TestNetwork.awaitMain { tags.childCount > 0 }
        val shown = (0 until tags.childCount).map { tags.getChildAt(it).findViewById<TextView>(R.id.tv_tag_name)!!.text.toString() }
        assertEquals(listOf("Burgers", "Pizza", "Koshary", "Desserts"), shown)
        // A dish opens its restaurants in place, with that dish's chip picked.
        tags.getChildAt(shown.indexOf("Koshary")).performClick()
        val chips = dishes.findViewById<ViewGroup>(R.id.layout_container)!!
        TestNetwork.awaitMain { chips.findViewById<ChipGroup>(R.id.group_dish_tags)?.childCount ?: 0 > 0 }
        val picked = chips.findViewById<ChipGroup>(R.id.group_dish_tags)!!.children.map { it as Chip }.single { it.isChecked }
        assertEquals("Koshary", picked.text.toString())
    }

    /** A 442 reply (this version is no longer served) asks for an update that can't be dismissed; its button opens the store. */
    @Test
    fun anHttp442AsksForAnUpdateThatOnlyTheStoreListingEnds() {
        val home = FromStart.home()
        ErrorHandler.handleError(home, HttpException(Response.error<Any>(442, "".toResponseBody())))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("market://details?id=com.prinelio.app", FromStart.next(home).dataString)
    }
}
