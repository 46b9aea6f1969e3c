/*
 * Shows a bottom sheet listing basket items that failed, and reports back through an RxJava
 * Subject how the user closed it. create() must be used to build it, because the item list,
 * subject and throwable live only in lateinit fields. onViewCreated turns each BasketItem into a
 * BasketItemViewData and adds one BasketItemModel per item to the recycler. Retry emits true on
 * the subject and then dismisses. Cancelling the dialog instead emits the stored throwable as the
 * subject's error.
 */
package app.basket2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.basket4.BasketItemModel
import app.basket4.BasketItemStatus
import app.basket4.BasketItemViewData
import app.ui.binding.SheetFailedItemBinding
import com.prinelio.datasource.local.model.BasketItem
import io.reactivex.subjects.Subject
import java.util.Locale

class FailedItemSheet :
    BaseResultFragment<SheetFailedItemBinding>() {

    private lateinit var basketItems: List<BasketItem>
    private lateinit var failedItemSubject: Subject<Boolean>
    private lateinit var throwable: Throwable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These fields are set only by create() and are not saved in arguments, so a fragment
        // rebuilt by the system has none of them; dismissing at once avoids an
        // UninitializedPropertyAccessException.
        if (!::basketItems.isInitialized || !::failedItemSubject.isInitialized || !::throwable.isInitialized) {
            dismiss()
            return
        }
        binding.recyclerItems.withModels {
            val models = basketItems.map {
                // Example: price 5.0 with extras totalling 1.5 and quantity 2 gives itemTotalPrice
                // (5.0 + 1.5) * 2 = 13.0 and itemPriceCount "5.00 X 2"; Locale.US keeps the dot as
                // the decimal separator.
                BasketItemViewData(
                        isLoading = false,
                        itemCount = it.quantity,
                        extrasCount = it.extras.size,
                        itemName = it.name,
                        itemTotalPrice = (it.price + it.totalExtrasPrice()) * it.quantity,
                        itemPriceCount = String.format(Locale.US, "%.2f X %d", it.price, it.quantity),
                        itemExtrasPriceCount = String.format(Locale.US, "%.2f X %d", it.extras.map { it.price }.sum(), it.quantity),
                        itemSize = it.itemSizeName,
                        itemExtras = extrasTextOf(it),
                        comment = it.comment,
                        photoUrl = it.photoUrl,
                        itemErrorState = BasketItemStatus.NONE,
                )
            }

            // map keeps the order of basketItems, so index picks the BasketItem that produced each
            // itemViewData.
            models.forEachIndexed { index, itemViewData ->
                add(
                        BasketItemModel().apply {
                            id(basketItems[index].itemSizeUUID)
                            summaryType(itemViewData)
                            showTip(false)
                            showBreakdown(false)
                            // Edit, apply and info clicks are given empty handlers, so they do
                            // nothing in this sheet.
                            onEditClickListener { }
                            onApplyClickListener { }
                            onInfoClickListener { }
                            highlighted(false)
                            showDivider(false)
                        }
                )
            }
        }

        binding.btnRetry.setOnClickListener { notifyItemFailed() }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (::failedItemSubject.isInitialized && ::throwable.isInitialized) {
            // This path emits an error, while Retry emits true, so the subject hears about either
            // outcome.
            failedItemSubject.onError(throwable)
        }
    }

    private fun notifyItemFailed() {
        // The subject is told before dismissing; a plain dismiss() does not go through onCancel,
        // so no error is emitted after the true value.
        failedItemSubject.onNext(true)
        dismiss()
    }

    private fun extrasTextOf(basketItem: BasketItem): String {
        val extrasText = StringBuilder()

        // map is used only for its side effect of appending to extrasText; its returned list is
        // discarded. Example: quantity 2 with extra "Cheese" of size "Large" appends "+2 Cheese
        // Large ", with a trailing space, and no extras yield an empty string.
        basketItem.extras
                .map {
                    extrasText.append("+${basketItem.quantity} ")
                            .append(it.name)
                            .append(" ").append(it.itemSizeName).append(" ")
                    extrasText
                }


        return extrasText.toString()
    }

    companion object {
        /**
         * This is the only place that sets the three lateinit fields, so a sheet built with the
         * plain constructor dismisses itself in onViewCreated.
         */
        fun create(
                failedItemSubject: Subject<Boolean>,
                basketItem: List<BasketItem>,
                throwable: Throwable
        ): FailedItemSheet {
            val fragment = FailedItemSheet()
            fragment.failedItemSubject = failedItemSubject
            fragment.basketItems = basketItem
            fragment.throwable = throwable
            return fragment
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetFailedItemBinding
        get() = SheetFailedItemBinding::inflate
}
