/*
 * Walks a first run by dispatching real MotionEvents at computed window coordinates instead of
 * calling performClick. A control that is hidden, zero-sized or outside the window therefore fails
 * the test. The path runs from the splash to the walkthrough, whose result is handed back to the
 * splash, then to login, MainActivity again and HomeActivity. From there it visits each bottom
 * tab, Settings from the profile tab, a restaurant row and one of its menu items. Each touch
 * overload finds a view, by id or by shown text and id, then passes it to the coordinate touch.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsActivity
import com.prinelio.app.layers.presentation.features.settings.SettingsActivity
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.app.views.activities.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.FromStart
import support.StubServer
import support.TestNetwork

/** A first run on a 360 x 740 dp phone, walked by touch from the launcher: each control on the way is on the screen and takes the touch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class WalkFromStartTest {

    @get:Rule
    val stub = StubServer()

    private fun touch(screen: Activity, id: Int): View =
        touch(screen, screen.findViewById(id)!!, screen.resources.getResourceEntryName(id))

    /** Touches the text [text] shown on [screen] in a view [id], a list row's name. */
    private fun touch(screen: Activity, text: String, id: Int): View {
        // Any subtree that isn't shown is skipped, so a matching text on a hidden tab or page is
        // never chosen. The first match in child order wins.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.id == id && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // List rows appear only after the server answers, so this waits until a matching shown row
        // exists.
        TestNetwork.awaitMain { find(screen.window.decorView) != null }
        return touch(screen, find(screen.window.decorView)!!, text)
    }

    /** Touches the centre of [control] as a finger does, once it shows with a size inside the window, swiping the screen up while it lies below. */
    private fun touch(screen: Activity, control: View, name: String): View {
        val window = screen.window.decorView
        val at = IntArray(2)
        // Up to four rounds, each idling the looper and swiping up once while the control's centre
        // is at or below the window's bottom. For example, a control at y 1500 with height 100 in
        // a 1480 px window has its centre at 1550, so the screen is swiped.
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idle()
            control.getLocationInWindow(at)
            if (at[1] + control.height / 2 >= window.height) swipeUp(screen)
        }
        control.getLocationInWindow(at)
        val x = at[0] + control.width / 2f
        val y = at[1] + control.height / 2f
        // The message names the control with its size and position, so a failure shows which
        // control was off screen or empty.
        assertTrue("$name is ${control.width}x${control.height} at ${at[0]},${at[1]}",
            control.isShown && control.width > 0 && control.height > 0 && x < window.width && y < window.height && at[0] >= 0 && at[1] >= 0)
        val now = SystemClock.uptimeMillis()
        // Down and up at the same point, 50 ms apart, make a tap rather than a drag.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        return control
    }

    private fun swipeUp(screen: Activity) {
        val x = screen.window.decorView.width / 2f
        // The swipe starts at 70% of the height and moves 30 px in each of ten 20 ms steps, ending
        // 300 px higher. On a 1480 px window it runs from 1036 to 736.
        val from = screen.window.decorView.height * 0.7f
        val start = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0))
        for (step in 1..10) screen.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE, x, from - step * 30f, 0))
        screen.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, x, from - 300f, 0))
    }

    private fun type(screen: Activity, id: Int, text: String) {
        val field = touch(screen, id) as EditText
        // The touch itself must give the field focus. The text is then set directly rather than
        // typed key by key.
        assertTrue("the touch on ${screen.resources.getResourceEntryName(id)} focuses it", field.hasFocus())
        field.setText(text)
    }

    @Test
    fun aFirstRunReachesEachHomeTabSettingsAndAMenuItemByTouch() {
        // Only the area and zone are stored, with no token and no walkthrough flag, so the app
        // starts as a first run with its location already chosen.
        TestNetwork.prefs.edit().putString("prinelio_user_area_id", "area-maadi").putString("prinelio_user_zone_id", "zone-degla")
            .putBoolean("prinelio_user_prefer_manual_location_selection", true).commit()
        val splash = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val intro = FromStart.next(splash)
        val walkthrough = FromStart.open<Activity>(intro)
        touch(walkthrough, R.id.btn_start)
        assertTrue(walkthrough.isFinishing)
        // The walkthrough's result code is handed to the splash by hand, since Robolectric does
        // not deliver it when the walkthrough finishes.
        shadowOf(splash).receiveResult(intro, shadowOf(walkthrough).resultCode, null)

        val login = FromStart.open<LoginActivity>(FromStart.next(splash))
        type(login, R.id.et_email, "nour@example.com")
        type(login, R.id.et_password, "secret123")
        touch(login, R.id.btn_login)
        TestNetwork.awaitMain { login.isFinishing }
        // After login, MainActivity is started again, and it is what starts HomeActivity.
        val home = FromStart.open<HomeActivity>(FromStart.next(FromStart.open<MainActivity>(FromStart.next(login))))

        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        for (tab in listOf(R.id.navigation_dineout, R.id.navigation_my_orders, R.id.navigation_profile, R.id.navigation_delivery)) {
            touch(home, tab)
            // The tab's resource name is the failure message, naming the tab whose touch did not
            // select it.
            assertEquals(home.resources.getResourceEntryName(tab), tab, tabs.selectedItemId)
            if (tab == R.id.navigation_profile) {
                // Clears intents already started, so the next one read is the one the settings
                // button starts.
                while (shadowOf(home).nextStartedActivity != null) Unit
                touch(home, R.id.btn_settings)
                assertEquals(SettingsActivity::class.java.name, FromStart.next(home).component!!.className)
            }
        }
        // Clears the intents the tabs started, so the next one read comes from the restaurant row.
        while (shadowOf(home).nextStartedActivity != null) Unit
        touch(home, "Koshary El Tahrir", R.id.tvRestaurantName)
        val restaurant = FromStart.open<Activity>(FromStart.next(home))
        assertEquals(RestaurantActivity::class.java, restaurant.javaClass)
        // A menu row on the restaurant page, matched by its shown name and id.
        touch(restaurant, "Koshary", R.id.tvMenuItemName)
        assertEquals(ItemDetailsActivity::class.java.name, FromStart.next(restaurant).component!!.className)
    }
}
