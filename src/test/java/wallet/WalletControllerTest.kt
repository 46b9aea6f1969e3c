/*
 * Builds the wallet controller's rows from hand-made WalletState values and checks which rows
 * appear: one card row per saved card once the list has loaded, one add-card row for a loaded
 * response built without cards, and neither while loading. Picking a card row must reach the
 * controller's first callback.
 */
package wallet

import app.epoxy.wallet.NoCreditCardsTopUpModel
import app.epoxy.wallet.SelectedCreditCardEpoxyModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.prinelio.app.layers.presentation.features.wallet.WalletController
import com.prinelio.app.layers.presentation.features.wallet.WalletState
import com.prinelio.app.models.online_payment.CreditCardsListResponse
import com.prinelio.datasource.local.model.CreditCard
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The top-up screen's rows: saved cards only once the list has loaded, the add-card row when there are none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletControllerTest {

    /**
     * Collects what the first callback receives; it lasts for the whole test, so after one pick it
     * must hold exactly one uuid.
     */
    private val selected = mutableListOf<String>()

    private fun rows(state: WalletState): List<EpoxyModel<*>> {
        val controller = WalletController(RuntimeEnvironment.getApplication(), { selected += it }, {}, {})
        controller.setData(state)
        // EpoxyModelGroup keeps its children in a private field, read here so grouped rows are
        // flattened and found by type like top-level rows.
        val groupModels = EpoxyModelGroup::class.java.getDeclaredField("models").apply { isAccessible = true }
        return controller.adapter.copyOfModels.flatMap { if (it is EpoxyModelGroup) groupModels.get(it) as List<EpoxyModel<*>> else listOf(it) }
    }

    @Test
    fun cardRowsFollowTheLoadedListAndReportTheCardPicked() {
        val cards = listOf(CreditCard(1, "card-1", representation = "4111"), CreditCard(2, "card-2", representation = "5200"))
        val loaded = rows(WalletState(creditCardsListResponse = Success(CreditCardsListResponse(cards)), selectedCardUuid = "card-2"))
        val cardRows = loaded.filterIsInstance<SelectedCreditCardEpoxyModel>()
        assertEquals(listOf("card-1", "card-2"), cardRows.map { it.card.uuid })
        // Picking the first row must report card-1, even though card-2 is the selected card in the
        // state.
        cardRows[0].onCardSelected(cards[0])
        assertEquals(listOf("card-1"), selected)

        assertEquals(1, rows(WalletState(creditCardsListResponse = Success(CreditCardsListResponse()))).filterIsInstance<NoCreditCardsTopUpModel>().size)
        val loading = rows(WalletState(creditCardsListResponse = Loading()))
        // The sum is zero only if a pending load shows no card row and no add-card row.
        assertEquals(0, loading.filterIsInstance<SelectedCreditCardEpoxyModel>().size + loading.filterIsInstance<NoCreditCardsTopUpModel>().size)
    }
}
