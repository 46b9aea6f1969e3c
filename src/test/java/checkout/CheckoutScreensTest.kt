/*
 * Opens PaymentHolderActivity under Robolectric with a stub API server running and checks that its
 * window gets a decor view. The API host property points at the server for the test and is cleared
 * after it.
 */
package checkout

import android.content.Intent
import com.prinelio.app.layers.presentation.features.order.tracking.PaymentHolderActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ApiServer

/** Checkout's own screens open under Robolectric: the payment holder. */
@RunWith(RobolectricTestRunner::class)
class CheckoutScreensTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = ApiServer.start()
        System.setProperty("prinelio.api.host", server.url())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    @Test
    fun paymentHolder() {
        val i = Intent(RuntimeEnvironment.getApplication(), PaymentHolderActivity::class.java)
        // Here setup() takes the activity through create, start and resume, so any error in those
        // steps fails the test.
        val a = Robolectric.buildActivity(PaymentHolderActivity::class.java, i).setup().get()
        assertNotNull(a.window.decorView)
    }
}
