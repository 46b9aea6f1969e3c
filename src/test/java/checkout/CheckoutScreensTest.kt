package checkout

import android.content.Intent
import com.prinelio.app.layers.presentation.features.checkout.topup_done.TopUpDoneActivity
import com.prinelio.app.layers.presentation.features.order.tracking.PaymentHolderActivity
import com.prinelio.app.layers.presentation.features.wallet.WalletTopUpActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ApiServer

/** Checkout's own screens open under Robolectric: top-up done, wallet top-up (its Hilt fragment on a Hilt activity), the payment holder. */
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
    fun topUpDone() {
        val i = Intent(RuntimeEnvironment.getApplication(), TopUpDoneActivity::class.java)
            .putExtra("walletCoverageStatusEnumExtra", true).putExtra("IsWalletEnabledExtra", true)
        val a = Robolectric.buildActivity(TopUpDoneActivity::class.java, i).setup().get()
        assertNotNull(a.window.decorView)
    }

    @Test
    fun walletTopUp() {
        val i = Intent(RuntimeEnvironment.getApplication(), WalletTopUpActivity::class.java)
            .putExtra("walletAmountExtra", 50).putExtra("basketUuidExtra", "b1")
        val a = Robolectric.buildActivity(WalletTopUpActivity::class.java, i).setup().get()
        assertNotNull(a.window.decorView)
    }

    @Test
    fun paymentHolder() {
        val i = Intent(RuntimeEnvironment.getApplication(), PaymentHolderActivity::class.java)
        val a = Robolectric.buildActivity(PaymentHolderActivity::class.java, i).setup().get()
        assertNotNull(a.window.decorView)
    }
}
