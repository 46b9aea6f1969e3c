package payments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.source.MoshiProvider
import app.config.source.PaymentCardService
import app.fragments.UserProfileFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lannotix.fortpaymentsdk.FortSdk
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.checkout.topup_done.TopUpDoneActivity
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.settings.SettingsActivity
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsActivity
import com.prinelio.app.layers.presentation.features.wallet.WalletTopUpActivity
import com.prinelio.app.models.online_payment.CardAddRequest
import com.prinelio.app.models.online_payment.TransactionVerificationRequest
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.FromStart
import support.StubServer
import support.TestNetwork
import java.time.Duration

/** Cards and the wallet from the start: the user's cards from Me > Settings > Manage cards, and the wallet top-up. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsFromStartTest {

    @get:Rule
    val stub = StubServer()

    /** Runs the main looper, its clock moving on so that lists lay out the rows they add, until [done] holds. */
    private fun await(done: () -> Boolean) =
        TestNetwork.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    private fun find(root: View, id: Int, where: (View) -> Boolean): View? {
        if (root.id == id && where(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), id, where)?.let { return it }
        return null
    }

    /** Taps the view [id] of [activity] once it shows, past the debounce of the app's click listeners. */
    private fun tap(activity: Activity, id: Int, where: (View) -> Boolean = { true }): View {
        var view: View? = null
        await { view = find(activity.window.decorView, id, where); view != null }
        // Only what this tap starts is followed.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (view ?: throw AssertionError("${activity.javaClass.simpleName} shows no ${activity.resources.getResourceEntryName(id)}")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return view!!
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether [text] is toasted (screens that the start opened behind may toast their own errors meanwhile). */
    private fun toastShown(text: String): Boolean {
        await { ShadowToast.showedToast(text) }
        return ShadowToast.showedToast(text)
    }

    private fun get(path: String): JSONObject {
        val retrofit = TestNetwork.retrofit()
        val request = Request.Builder().url(retrofit.baseUrl().resolve(path)!!).build()
        return JSONObject(retrofit.callFactory().newCall(request).execute().body!!.string())
    }

    /** The user's cards on the server, read through the session the app keeps: number to default. */
    private fun serverCards(): List<Pair<String, Boolean>> {
        val data = get("card").getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it).getJSONObject("data") }.map { it.getString("number") to it.getBoolean("default") }
    }

    private fun balance() = get("profile").getJSONObject("data").getJSONObject("wallet").getDouble("balance")

    private fun cardsShown(screen: Activity): List<String> {
        val shown = mutableListOf<String>()
        fun walk(v: View) {
            if (v.id == R.id.tv_card_representation) shown += (v as TextView).text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen.window.decorView)
        return shown
    }

    /** Me > Settings > Manage cards, as the user taps them. */
    private fun manageCards(): ManageCardsActivity {
        val home = FromStart.home()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_profile
        await { home.supportFragmentManager.findFragmentById(R.id.frame_container) is UserProfileFragment }
        tap(home, R.id.btn_settings)
        val settings = FromStart.open<SettingsActivity>(FromStart.next(home))
        tap(settings, R.id.btnSettingsManageCards)
        return FromStart.open(FromStart.next(settings))
    }

    /** Taps [button] to add a card; the payment SDK's page is then paid with [number], as the user enters it. */
    private fun addCard(screen: Activity, number: String, button: Int) {
        FortSdk.payNextWith(mapOf("card_number" to number, "expiry_date" to "2709", "payment_option" to "VISA", "token_name" to "tok-$number"))
        tap(screen, button)
        await { serverCards().any { it.first == number } }
    }

    @Test
    fun cardsAreAddedMadeDefaultAndDeletedFromManageCards() {
        val screen = manageCards()
        addCard(screen, "411111******1111", R.id.btn_add_new_credit_card)
        addCard(screen, "520000******0007", R.id.btn_add_credit_card)
        assertEquals(listOf("411111******1111" to true, "520000******0007" to false), serverCards())
        await { cardsShown(screen).size == 2 }

        tap(screen, R.id.row_credit_card_layout) { it.findViewById<TextView>(R.id.tv_card_representation)!!.text.startsWith("5200") }
        // The card's details bind their listeners once the card has loaded.
        tap(screen, R.id.radioButtonPrimaryCard) { it.hasOnClickListeners() }
        await { serverCards().last().second }
        assertEquals(listOf("411111******1111" to false, "520000******0007" to true), serverCards())

        tap(screen, R.id.btnDeleteCard)
        confirm()
        await { cardsShown(screen) == listOf("411111******1111") }
        assertEquals(listOf("411111******1111" to false), serverCards())
    }

    @Test
    fun aCardThatThePaymentPageDoesNotPayIsNotAdded() {
        val screen = manageCards()
        tap(screen, R.id.btn_add_new_credit_card)
        assertTrue(toastShown(screen.getString(R.string.message_card_failed)))
        assertEquals(emptyList<Pair<String, Boolean>>(), serverCards())
    }

    /** No screen of the first commit opens the top-up; it opens as checkout's result handler expects it. */
    @Test
    fun theWalletIsToppedUpWithACardAddedFromTheTopUpScreen() {
        val home = FromStart.home()
        val before = balance()
        val intent = Intent(home, WalletTopUpActivity::class.java).putExtra(WalletTopUpActivity.walletAmountExtra, 150)
        val topUp = Robolectric.buildActivity(WalletTopUpActivity::class.java, intent).setup()
        // The field shows the amount that is charged; the limits show only for an amount outside them.
        val field = tap(topUp.get(), R.id.etWalletAmount) { (it as TextView).text.toString() == "150" } as TextView
        val limits = topUp.get().findViewById<TextView>(R.id.tvTopupLimitError)!!
        assertEquals("Remaining amount: 150.00 EGP", topUp.get().findViewById<TextView>(R.id.tvRemainingAmount)!!.text.toString())
        assertFalse(limits.isShown)
        field.text = "0"
        assertTrue(limits.isShown)
        assertEquals("The minimum top-up is 1 EGP and the maximum is 1000000 EGP", limits.text.toString())
        field.text = "150"
        assertFalse(limits.isShown)
        tap(topUp.get(), R.id.btn_add_new_credit_card)
        assertFalse("no card to charge yet", topUp.get().findViewById<View>(R.id.btnTopUp)!!.isEnabled)
        val cards = FromStart.open<ManageCardsActivity>(FromStart.next(topUp.get()))
        addCard(cards, "411111******1111", R.id.btn_add_new_credit_card)
        cards.finish()
        topUp.pause().resume()

        // The card's row (the number's parent) selects it.
        tap(topUp.get(), R.id.tvCardNumber) { (it as TextView).text == "411111******1111" }.let { (it.parent as View).performClick() }
        tap(topUp.get(), R.id.btnTopUp)
        confirm()
        await { topUp.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(topUp.get()).resultCode)
        assertEquals(before + 150, balance(), 0.001)
    }

    @Test
    fun aTopUpThatTheCardDeclinesShowsWhyAndLeavesTheWalletAsItWas() {
        val home = FromStart.home()
        val api = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(PaymentCardService::class.java)
        val before = balance()
        val added = api.addCard(CardAddRequest("device-1")).blockingGet()
        api.verifyCard(added.uuid, TransactionVerificationRequest("fort-1", "2709", "VISA", "400000******0002", "tok-1")).blockingGet()
        val intent = Intent(home, WalletTopUpActivity::class.java).putExtra(WalletTopUpActivity.walletAmountExtra, 80)
        val topUp = Robolectric.buildActivity(WalletTopUpActivity::class.java, intent).setup().get()

        await { topUp.findViewById<View>(R.id.btnTopUp)!!.isEnabled }
        tap(topUp, R.id.btnTopUp)
        confirm()
        assertTrue(toastShown(topUp.getString(R.string.error_order_insufficient_fund)))
        assertFalse(topUp.isFinishing)
        assertEquals(before, balance(), 0.0)
    }

    /** The top-up's end: checkout opens the done screen once a share is paid (TopUpDoneActivity.start); continuing goes home, closing the payment flow. */
    @Test
    fun theDoneScreenContinuesToHome() {
        val home = FromStart.home()
        while (shadowOf(home).nextStartedActivity != null) Unit
        TopUpDoneActivity.start(home, false, true)
        val done = FromStart.open<TopUpDoneActivity>(FromStart.next(home))
        tap(done, R.id.btnPayStatus)
        assertEquals(HomeActivity::class.java.name, FromStart.next(done).component!!.className)
        assertTrue(done.isFinishing)
    }
}
