package upkeep

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.view.View
import androidx.core.app.JobIntentService
import app.di2.FcmTokenProvider
import app.prefs.PrinelioPreferences
import com.google.firebase.messaging.RemoteMessage
import com.prinelio.app.MyFirebaseMessagingService
import com.prinelio.app.models.PushNotificationsRegisterRequest
import com.prinelio.app.services.ConfigurationApiService
import com.prinelio.app.services.IntercomHashService
import app.model.LocalDataStore
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.source.ApiModule
import app.config.source.BasketApi
import app.config.source.MoshiProvider
import com.prinelio.app.R
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.app.layers.entities.basket.requests.EditBasketAddressRequest
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2
import com.prinelio.app.views.activities.NotificationsActivity
import com.prinelio.datasource.remote.model.basket.OrderItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.FromStart
import support.StubServer
import support.TestNetwork
import userdata.UserDataHelper

/** The upkeep part's jobs (J34, J35, J37, J41-J44) from the start, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UpkeepJobsFromStartTest.PlayServicesPresent::class])
class UpkeepJobsFromStartTest {

    /** The phone has Google Play services, as the app's push registration expects. */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesPresent {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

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

    /** J34: the delivery header's bell opens the inbox; its orders tab lists the order's state, and a row opens its tracking. */
    @Test
    fun theBellOpensTheInboxWhoseOrderRowOpensTracking() {
        val home = FromStart.home()
        UserDataHelper.saveUserData(ApiModule().provideProfileService(api).getProfile().blockingGet().toUserData())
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

    /**
     * J35: Home enqueues the push-token registration (its token comes from Google's servers, which can't be had);
     * an order push is shown and opens the order's tracking.
     */
    @Test
    fun homeEnqueuesThePushRegistrationAndAnOrderPushOpensTracking() {
        FromStart.home()
        assertNotNull(jobs().getPendingJob(1001))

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

    /** J42: the splash enqueues the configuration refresh, which stores the server's settings. */
    @Test
    fun theSplashRefreshesTheServersSettingsIntoTheStore() {
        FromStart.home()
        TestNetwork.prefs.edit().remove("prinelio_group_summary_refresh").commit()
        runJob(1002, ConfigurationApiService::class.java)
        assertEquals(10, TestNetwork.prefs.getInt("prinelio_group_summary_refresh", 0))
    }

    /** J37: the splash enqueues the support chat's identity check, which keeps the server's hash for the user. */
    @Test
    fun theSplashFetchesTheSupportChatHashForTheSignedInUser() {
        FromStart.home()
        UserDataHelper.saveUserData(ApiModule().provideProfileService(api).getProfile().blockingGet().toUserData())
        runJob(1003, IntercomHashService::class.java)
        val hash = ApiModule().provideProfileService(api).getIntercomVerificationToken().blockingGet().removeSurrounding("\"")
        assertEquals(hash, LocalDataStore.getUserInfo().intercomHash)
    }
}
