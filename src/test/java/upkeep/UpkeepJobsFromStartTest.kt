package upkeep

import android.view.View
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
}
