package orders

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.FromStart
import support.StubServer
import support.TestNetwork

/**
 * J19-J24 from the start: the user with orders on the stub server opens Home's My orders tab and goes on from there.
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

    /** J22: the tab lists the server's current orders, then its previous ones; a previous order opens its details. */
    @Test
    fun orderHistoryListsTheServersOrdersAndOpensDetails() {
        val home = myOrders()
        TestNetwork.awaitMain { views(home, R.id.view_previous_order).isNotEmpty() }
        assertEquals(3, views(home, R.id.view_current_order).size)
        assertEquals(listOf("2026-12-01 · #K7Q2"), views(home, R.id.tv_order_date_short_code).map { (it as TextView).text.toString() })
        views(home, R.id.view_previous_order).single().performClick()
        val details = FromStart.open<Activity>(FromStart.next(home))
        val code = { views(details, R.id.tvOrderCode).map { (it as TextView).text.toString() } }
        TestNetwork.awaitMain { code() == listOf("# K7Q2") }
        assertEquals(listOf("# K7Q2"), code())
    }

    /** J19: a current order's Track button opens its tracking, which shows the server's order. */
    @Test
    fun trackingACurrentOrderShowsTheServersOrder() {
        val home = myOrders()
        TestNetwork.awaitMain { views(home, R.id.btn_track).size == 3 }
        views(home, R.id.btn_track)[2].performClick() // newest first: the active order is the oldest
        val tracking = FromStart.open<Activity>(FromStart.next(home))
        val code = { views(tracking, R.id.tvOrderShortCode).map { (it as TextView).text.toString() } }
        TestNetwork.awaitMain { code().isNotEmpty() }
        assertEquals(listOf("# M3X8"), code())
    }

    private fun views(activity: Activity, id: Int): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            if (view.id == id) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }
}
