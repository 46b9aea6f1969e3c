package basket

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import app.config.source.ApiModule
import app.config.source.BasketApi
import app.config.source.MoshiProvider
import app.promo.PromoCodeFragment
import app.ui.adapters.MenuAdapter
import com.prinelio.app.R
import com.prinelio.app.views.activities.MapsActivity
import com.prinelio.app.views.activities.RestaurantBranchesActivity
import com.prinelio.app.views.activities.ScannedMenuActivity
import com.prinelio.app.views.activities.ScannedMenuPagerActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.prinelio.datasource.remote.model.basket.OrderItem
import com.prinelio.app.layers.entities.basket.requests.CreateGroupRequest
import com.prinelio.app.layers.entities.basket.requests.EditBasketAddressRequest
import com.prinelio.app.layers.entities.basket.requests.JoinGroupBasketRequest
import com.prinelio.app.layers.presentation.features.group.peopleView.order.OrderPeopleActivity
import com.prinelio.app.layers.entities.order.myorders.MyOrdersBody
import com.prinelio.app.layers.entities.order.myorders.OrderType
import com.prinelio.app.layers.presentation.features.basket.BasketActivity
import com.prinelio.app.layers.presentation.features.checkout.CheckoutFragment
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsActivity
import com.prinelio.app.layers.presentation.features.items.edit.EditItemActivity
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.app.views.activities.RestaurantActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.signInWithStoredArea
import stubserver.ApiServer
import support.FromStart
import support.StubServer
import support.TestNetwork
import java.time.Duration

/** Ordering from the start: Home's delivery feed, a restaurant's page, its item sheet, the basket and checkout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class BasketJobsFromStartTest {

    @get:Rule
    val stub = StubServer()

    private val retrofit get() = TestNetwork.retrofit(MoshiProvider.createMoshi())

    /** Runs the main looper, frames included, until [done] holds. */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The text view of [screen] that shows [text], once it shows. */
    private fun shown(screen: Activity, text: String, id: Int = View.NO_ID): TextView {
        val match = { v: View -> v is TextView && v.text.toString() == text && (id == View.NO_ID || v.id == id) }
        await { find(screen.window.decorView, match) != null }
        return find(screen.window.decorView, match) as TextView? ?: throw AssertionError("$text is not shown")
    }

    /** Clicks what listens around [view], as a finger on it would. */
    private fun tap(view: View) {
        fun listener(v: View?): View? = if (v == null || v.hasOnClickListeners()) v else listener(v.parent as? View)
        TestNetwork.awaitMain { listener(view) != null }
        listener(view)!!.performClick()
    }

    private fun tap(screen: Activity, text: String, id: Int = View.NO_ID) = tap(shown(screen, text, id))

    /** Home's delivery feed, then the page of the restaurant that it lists. */
    private fun restaurant(): RestaurantActivity {
        val home = FromStart.home()
        // The feed's row, which listens (another view may show the name first without listening).
        val row = { find(home.window.decorView) { v -> v is TextView && v.text.toString() == "Koshary El Tahrir" && generateSequence<View>(v) { it.parent as? View }.any(View::hasOnClickListeners) } }
        await { row() != null }
        tap(row()!!)
        return FromStart.open(FromStart.next(home))
    }

    /** The item sheet of the page's [dish] with [choices] added; its result goes back to the page. */
    private fun addToBasket(page: RestaurantActivity, dish: String, vararg choices: String) {
        tap(page, dish, R.id.tvMenuItemName)
        // The sheet opens once the page's header has collapsed, frames later.
        await { shadowOf(page).peekNextStartedActivity() != null }
        val opened = FromStart.next(page)
        val sheet = FromStart.open<ItemDetailsActivity>(opened)
        for (choice in choices.toList() + "Add to basket") tap(sheet, choice)
        await { sheet.isFinishing }
        shadowOf(page).receiveResult(opened, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
    }

    /** The item sheet of the page's koshary: large, with fried onions and hot sauce, added. */
    private fun addLargeKoshary(page: RestaurantActivity) {
        addToBasket(page, "Koshary", "Large", "Fried onions", "Hot sauce")
        shown(page, "62.00 EGP", R.id.tvBasketPrice)
    }

    /** The basket that the page's basket bar opens. */
    private fun basketOf(page: RestaurantActivity): BasketActivity {
        tap(page.findViewById<View>(R.id.viewBasketEntryFullState)!!)
        return FromStart.open(FromStart.next(page))
    }

    /** The basket of the restaurant page's large koshary. */
    private fun largeKosharyBasket(): BasketActivity {
        val page = restaurant()
        addLargeKoshary(page)
        return basketOf(page).also { shown(it, "Large", R.id.tvItemSize) }
    }

    /** The basket's checkout, showing the large koshary's subtotal. */
    private fun checkout(basket: BasketActivity): BasketActivity {
        tap(basket.findViewById<View>(R.id.btnGoToCheckout)!!)
        shown(basket, "52.00 EGP", R.id.tvSubtotalValue)
        return basket
    }

    /** The feed's restaurant shows its menu from the server, and a dish liked there is liked on the server. */
    @Test
    fun theFeedOpensARestaurantWhoseDishIsLiked() {
        val page = restaurant()
        shown(page, "Rice pudding")
        val like = find(page.window.decorView) { it.id == R.id.btnLike }!!
        tap(like)
        val service = ApiModule().provideRestaurantService(retrofit)
        await { service.getMenuItem("item-koshary").blockingGet().data.getLiked() }
        assertEquals(1, service.getMenuItem("item-koshary").blockingGet().data.getLikesCount())
    }

    /** A dish asked for from outside the page (home's dish cards, offers), with the basket empty: once the header folds away, the menu scrolls to it. */
    @Test
    @Config(qualifiers = "w360dp-h400dp")
    fun aDishAskedForIsScrolledToOnceTheHeaderFolds() {
        val home = FromStart.home()
        RestaurantActivity.startForDish(home, "koshary-el-tahrir", null, "Home", "item-rice-pudding")
        val page = FromStart.open<RestaurantActivity>(FromStart.next(home))
        val menu = { find(page.window.decorView) { it is RecyclerView && it.adapter is MenuAdapter && it.adapter!!.itemCount > 3 } as RecyclerView? }
        await { menu() != null }
        page.findViewById<AppBarLayout>(R.id.appBarLayout)!!.setExpanded(false, false)
        await { menu()!!.computeVerticalScrollOffset() > 0 }
        assertTrue(menu()!!.computeVerticalScrollOffset() > 0)
        shown(page, "Rice pudding")
    }

    /** The view of the open sheet of class [name] (the call sheets share one tag), once it shows. */
    private fun sheet(page: RestaurantActivity, name: String): View {
        val sheets = (page as FragmentActivity).supportFragmentManager
        val open = { sheets.fragments.lastOrNull { it.javaClass.simpleName == name && it.isResumed }?.view }
        await { open()?.let { find(it) { v -> v is ViewGroup && v.childCount > 0 && v.javaClass.simpleName.contains("Recycler") } } != null }
        return open() ?: throw AssertionError("$name is not shown")
    }

    /** The numbers sheet of [page], opened as a user opens it: the call button, then calling anyway. */
    private fun numbersSheet(page: RestaurantActivity): View {
        val call = { find(page.window.decorView) { it.id == R.id.btnRestaurantCall && it.hasOnClickListeners() } }
        await { call() != null }
        tap(call()!!)
        tap(find(sheet(page, "CallOnlineSheet")) { it.id == R.id.btn_call_anyway }!!)
        return sheet(page, "PhoneNumbersSheet")
    }

    /** The call button offers online ordering, calling anyway lists the restaurant's numbers, and the branch's is dialled. */
    @Test
    fun theCallButtonDialsTheBranchsNumber() {
        val page = restaurant()
        val numbers = numbersSheet(page)
        val branch = find(numbers) { it is TextView && it.text.toString() == "0225550100" }!!
        tap((branch.parent as View).findViewById<View>(R.id.btn_call)!!)
        val dial = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0225550100", dial.dataString)
    }

    /** The numbers sheet that the system restores after the page turns takes a tap on a number without a crash. */
    @Test
    fun theNumbersSheetRestoredAfterATurnTakesATap() {
        val page = restaurant()
        numbersSheet(page)
        // The page turns: the system saves its state and builds it again, the sheet with it.
        val state = Bundle()
        with(InstrumentationRegistry.getInstrumentation()) { callActivityOnPause(page); callActivityOnStop(page); callActivityOnSaveInstanceState(page, state) }
        val turned = Robolectric.buildActivity(RestaurantActivity::class.java, page.intent).setup(state).get()
        val number = { find(sheet(turned, "PhoneNumbersSheet")) { it is TextView && it.text.toString() == "0225550100" } }
        tap((number()!!.parent as View).findViewById<View>(R.id.btn_call)!!)
        // The restored sheet has no call back from the page: the tap dials nothing, and the sheet stays with its numbers.
        assertTrue(number() != null)
    }

    /** The page's pin opens the branch on the map, whose directions lead to the branch. */
    @Test
    fun thePinOpensTheBranchOnTheMap() {
        val page = restaurant()
        val pin = { find(page.window.decorView) { it.id == R.id.btnRestaurantLocation && it.hasOnClickListeners() } }
        await { pin() != null }
        tap(pin()!!)
        val map = FromStart.open<MapsActivity>(FromStart.next(page))
        shadowOf(map).clickMenuItem(1)
        assertTrue(shadowOf(map).nextStartedActivity.dataString!!.endsWith("daddr=29.962,31.25"))
    }

    /**
     * The open restaurant's header shows no closed label; the Info tab's "See branches" lists each branch under
     * its area, and a branch's call button offers its numbers, one of which is dialled.
     */
    @Test
    fun seeBranchesListsEachBranchUnderItsAreaAndDialsOne() {
        val page = restaurant()
        shown(page, "Koshary El Tahrir", R.id.tvRestaurantName)
        assertNull(find(page.window.decorView) { it.id == R.id.tvClosedLabel })
        val tabs = { page.findViewById<TabLayout>(R.id.tablayoutRestaurant)?.takeIf { it.tabCount > 1 } }
        await { tabs() != null }
        tabs()!!.getTabAt(1)!!.select()
        val see = { find(page.window.decorView) { it.id == R.id.btn_see_branches && it.hasOnClickListeners() } }
        await { see() != null }
        tap(see()!!)
        val branches = FromStart.open<RestaurantBranchesActivity>(FromStart.next(page))
        val rows = mutableListOf<String>()
        fun walk(v: View) {
            if (v.isShown && v is TextView && (v.id == R.id.tv_area_name || v.id == R.id.tvAddress)) rows += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        await { rows.clear(); walk(branches.window.decorView); rows.size == 4 }
        assertEquals(listOf("Maadi", "Road 9, Maadi", "Zamalek", "Hassan Sabry St, Zamalek"), rows)
        var row = shown(branches, "Hassan Sabry St, Zamalek", R.id.tvAddress) as View
        while (row.findViewById<View>(R.id.btn_call) == null) row = row.parent as View
        tap(row.findViewById<View>(R.id.btn_call)!!)
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.let { find(it) { v -> v is ListView } } }
        await { popup() != null }
        val numbers = popup() as ListView
        assertEquals(listOf("19001", "0227360100"), (0 until numbers.adapter.count).map { (numbers.adapter.getItem(it) as MenuItem).title.toString() })
        numbers.performItemClick(null, 1, numbers.adapter.getItemId(1))
        assertEquals("tel:0227360100", shadowOf(branches).nextStartedActivity.dataString)
    }

    /** A dish's photo on the menu opens in its dialog, whose add button opens the dish's item sheet and closes the dialog. */
    @Test
    fun aDishPhotoOpensInItsDialogWhichAddsTheDish() {
        val page = restaurant()
        tap((shown(page, "Rice pudding", R.id.tvMenuItemName).parent as View).findViewById<View>(R.id.ivMenuItemPicture)!!)
        val dialog = { (page as FragmentActivity).supportFragmentManager.findFragmentByTag("MenuItemImageDialog") }
        await { dialog()?.view != null }
        assertEquals("Rice pudding", dialog()!!.requireView().findViewById<TextView>(R.id.tvItemTotal)!!.text.toString())
        tap(dialog()!!.requireView().findViewById<View>(R.id.btnAddToBasket)!!)
        await { dialog() == null }
        val sheet = FromStart.next(page)
        assertEquals(ItemDetailsActivity::class.java.name to "item-rice-pudding", sheet.component!!.className to sheet.getStringExtra("item"))
    }

    /** The menu's scanned-menu button shows the branch's scanned pages, and a page opens full size. */
    @Test
    fun theScannedMenuOpensAPageFullSize() {
        val page = restaurant()
        val scanned = { find(page.window.decorView) { it.id == R.id.btnScannedMenu && it.hasOnClickListeners() } }
        await { scanned() != null }
        tap(scanned()!!)
        val menu = FromStart.open<ScannedMenuActivity>(FromStart.next(page))
        val photo = { find(menu.window.decorView) { it.id == R.id.image } }
        await { photo() != null }
        tap(photo()!!)
        val pages = FromStart.next(menu)
        assertEquals(listOf("/images/koshary-menu-1.jpg", "/images/koshary-menu-2.jpg"), pages.getStringArrayListExtra("pages"))
        assertEquals(0, pages.getIntExtra("page_number", -1))
        FromStart.open<ScannedMenuPagerActivity>(pages)
    }

    /** A size and two extras chosen on the item sheet make the server's basket. */
    @Test
    fun theItemSheetAddsALargeKosharyWithTwoToppings() {
        addLargeKoshary(restaurant())
        val basket = ApiModule().provideBasketApi(retrofit).getBasketDetails().blockingGet()
        val item = basket.data.categories.single().items.single()
        assertEquals("isz-koshary-l", item.itemSizeUUID)
        assertEquals(listOf("Fried onions", "Hot sauce"), item.extras.flatMap { it.extraItems }.map { it.itemName })
        assertEquals(52.0, basket.data.receipt.subTotal, 0.0)
    }

    /** In the basket, the koshary's editor saves one more of it, the rice pudding is removed, and "Remove all" clears the basket. */
    @Test
    fun theBasketEditsAnItemRemovesAnotherAndIsCleared() {
        val page = restaurant()
        addLargeKoshary(page)
        addToBasket(page, "Rice pudding")
        shown(page, "82.00 EGP", R.id.tvBasketPrice)
        val basket = basketOf(page)
        val api = ApiModule().provideBasketApi(retrofit)
        val items = { api.getBasketDetails().blockingGet().data.categories.flatMap { it.items } }

        tap(basket, "Koshary", R.id.tvItemName)
        val opened = FromStart.next(basket)
        val editor = FromStart.open<EditItemActivity>(opened)
        shown(editor, "Select a size (Large)")
        tap(editor.findViewById<View>(R.id.btnIncrement)!!)
        tap(editor.findViewById<View>(R.id.btnPlaceOrder)!!)
        await { editor.isFinishing }
        shadowOf(basket).receiveResult(opened, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertEquals(2, items().single { it.itemUUID == "item-koshary" }.quantity)

        val pudding = shown(basket, "Rice pudding", R.id.tvItemName)
        var row = pudding.parent as View
        while (row.findViewById<View>(R.id.btnRemoveItem) == null) row = row.parent as View
        tap(row.findViewById<View>(R.id.btnRemoveItem)!!)
        await { items().size == 1 }
        assertEquals(listOf("item-koshary"), items().map { it.itemUUID })

        await { find(basket.window.decorView) { it is TextView && it.text.toString() == "Rice pudding" } == null }
        tap(basket, "Remove all")
        await { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { basket.isFinishing }
        assertEquals(404, api.getCompactBasket().blockingGet().code())
    }

    /** No address is on the basket yet: placing the order asks for one first, and the checkout then holds the one chosen. */
    /** The item editor whose details fail to load offers a retry; once they load, no loading dialog is left over the editor. */
    @Test
    fun theItemEditorRetriesItsDetailsAndLeavesNoLoadingDialog() {
        val basket = largeKosharyBasket()
        val data = ApiServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(stub.server) as JsonObject
        val koshary = data.getAsJsonArray("restaurants")[0].asJsonObject.getAsJsonArray("menu")[0].asJsonObject.getAsJsonArray("items")[0].asJsonObject
        // The dish is off the menu while the editor first asks for it.
        koshary.addProperty("uuid", "item-koshary-away")
        tap(basket, "Koshary", R.id.tvItemName)
        val editor = FromStart.open<EditItemActivity>(FromStart.next(basket))
        val retry = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        await { retry() != null }
        koshary.addProperty("uuid", "item-koshary")
        retry()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shown(editor, "Select a size (Large)")
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
    }

    private fun chooseAddress(basket: BasketActivity): BasketApi {
        await { basket.findViewById<View>(R.id.btnPlaceOrder)?.hasOnClickListeners() == true }
        tap(basket, "Place order")
        val addresses = (basket as FragmentActivity).supportFragmentManager
        await { addresses.findFragmentByTag("AddressListFragment")?.view?.findViewById<View>(R.id.layout_address) != null }
        tap(addresses.findFragmentByTag("AddressListFragment")!!.requireView().findViewById<View>(R.id.layout_address)!!)
        val api = ApiModule().provideBasketApi(retrofit)
        await { api.getBasketDetails().blockingGet().ref.address != null }
        val checkout = addresses.findFragmentByTag("CheckoutFragment")!!
        val held = CheckoutFragment::class.java.getDeclaredField("userAddress").apply { isAccessible = true }
        await { held.get(checkout) != null }
        return api
    }

    /** Checkout's promo entry opens the promo sheet, whose redeemed code discounts the server's basket until checkout removes it. */
    @Test
    fun checkoutAppliesAPromoCodeAndRemovesIt() {
        val basket = checkout(largeKosharyBasket())
        val api = chooseAddress(basket)
        tap(basket.findViewById<View>(R.id.layoutPromoContainer)!!)
        val fragments = (basket as FragmentActivity).supportFragmentManager
        val promo = { fragments.findFragmentByTag("CheckoutFragment")!!.childFragmentManager.fragments.firstOrNull { it is PromoCodeFragment }?.view }
        await { promo() != null }
        val sheet = promo()!!
        sheet.findViewById<EditText>(R.id.et_promo_code)!!.setText("KOSHARY10")
        tap(sheet.findViewById<View>(R.id.btn_redeem)!!)
        await { api.getBasketDetails().blockingGet().data.promo != null }
        assertEquals("KOSHARY10", api.getBasketDetails().blockingGet().data.promo!!.code)

        shown(basket, "KOSHARY10", R.id.tvPromo)
        tap(basket.findViewById<View>(R.id.btnDeletePromo)!!)
        await { api.getBasketDetails().blockingGet().data.promo == null }
        assertNull(api.getBasketDetails().blockingGet().data.promo)
    }

    /** Redeems [code] in the promo sheet that the checkout's promo entry opens; returns the sheet's error once it shows one. */
    private fun redeemAtCheckout(basket: BasketActivity, code: String): TextView {
        tap(basket.findViewById<View>(R.id.layoutPromoContainer)!!)
        val checkout = (basket as FragmentActivity).supportFragmentManager.findFragmentByTag("CheckoutFragment")!!
        await { checkout.childFragmentManager.fragments.any { it is PromoCodeFragment && it.view != null } }
        val sheet = checkout.childFragmentManager.fragments.first { it is PromoCodeFragment }.requireView()
        sheet.findViewById<EditText>(R.id.et_promo_code)!!.setText(code)
        tap(sheet.findViewById<View>(R.id.btn_redeem)!!)
        val error = sheet.findViewById<TextView>(R.id.tv_promo_error)!!
        await { error.visibility == View.VISIBLE && error.text.isNotEmpty() }
        return error
    }

    /** A promo code redeemed below its own minimum order stays on the basket, and the sheet says how much more to add. */
    @Test
    fun aPromoBelowItsMinimumSaysWhatIsMissing() {
        val page = restaurant()
        addToBasket(page, "Koshary", "Large")
        shown(page, "55.00 EGP", R.id.tvBasketPrice)
        val basket = basketOf(page)
        tap(basket.findViewById<View>(R.id.btnGoToCheckout)!!)
        shown(basket, "45.00 EGP", R.id.tvSubtotalValue)
        chooseAddress(basket)
        assertEquals("Add EGP 5.00 more to use this promo code", redeemAtCheckout(basket, "KOSHARY10").text.toString())
    }

    /** A restaurant that takes no promo codes refuses the user's own offer at checkout; the sheet says so and the basket keeps no promo. */
    @Test
    fun aRestaurantWithoutPromosRefusesTheCode() {
        val home = FromStart.home()
        tap((shown(home, "Nile Burger").parent.parent as View).findViewById<View>(R.id.cardRestaurant)!!)
        val page = FromStart.open<RestaurantActivity>(FromStart.next(home))
        addToBasket(page, "Classic burger", "Single", "Barbecue")
        shown(page, "125.40 EGP", R.id.tvBasketPrice)
        val basket = basketOf(page)
        shown(basket, "Single", R.id.tvItemSize)
        tap(basket.findViewById<View>(R.id.btnGoToCheckout)!!)
        val api = chooseAddress(basket)
        assertEquals("This restaurant doesn't accept promo codes", redeemAtCheckout(basket, "KOSHARY10").text.toString())
        assertNull(api.getBasketDetails().blockingGet().data.promo)
    }

    /** Omar follows the group [link] from outside the app, to the group's restaurant page, and joins with a rice pudding. */
    private fun joinAsOmar(link: String) {
        val api = ApiModule().provideBasketApi(retrofit)
        val group = { api.getGroupBasketSummary(link.substringAfterLast("/")).blockingGet().body()!! }
        FromStart.home("omar@example.com")
        // His place in Maadi, picked on the map, which the splash that the link runs finds again.
        TestNetwork.prefs.edit().putString("prinelio_user_latitude", "29.96").putString("prinelio_user_longitude", "31.26").commit()
        val click = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val links = RuntimeEnvironment.getApplication().packageManager.resolveActivity(click, 0)!!.activityInfo
        val follow = FromStart.open<Activity>(click.setClassName(links.packageName, links.name))
        // The link waits for the splash to make sure of the session, then opens the group's branch; the screens
        // started meanwhile (his home's) are passed over. Its waits run on the looper's clock as it stands.
        val started = mutableListOf<Intent>()
        fun opened(screen: Class<*>): Intent? {
            TestNetwork.awaitMain { started += generateSequence { shadowOf(follow).nextStartedActivity }; started.any { it.component?.className == screen.name } }
            return started.firstOrNull { it.component?.className == screen.name }
        }
        val check = opened(MainActivity::class.java)!!
        val splash = FromStart.open<Activity>(check)
        TestNetwork.awaitMain { splash.isFinishing }
        shadowOf(follow).receiveResult(check, shadowOf(splash).resultCode, null)
        val invited = FromStart.open<RestaurantActivity>(opened(RestaurantActivity::class.java) ?: throw AssertionError("the link opened $started"))
        addToBasket(invited, "Rice pudding")
        await { group().data.users.size == 2 }
        val omar = group().data.users.single { it.userUUID == "user-omar" }
        assertEquals("item-rice-pudding", omar.categories.single().items.single().itemUUID)
    }

    /** The basket's "start group" makes it a group basket on the server, opens its split view and shares the group's link, which another user follows to join. */
    @Test
    fun theBasketBecomesAGroupWhoseSharedLinkJoins() {
        val basket = largeKosharyBasket()
        shadowOf(basket).clickMenuItem(1001)
        val share = FromStart.next(basket).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = share.getStringExtra(Intent.EXTRA_TEXT)!!
        val group = ApiModule().provideBasketApi(retrofit).getGroupBasketSummary(link.substringAfterLast("/")).blockingGet().body()!!
        assertEquals("https://www.dining.example" + group.data.link, link)
        assertEquals("item-koshary", group.data.users.single().categories.single().items.single().itemUUID)
        await { (basket as FragmentActivity).supportFragmentManager.findFragmentByTag("BasketGroupFragment")?.isResumed == true }
        shown(basket, "1 members")
        shown(basket, "Your order")
        // The admin goes on to checkout; confirming and cancelling belong to the basket's confirm state.
        val split = basket.supportFragmentManager.findFragmentByTag("BasketGroupFragment")!!.requireView()
        assertTrue(find(split) { it.id == R.id.btnGoToCheckout } != null)
        assertNull(find(split) { it.id == R.id.btnCancelOrder || it.id == R.id.btnConfirmOrder })
        joinAsOmar(link)
    }

    /** The restaurant page's "start group" makes a group on the server whose shared link another user follows to join it with a dish. */
    @Test
    fun theRestaurantPageStartsAGroupThatALinkJoins() {
        val page = restaurant()
        val start = { find(page.window.decorView) { it.id == R.id.btnStartShareGroup && it.hasOnClickListeners() } }
        await { start() != null }
        tap(start()!!)
        val sheets = (page as FragmentActivity).supportFragmentManager
        await { sheets.findFragmentByTag("StartGroupOrderDialog")?.view != null }
        tap(sheets.findFragmentByTag("StartGroupOrderDialog")!!.requireView().findViewById<View>(R.id.btnStartGroupOrder)!!)
        val link = FromStart.next(page).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val api = ApiModule().provideBasketApi(retrofit)
        val group = { api.getGroupBasketSummary(link.substringAfterLast("/")).blockingGet().body()!! }
        assertEquals("https://www.prinelio.com" + group().data.link, link)
        assertEquals("user-nour", group().ref.adminUserUUID)

        joinAsOmar(link)
    }

    /** The admin checks out her group, which another member joined, and the server holds one order with both members' items. */
    @Test
    fun theGroupIsCheckedOutWithBothMembersItems() {
        val basket = largeKosharyBasket()
        shadowOf(basket).clickMenuItem(1001)
        val group = FromStart.next(basket).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast("/")
        val api = ApiModule().provideBasketApi(retrofit)
        signInWithStoredArea("omar@example.com")
        api.joinGroupBasket(group, JoinGroupBasketRequest("Omar", OrderItem(itemSizeUUID = "isz-koshary-m"), false)).blockingGet()
        signInWithStoredArea()
        val fragments = (basket as FragmentActivity).supportFragmentManager
        await { fragments.findFragmentByTag("BasketGroupFragment")?.isResumed == true }
        // She comes back to the app once he has joined: the group reloads as its screen starts again.
        with(InstrumentationRegistry.getInstrumentation()) {
            runOnMainSync { callActivityOnPause(basket); callActivityOnStop(basket); callActivityOnStart(basket); callActivityOnResume(basket) }
        }
        shown(basket, "2 members")
        val go = { find(basket.window.decorView) { it.id == R.id.btnGoToCheckout } }
        await { go() != null }
        tap(go()!!)
        chooseAddress(basket)
        // The group's checkout, locked for the members, adds his medium's 35.00 to her 52.00.
        shown(basket, "Group order locked")
        shown(basket, "87.00 EGP", R.id.tvSubtotalValue)
        tap(basket, "Place order")
        val orders = ApiModule().provideOrderService(retrofit)
        await { orders.getMyOrders(MyOrdersBody(OrderType.CURRENT, 1, 10)).blockingGet().count == 1 }
        val order = orders.getMyOrders(MyOrdersBody(OrderType.CURRENT, 1, 10)).blockingGet().data.single().uuid
        val split = api.getOrderSplitView(order).blockingGet().associate { it.userUUID to it.categories.single().items.single().itemUUID }
        assertEquals(mapOf("user-nour" to "item-koshary", "user-omar" to "item-koshary"), split)
    }

    /** A delivered group order's details open its split view, each member with the items the server split to them. */
    @Test
    fun aGroupOrdersDetailsOpenItsSplitByMember() {
        // Nour's group at the koshary place, which Omar joined with a medium one; she placed it and it was delivered.
        val api = ApiModule().provideBasketApi(retrofit)
        signInWithStoredArea()
        val group = api.createGroupBasket(CreateGroupRequest("restaurant-koshary", "branch-koshary-maadi", "zone-degla")).blockingGet().uuid
        api.addGroupBasketItem(group, OrderItem(itemSizeUUID = "isz-koshary-l")).blockingGet()
        signInWithStoredArea("omar@example.com")
        api.joinGroupBasket(group, JoinGroupBasketRequest("Omar", OrderItem(itemSizeUUID = "isz-koshary-m"), false)).blockingGet()
        signInWithStoredArea()
        api.updateBasketAddress(EditBasketAddressRequest("address-nour-home")).blockingGet()
        val order = api.placeOrder().blockingGet().body()!!.order.orderUUID
        // Tracking asks for its state three times on its way to delivered.
        repeat(3) { ApiModule().provideOrderService(retrofit).getOrderStatusDetails(order).blockingGet() }

        val home = FromStart.home()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_my_orders
        await { find(home.window.decorView) { it.id == R.id.view_previous_order } != null }
        tap(find(home.window.decorView) { it.id == R.id.view_previous_order }!!)
        val details = FromStart.open<Activity>(FromStart.next(home))
        val people = { find(details.window.decorView) { it.id == R.id.layout_people_group && it.hasOnClickListeners() } }
        await { people() != null }
        tap(people()!!)
        val split = FromStart.open<OrderPeopleActivity>(FromStart.next(details))
        // Her large koshary under her own order; Omar pays his medium's part of the 90.00 total, 35 of 80.
        shown(split, "2 members")
        shown(split, "Large")
        shown(split, "Omar")
        shown(split, "39.38 EGP")
    }

    /** The basket bar opens the basket, whose checkout takes a saved address and places the order on the server. */
    @Test
    fun theBasketGoesToCheckoutWhichPlacesTheOrder() {
        val basket = checkout(largeKosharyBasket())

        val api = chooseAddress(basket)
        assertEquals("Road 233", api.getBasketDetails().blockingGet().ref.address!!.address)
        // The new checkout's card shows the address alone; it has nothing to cancel, ask support about or refund.
        val screen = basket.supportFragmentManager.findFragmentByTag("CheckoutFragment")!!.requireView()
        await { find(screen) { it.id == R.id.tvUserAddress && (it as TextView).text.startsWith("Road 233") } != null }
        assertNull(find(screen) { it.id in setOf(R.id.btnCancelOrder, R.id.btnSupport, R.id.tvWalletRefundLabel) })
        val card = screen.findViewById<View>(R.id.includeUserAddress)!!
        assertNull(find(card) { it.id in setOf(R.id.btnAddNewAddress, R.id.btnChangeAddress, R.id.btn_delete_address, R.id.btnEditAddress, R.id.btn_primary_address) })
        tap(basket, "Place order")
        val orders = ApiModule().provideOrderService(retrofit)
        await { orders.getMyOrders(MyOrdersBody(OrderType.CURRENT, 1, 10)).blockingGet().count == 1 }
        assertEquals("Koshary El Tahrir", orders.getMyOrders(MyOrdersBody(OrderType.CURRENT, 1, 10)).blockingGet().data.single().ref.restaurantName)
        assertEquals(404, api.getCompactBasket().blockingGet().code())
    }
}
