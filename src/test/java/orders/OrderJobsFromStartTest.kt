package orders

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.source.ApiModule
import app.config.source.MoshiProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.basket.BasketActivity
import com.prinelio.app.layers.presentation.features.basket.TwoButtonDialogFragment
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsActivity
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2
import com.prinelio.app.layers.presentation.features.order.tracking.PaymentHolderActivity
import com.prinelio.app.layers.presentation.features.order.tracking.TrackingMapFragment
import com.prinelio.app.layers.presentation.features.order.share.SharedOrderActivity
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.remote.model.order.PaymentType
import com.lannotix.fortpaymentsdk.FortSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import support.DeviceMap
import support.FromStart
import support.StubServer
import support.TestNetwork
import java.time.Duration

/**
 * Orders after placing, from the start: the user with orders on the stub server opens Home's My orders tab and goes on from there.
 * A tall screen shows the whole list, as a user scrolling down sees it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OrderJobsFromStartTest {

    @get:Rule
    val stub = StubServer()

    private fun myOrders(): HomeActivity {
        val home = FromStart.home("omar@example.com")
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_my_orders
        return home
    }

    /** The tab lists the server's current orders, then its previous ones; a previous order opens its details. */
    @Test
    fun orderHistoryListsTheServersOrdersAndOpensDetails() {
        val home = myOrders()
        TestNetwork.awaitMain { views(home, R.id.view_previous_order).isNotEmpty() }
        assertEquals(4, views(home, R.id.view_current_order).size)
        assertEquals(listOf("2026-12-01 · #K7Q2"), views(home, R.id.tv_order_date_short_code).map { (it as TextView).text.toString() })
        views(home, R.id.view_previous_order).single().performClick()
        val details = FromStart.open<Activity>(FromStart.next(home))
        val code = { views(details, R.id.tvOrderCode).map { (it as TextView).text.toString() } }
        TestNetwork.awaitMain { code() == listOf("# K7Q2") }
        assertEquals(listOf("# K7Q2"), code())
        // The delivered order offers support; nothing asks to change its card or address, and no refund line shows.
        TestNetwork.awaitMain { views(details, R.id.btnSupport).any { it.isShown } }
        for (id in listOf(R.id.btnChangeCard, R.id.btnAddNewAddress, R.id.btnChangeAddress, R.id.btn_delete_address, R.id.btnEditAddress, R.id.btn_primary_address, R.id.tvWalletRefundLabel))
            assertFalse(details.resources.getResourceEntryName(id), views(details, id).any { it.isShown })
    }

    /** A current order's Track button opens its tracking, which shows the server's order. */
    @Test
    fun trackingACurrentOrderShowsTheServersOrder() {
        val tracking = track(2) // newest first: the active order is the oldest
        val code = { views(tracking, R.id.tvOrderShortCode).map { (it as TextView).text.toString() } }
        TestNetwork.awaitMain { code().isNotEmpty() }
        assertEquals(listOf("# M3X8"), code())
    }

    /** The tracking of a fleet order out for delivery, once its map is ready, names the driver bringing it. */
    @Test
    fun trackingAFleetOrderOutForDeliveryNamesItsDriver() {
        val home = myOrders()
        // The server moves the order on each time its state is asked: it was placed, then accepted, and is now out for delivery.
        repeat(2) { orderService().getOrderStatusDetails("order-omar-active").blockingGet() }
        val tracking = track(2, home)
        val host = tracking.supportFragmentManager.fragments.single()
        TestNetwork.awaitMain { host.childFragmentManager.findFragmentById(R.id.layout_container) is TrackingMapFragment }
        val map = DeviceMap()
        // An exception that nothing catches ends a phone's process; the main thread keeps it here for the test.
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            (host.childFragmentManager.findFragmentById(R.id.layout_container) as TrackingMapFragment).onMapReady(map.map)
            TestNetwork.awaitMain { map.moves == 2 } // the order's places, then the trip's
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), crashes)
        val subtitle = { views(tracking, R.id.tvOrderStateSubtitle).filter { it.isShown }.map { (it as TextView).text.toString() } }
        TestNetwork.awaitMain { subtitle().isNotEmpty() }
        assertEquals(listOf("Karim Adel is bringing your order"), subtitle())
    }

    /** With the cancel button switched on in Remote Config, a placed order is cancelled with a reason. */
    @Test
    fun cancellingAPlacedOrderWithAReason() {
        val tracking = trackingWithCancelSheet().get()
        cancelChangingMyMind(tracking)
        val order = serverOrder("order-omar-active")
        assertEquals("CANCELED" to "CANCELED_CHANGED_MY_MIND", order.data.orderStateEnum to order.data.reason)
        val shown = { id: Int -> views(tracking, id).filter { it.isShown }.map { (it as TextView).text.toString() } }
        TestNetwork.awaitMain { shown(R.id.tv_order_title).isNotEmpty() }
        assertEquals(listOf("Your order from Koshary El Tahrir was canceled"), shown(R.id.tv_order_title))
        assertEquals(listOf("No money was taken for this order."), shown(R.id.tv_order_subtext))
        assertEquals(listOf("Discover more restaurants", "Order details"), shown(R.id.btn_order_action1) + shown(R.id.btn_order_action2))
    }

    /** The cancel-reasons sheet that the system restores after the tracking turns still cancels the order, and closes. */
    @Test
    fun theCancelSheetRestoredAfterATurnCancelsTheOrder() {
        // The screen turns: the system builds it again with the view models it keeps, and restores the sheet.
        val turned = trackingWithCancelSheet().recreate().get()
        cancelChangingMyMind(turned)
        val order = serverOrder("order-omar-active")
        assertEquals("CANCELED" to "CANCELED_CHANGED_MY_MIND", order.data.orderStateEnum to order.data.reason)
        TestNetwork.awaitMain { cancelSheet(turned) == null }
        assertEquals(null, cancelSheet(turned))
    }

    /** With the cancel button switched on in Remote Config, the tracking of the placed order once its button opened the cancel-reasons sheet. */
    private fun trackingWithCancelSheet(): ActivityController<OrderTrackingActivityV2> {
        FirebaseRemoteConfig.getInstance().publish("Cancel_Button", true)
        val screen = trackingScreen(2)
        TestNetwork.awaitMain { views(screen.get(), R.id.btnCancelOrder).any { it.isShown } }
        views(screen.get(), R.id.btnCancelOrder).single().performClick()
        TestNetwork.awaitMain { cancelSheet(screen.get())?.view != null }
        return screen
    }

    /** The cancel-reasons sheet that [tracking]'s host shows, if any. */
    private fun cancelSheet(tracking: AppCompatActivity) =
        tracking.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("CancelReasonsMvRxBottomSheetFragment")

    /** Picks "I changed my mind" in [tracking]'s cancel-reasons sheet and taps Cancel; waits until the server has cancelled the order. */
    private fun cancelChangingMyMind(tracking: AppCompatActivity) {
        lateinit var sheet: View
        TestNetwork.awaitMain { cancelSheet(tracking)?.view?.also { sheet = it } != null }
        val reasons = views(sheet, R.id.reasonsRecyclerView).single() as RecyclerView
        TestNetwork.awaitMain { reasons.adapter!!.itemCount > 1 }
        reasons.scrollToPosition(1) // "I changed my mind"
        TestNetwork.awaitMain { reasons.findViewHolderForAdapterPosition(1) != null }
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestNetwork.awaitMain { views(sheet, R.id.cancelButton).single().isEnabled }
        views(sheet, R.id.cancelButton).single().performClick()
        TestNetwork.awaitMain { serverOrder("order-omar-active").data.orderStateEnum == "CANCELED" }
    }

    /** An order held for an unclear address stays held while the building is blank, and goes on once it is given. */
    @Test
    fun completingAnUnclearAddressSendsTheHeldOrderOn() {
        val tracking = track(1)
        TestNetwork.awaitMain { views(tracking, R.id.etBuilding).any { it.isShown } }
        views(tracking, R.id.btnUpdate).single().performClick()
        val building = views(tracking, R.id.text_input_building).single() as TextInputLayout
        TestNetwork.awaitMain { building.error != null }
        assertEquals("INSPECTING", serverOrder("order-omar-unclear").data.orderStateEnum)
        (views(tracking, R.id.etBuilding).single() as EditText).setText("40")
        views(tracking, R.id.btnUpdate).single().performClick()
        TestNetwork.awaitMain { serverOrder("order-omar-unclear").data.orderStateEnum != "INSPECTING" }
        assertEquals("PENDING", serverOrder("order-omar-unclear").data.orderStateEnum)
    }

    /** An order held for a declined card goes on once the user chooses to pay cash. */
    @Test
    fun payingCashForAnOrderHeldForItsCardSendsItOn() {
        val tracking = track(3)
        TestNetwork.awaitMain { views(tracking, R.id.btnWillPayCash).any { it.isShown } }
        assertEquals("INSPECTING", serverOrder("order-omar-declined").data.orderStateEnum)
        views(tracking, R.id.btnWillPayCash).single().performClick()
        TestNetwork.awaitMain { serverOrder("order-omar-declined").data.orderStateEnum != "INSPECTING" }
        val order = serverOrder("order-omar-declined").data
        assertEquals("PENDING" to PaymentType.CASH_ON_DELIVERY, order.orderStateEnum to order.paymentTypeEnum)
    }

    /** With unavailable items switched on, the screen that Home's card of Omar's order held for a sold-out item opens. */
    private fun soldOutOrderScreen(): Activity {
        FirebaseRemoteConfig.getInstance().publish("item_not_available", true)
        val home = FromStart.home("omar@example.com")
        TestNetwork.awaitMain { views(home, R.id.btnViewOrder).any { it.isShown } }
        views(home, R.id.btnViewOrder).single().performClick()
        val screen = FromStart.open<Activity>(FromStart.next(home))
        TestNetwork.awaitMain { texts(screen.window.decorView, "Rice pudding", contains = true).isNotEmpty() }
        return screen
    }

    /** With unavailable items switched on, Home's card of an order held for a sold-out item opens it; the rest becomes a basket. */
    @Test
    fun removingAHeldOrdersSoldOutItemOpensTheRestAsABasket() {
        val screen = soldOutOrderScreen()
        views(screen, R.id.btnRemove).single().performClick()
        awaitStarted(screen, BasketActivity::class.java)
        assertEquals(2 to 90.0, compactBasket().data.let { it.itemCount to it.subTotal })
    }

    /** Replace, for an order held for a sold-out item, opens the menu for a replacement; the order, updated with it, goes on. */
    @Test
    fun replacingAHeldOrdersSoldOutItemUpdatesTheOrder() {
        val screen = soldOutOrderScreen()
        views(screen, R.id.btnReplace).single().performClick()
        val menu = FromStart.open<RestaurantActivity>(awaitStarted(screen, RestaurantActivity::class.java))
        val dish = { texts(menu.window.decorView, "Koshary").filter { it.id == R.id.tvMenuItemName && it.isShown } }
        TestNetwork.awaitMain { dish().isNotEmpty() }
        tap(dish().first())
        val opened = FromStart.next(menu)
        val sheet = FromStart.open<ItemDetailsActivity>(opened)
        for (choice in listOf("Medium", "Add to basket")) {
            TestNetwork.awaitMain { texts(sheet.window.decorView, choice).any { it.isShown } }
            tap(texts(sheet.window.decorView, choice).first { it.isShown })
        }
        TestNetwork.awaitMain { sheet.isFinishing }
        shadowOf(menu).receiveResult(opened, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        TestNetwork.awaitMain { menu.findViewById<View>(R.id.viewBasketEntryFullState)?.isShown == true }
        TestNetwork.awaitMain { !menu.isLoading }
        tap(menu.findViewById(R.id.viewBasketEntryFullState)!!)
        val shown = Robolectric.buildActivity(BasketActivity::class.java, awaitStarted(menu, BasketActivity::class.java)).setup()
        // the sold-out rice pudding is still in the basket: the order goes with the available items once confirmed
        val tag = TwoButtonDialogFragment::class.qualifiedName
        val confirm = { basket: Activity -> (basket as AppCompatActivity).supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag(tag) } }
        val confirmOrder = { basket: Activity ->
            TestNetwork.awaitMain { views(basket, R.id.btnConfirmOrder).any { it.isShown && it.isEnabled } }
            views(basket, R.id.btnConfirmOrder).single().performClick()
            TestNetwork.awaitMain { confirm(basket)?.view != null }
        }
        confirmOrder(shown.get())
        // The screen turns while the question is open: the rebuilt dialog has no answers to give, so it closes.
        val basket = shown.recreate().get()
        TestNetwork.awaitMain { confirm(basket) == null }
        confirmOrder(basket)
        views(confirm(basket)!!.requireView(), R.id.btnTwo).single().performClick()
        FromStart.open<Activity>(awaitStarted(basket, OrderTrackingActivityV2::class.java))
        TestNetwork.awaitMain { serverOrder("order-omar-soldout").data.orderStateEnum == "ACCEPTED" }
        val items = serverOrder("order-omar-soldout").data.categories.flatMap { it.items }.map { it.itemName to it.sizeName }
        assertEquals(listOf("Koshary" to "Large", "Koshary" to "Medium"), items)
    }

    /** An order held for a declined card goes on with another card, added from the card picker. */
    @Test
    fun payingWithAnotherCardForAnOrderHeldForItsCardSendsItOn() {
        val tracking = track(3)
        TestNetwork.awaitMain { views(tracking, R.id.btnTryAnotherCard).any { it.isShown } }
        views(tracking, R.id.btnTryAnotherCard).single().performClick()
        val opened = FromStart.next(tracking)
        val cards = FromStart.open<PaymentHolderActivity>(opened)
        FortSdk.payNextWith(mapOf("card_number" to "411111******1111", "expiry_date" to "2709", "payment_option" to "VISA", "token_name" to "tok-1111"))
        TestNetwork.awaitMain { views(cards, R.id.fab).any { it.hasOnClickListeners() } }
        views(cards, R.id.fab).single().performClick()
        TestNetwork.awaitMain { views(cards, R.id.radio_credit_card).isNotEmpty() }
        views(cards, R.id.radio_credit_card).single().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the list hands the choice on after 500 ms
        shadowOf(tracking).receiveResult(opened, shadowOf(cards).resultCode, shadowOf(cards).resultIntent)
        TestNetwork.awaitMain { serverOrder("order-omar-declined").data.orderStateEnum != "INSPECTING" }
        val order = serverOrder("order-omar-declined")
        assertEquals("PENDING" to "411111******1111", order.data.orderStateEnum to order.ref.cardNumber)
    }

    /** With the update button switched on, a placed order is cancelled for an update and its basket rebuilt. */
    @Test
    fun editingAPlacedOrderCancelsItIntoABasket() {
        FirebaseRemoteConfig.getInstance().publish("Show_Update_Order", true)
        val tracking = track(2)
        val edit = { views(tracking, R.id.rvTracking).flatMap { rv -> texts(rv, "Update order") } }
        TestNetwork.awaitMain { edit().isNotEmpty() }
        edit().single().performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitStarted(tracking, BasketActivity::class.java)
        val order = serverOrder("order-omar-active").data
        assertEquals("CANCELED" to "CANCELED_UPDATE_ORDER_AND_REORDER", order.orderStateEnum to order.reason)
        assertEquals("Koshary El Tahrir", compactBasket().data.restaurantName)
    }

    /** A shared order, opened from its link by another user, is reordered into her basket. */
    @Test
    fun openingASharedOrderReordersItIntoTheReceiversBasket() {
        val home = FromStart.home("nour@example.com")
        SharedOrderActivity.launch(home, "K7Q2")
        val shared = FromStart.open<Activity>(FromStart.next(home))
        TestNetwork.awaitMain { texts(shared.window.decorView, "Omar Fathy", contains = true).isNotEmpty() }
        assertEquals(1, texts(shared.window.decorView, shared.getString(R.string.label_disclaimer_text)).size)
        views(shared, R.id.button).single().performClick()
        awaitStarted(shared, BasketActivity::class.java)
        assertEquals("Koshary El Tahrir", compactBasket().data.restaurantName)
    }

    /** A previous order's Reorder, to one of the user's addresses, rebuilds its basket on the server and opens it. */
    @Test
    fun reorderingAPreviousOrderOpensItsBasket() {
        val home = myOrders()
        TestNetwork.awaitMain { views(home, R.id.btn_reorder).any { it.isShown } }
        views(home, R.id.btn_reorder).first { it.isShown }.performClick()
        lateinit var sheet: View
        TestNetwork.awaitMain { home.supportFragmentManager.findFragmentByTag("AddressesSheet")?.view?.also { sheet = it } != null }
        val addresses = views(sheet, R.id.rv_addresses).single() as RecyclerView
        TestNetwork.awaitMain { addresses.findViewHolderForAdapterPosition(0) != null }
        addresses.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitStarted(home, BasketActivity::class.java)
        assertEquals("Koshary El Tahrir", compactBasket().data.restaurantName)
    }

    /** Home offers the last delivered order for rating; once rated, the server offers it no more. */
    @Test
    fun ratingTheLastDeliveredOrder() {
        val home = FromStart.home("omar@example.com")
        lateinit var sheet: View
        TestNetwork.awaitMain {
            home.supportFragmentManager.findFragmentByTag("OrderFeedbackBottomSheetFragment")?.view?.also { sheet = it } != null
        }
        val done = views(sheet, R.id.btnFeedbackDone).single()
        assertFalse(done.isEnabled)
        (views(sheet, R.id.rating_restaurant_feedback).single() as RatingBar).rating = 4f
        (views(sheet, R.id.etFeedbackComment).single() as EditText).setText("Hot and on time")
        TestNetwork.awaitMain { done.isEnabled }
        done.performClick()
        val reviews = ApiModule().provideOrderService(TestNetwork.retrofit(MoshiProvider.createMoshi()))
        TestNetwork.awaitMain { reviews.getOrderReview().test().await().errorCount() > 0 }
        reviews.getOrderReview().test().await().assertError { it is HttpException && it.code() == 404 }
    }

    /** Opens the tracking of the current order at [row] (newest first) from [home]'s My orders tab. */
    private fun track(row: Int, home: HomeActivity = myOrders()): AppCompatActivity = trackingScreen(row, home).get()

    /** The tracking of the current order at [row] (newest first), opened from [home]'s My orders tab, as the system holds it. */
    private fun trackingScreen(row: Int, home: HomeActivity = myOrders()): ActivityController<OrderTrackingActivityV2> {
        TestNetwork.awaitMain { views(home, R.id.btn_track).size == 4 }
        views(home, R.id.btn_track)[row].performClick()
        return Robolectric.buildActivity(OrderTrackingActivityV2::class.java, FromStart.next(home)).setup()
    }

    /** Waits until [from] has started [screen], whatever else it started before; the intent that starts it. */
    private fun awaitStarted(from: Activity, screen: Class<*>): Intent {
        val started = mutableListOf<Intent>()
        TestNetwork.awaitMain {
            started += generateSequence { shadowOf(from).nextStartedActivity }
            started.any { it.component!!.className == screen.name }
        }
        return started.firstOrNull { it.component!!.className == screen.name }
            ?: throw AssertionError(started.map { it.component!!.className }.toString())
    }

    /** Clicks what listens around [view], as a finger on it would. */
    private fun tap(view: View) {
        fun listener(v: View?): View? = if (v == null || v.hasOnClickListeners()) v else listener(v.parent as? View)
        TestNetwork.awaitMain { listener(view) != null }
        listener(view)!!.performClick()
    }

    private fun compactBasket() =
        ApiModule().provideBasketApi(TestNetwork.retrofit(MoshiProvider.createMoshi())).getCompactBasket().blockingGet().body()!!

    private fun texts(root: View, text: String, contains: Boolean = false): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            if (view is TextView && (if (contains) view.text.contains(text) else view.text.toString() == text)) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    private fun orderService() = ApiModule().provideOrderService(TestNetwork.retrofit(MoshiProvider.createMoshi()))

    private fun serverOrder(uuid: String) = orderService().getOrderDetails(uuid).blockingGet()

    private fun views(activity: Activity, id: Int) = views(activity.window.decorView, id)

    private fun views(root: View, id: Int): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            if (view.id == id) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }
}
