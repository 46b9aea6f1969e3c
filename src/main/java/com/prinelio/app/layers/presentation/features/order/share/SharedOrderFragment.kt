/*
 * Shows an order that another user shared, looked up by its short code, and lets the receiver
 * start their own order from it. The short code goes from newInstance into the fragment arguments,
 * and onViewCreated passes it to the view model. Each later state change reaches invalidate, which
 * updates the button and progress bar and asks the Epoxy controller to rebuild. buildModels lays
 * out a header, a disclaimer, a grouped item list and a grouped receipt from the loaded response.
 * Starting an order sends guests to login first; otherwise, or after a successful login result,
 * the shared order's UUID goes to a child reorder fragment, and analytics record both the screen
 * opening and the start action.
 */
package com.prinelio.app.layers.presentation.features.order.share

import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels.yesNoLabel
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.basket4.BasketItemModel
import app.basket4.BasketItemStatus
import app.basket4.BasketItemViewData
import app.checkout.epoxy.ItemsCountModel
import app.checkout.epoxy.OrderHeaderModel
import app.checkout.epoxy.OrderReceiptModel
import app.checkout.epoxy.ShareOrderDisclaimerModel
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.databinding.FragmentSharedOrderBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.SpacingEpoxyModel
import com.prinelio.app.layers.entities.sharedOrder.SharedOrderResponse
import com.prinelio.app.layers.presentation.features.delivery.UserData
import app.reorder.ReorderFragment
import app.reorder.ReorderViewModel
import com.prinelio.app.views.activities.login.LoginActivity
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.basket.ItemError
import app.config.RemoteConfig
import kotlinx.parcelize.Parcelize
import app.prefs.LocaleHelper
import app.util2.DialogHelper
import java.util.Locale

class SharedOrderFragment : SharedOrderHiltFragment<FragmentSharedOrderBinding>(), MavericksView {
	/**
	 * Reads the same "mavericks:arg" key that newInstance writes, so the fragment must be created
	 * through newInstance; the !! throws if the key is missing or holds another Parcelable type.
	 */
	private val args: SharedOrderArgs by lazy {
		val bundle = requireArguments()
		// From API 33 the typed getParcelable overload is used; older versions need the deprecated
		// untyped call plus a safe cast.
		val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			bundle.getParcelable("mavericks:arg", SharedOrderArgs::class.java)
		} else {
			@Suppress("DEPRECATION")
			bundle.getParcelable<Parcelable>("mavericks:arg") as? SharedOrderArgs
		}
		parcelable!!
	}
	private val reorderViewModel: ReorderViewModel by activityViewModel()
	private val sharedOrderViewModel: SharedOrderViewModel by fragmentViewModel(SharedOrderViewModel::class)
	/**
	 * Lazy so that childFragmentManager is only touched once the fragment is attached, when
	 * observeReorder first needs it.
	 */
	private val childStateHost by lazy { ReorderFragment.findOrCreate(childFragmentManager) }
	/**
	 * Lazy because it needs a context; it is first read in onViewCreated, which picks the Arabic
	 * or English remote config text by the current locale.
	 */
	private val receiverCallToActionText by lazy {
		if (LocaleHelper.isArabic(context))
			RemoteConfig.getString("Receiver_Call_To_Action_Text_Ar")
		else
			RemoteConfig.getString("Receiver_Call_To_Action_Text_En")
	}

	/**
	 * Assigned in initRV from onViewCreated; if invalidate reaches requestModelBuild before that,
	 * the lateinit access throws.
	 */
	private lateinit var simpleController: AsyncEpoxyController

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSharedOrderBinding
		get() = FragmentSharedOrderBinding::inflate

	override fun invalidate() = withState(sharedOrderViewModel, reorderViewModel) { state, reorderState ->
		binding.button.isClickable = state.sharedOrder is Success
		binding.progressBar.visibility = if (state.sharedOrder is Loading) View.VISIBLE else View.GONE
		// The spinner also covers a running reorder from the activity-scoped ReorderViewModel, so
		// it shows while either request loads.
		binding.progressBar.visibility = if (state.sharedOrder is Loading || reorderState.state is Loading) View.VISIBLE else View.GONE
		binding.button.isClickable = reorderState.state !is Loading
		when (state.sharedOrder) {
			is Success -> {
				// Only a loaded order rebuilds the list; buildModels reads the state again itself,
				// so nothing is passed here.
				simpleController.requestModelBuild()
			}

			is Fail -> {
				DialogHelper.showToastResource(requireContext(), R.string.msg_something_error, Toast.LENGTH_LONG)
			}

			Uninitialized -> {
				// no op
			}

			is Loading -> {
				// no op
			}

			else -> {
				// no op
			}
		}
		// The screen-opened event needs both the user and the order, so it waits until both are
		// Success. It runs at most once only if onLogScreenOpened leads to
		// isLogScreenOpeningTriggered becoming true, since invalidate runs on every state change.
		if (state.userData is Success && state.sharedOrder is Success && !state.isLogScreenOpeningTriggered) {
			val userData = state.userData.invoke()
			trackStartOrder(
				userData,
				state.sharedOrder.invoke().ref.userUUID,
				state.sharedOrder.invoke().ref.senderName,
				state.sharedOrder.invoke().ref.restaurantName,
				state.sharedOrder.invoke().ref.restaurantUUID,
				null,
				"Screen: Share Order Receiver",
			)
			sharedOrderViewModel.onLogScreenOpened()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when (requestCode) {
			// Only a result for request code 9 is handled. OK continues straight into the reorder,
			// and cancel only shows a toast, so the guest stays on this screen.
			9 -> when (resultCode) {
				Activity.RESULT_OK -> observeReorder()
				Activity.RESULT_CANCELED -> DialogHelper.showToastResource(
					requireContext(),
					R.string.title_please_login_first,
					Toast.LENGTH_SHORT
				)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Hands the short code to the view model, which drives the sharedOrder and userData state
		// that invalidate and buildModels read.
		sharedOrderViewModel.onOrderShortCodeChanged(args.orderShortCode)
		binding.button.text = receiverCallToActionText
		initRV()
		binding.button.setOnClickListener { onStartOrder("Start Order Button") }
	}

	private fun initRV() {
		simpleController = object : AsyncEpoxyController() {
			override fun buildModels() {
				// The models are built in this order: header, disclaimer, item group, spacing,
				// receipt group, spacing. Nothing is shown until sharedOrder is Success.
				withState(sharedOrderViewModel) {
					when (it.sharedOrder) {
						is Success -> {
							val sharedOrderDetails = it.sharedOrder.invoke()
							OrderHeaderModel().id("shared order header")
								.imageUrl(sharedOrderDetails.ref.restaurantLogo)
								.restaurantName(sharedOrderDetails.ref.restaurantName)
								.senderName(sharedOrderDetails.ref.senderName)
								.also { model -> add(model) }
							ShareOrderDisclaimerModel().id("shared order disclaimer")
								.text(getString(R.string.label_disclaimer_text))
								.also { model -> add(model) }
							addItemsBackground(this, it)
							add(
								SpacingEpoxyModel().id("spacing between items and receipt")
									.heightRes(R.dimen.spacing_medium)
							)
							addReceiptBackground(this, it)
							add(
								SpacingEpoxyModel().id("spacing between after receipt")
									.heightRes(R.dimen.spacing_medium)
							)
						}

						else -> {
						}
					}
				}
			}
		}
		binding.recyclerView.setController(simpleController)
	}

	/**
	 * Wraps the item count row and one row per basket item in a single group, so they share the
	 * view_order_items_background layout.
	 */
	private fun addItemsBackground(controller: EpoxyController, it: SharedOrderState) =
		when (it.sharedOrder) {
			is Success -> {
				val sharedOrderDetails = it.sharedOrder.invoke()
				EpoxyModelGroup(
					R.layout.view_order_items_background,
					buildItemModels(sharedOrderDetails)
				).addTo(controller)
			}

			else -> {
			}
		}

	/**
	 * Guests are sent to login and only reach observeReorder through onActivityResult. The start
	 * event is tracked right away in both cases, even if the guest later cancels login.
	 */
	private fun onStartOrder(sourceButton: String) {
		if (sharedOrderViewModel.isGuestUser()) {
			LoginActivity.startFromFragment(this, false, false)
		} else {
			observeReorder()
		}
		observeShareOrder(sourceButton)
	}

	/**
	 * Does nothing unless both the order and the user data are loaded; the shared order's UUID is
	 * then handed to the child reorder host with the "Reorder Shared" label.
	 */
	private fun observeReorder() =
		withState(sharedOrderViewModel) {
			when (it.sharedOrder) {
				is Success -> {
					when (it.userData) {
						is Success -> {
							childStateHost.initWithOrder(
								it.sharedOrder.invoke().orderUUID,
								false,
								"Reorder Shared"
							)
						}

						else -> {
						}
					}
				}
				// Nothing to do
				else -> {
				}
			}
		}

	private fun observeShareOrder(sourceButton: String?) =
		withState(sharedOrderViewModel) {
			when (it.sharedOrder) {
				is Success -> {
					when (it.userData) {
						is Success -> {
							trackStartOrder(
								it.userData.invoke(),
								it.sharedOrder.invoke().ref.userUUID,
								it.sharedOrder.invoke().ref.senderName,
								it.sharedOrder.invoke().ref.restaurantName,
								it.sharedOrder.invoke().ref.restaurantUUID,
								sourceButton,
								"Action: Start Order"
							)
						}

						else -> {
						}
					}
				}
				// Nothing to do
				else -> {
				}
			}
		}

	private fun trackStartOrder(
		userData: UserData, senderUUID: String, senderName: String,
		restaurantName: String, restaurantUUID: String,
		sourceButton: String?,
		eventName: String,
	) {
		// "First Order" is Yes when numberOfSuccessOrders is 0. For example, a user with 3 past
		// orders gets No.
		val cp = AnalyticsParams()
			.put("Language", if (LocaleHelper.isArabic(context)) "Ar" else "En")
			.put("Guest Flag", if (userData.isGuest) "Yes" else "No")
			.put("First Order", yesNoLabel(userData.numberOfSuccessOrders == 0))
			.put("Email", userData.email)
			.put("Sender UUID", senderUUID)
			.put("Sender Name", senderName)
			.put("Restaurant Name", restaurantName)
			.put("Restaurant UUID", restaurantUUID)
		// A blank or null source leaves the parameter out, so the screen-opened event never
		// carries it.
		if (!sourceButton.isNullOrBlank())
			cp.put("Source Button", sourceButton)
		prinelioApplication
			.getApplicationInstance()
			.prineLioAnalytics
			.trackEvent(eventName, cp)
	}

	private fun buildItemModels(sharedOrderDetails: SharedOrderResponse): List<EpoxyModel<*>> {
		val items = mutableListOf<EpoxyModel<*>>()
		// The plural form uses the item count both to choose the wording and as the number shown.
		// For example, 1 item and 3 items pick different plural strings.
		items.add(
			ItemsCountModel()
				.setTitleId("items count model")
				.setItemsCount(
					resources.getQuantityString(
						R.plurals.label_number_items,
						sharedOrderDetails.basketItems.size,
						sharedOrderDetails.basketItems.size
					)
				)
				.setClickListener { onStartOrder("Add/Edit Button") }
		)
		// One BasketItemModel per basket item, keyed by basketItemUUID, so Epoxy can tell the rows
		// apart between builds.
		for (item in sharedOrderDetails.basketItems) {
			val build = BasketItemModel()
				.key(item.basketItemUUID)
				.showBreakdown(true)
				.showTip(false)
				.summaryType(item.toItemState())
				.onEditClickListener { _ -> }
				.onApplyClickListener { _ -> }
			items.add(build)
		}
		return items
	}

	private fun addReceiptBackground(controller: EpoxyController, it: SharedOrderState) =
		when (it.sharedOrder) {
			is Success -> {
				val sharedOrderDetails = it.sharedOrder.invoke()
				EpoxyModelGroup(
					R.layout.view_receipt_background,
					buildReceiptModel(sharedOrderDetails)
				).addTo(controller)
			}

			else -> {
			}
		}

	/**
	 * Copies the subtotal, tax and total values straight from the response receipt into the
	 * receipt model.
	 */
	private fun buildReceiptModel(sharedOrderDetails: SharedOrderResponse) =
		OrderReceiptModel()
			.setTitleId("shared order receipt")
			.setSubtotal2(sharedOrderDetails.data.receipt.subTotal)
			.setTax2(sharedOrderDetails.data.receipt.tax)
			.setTotal2(sharedOrderDetails.data.receipt.total)

	/**
	 * Errors outside the three unavailable cases and the price change, and a null error, all show
	 * as NONE.
	 */
	private fun BasketItem.getItemStatus(): BasketItemStatus {
		return when (this.error) {
			null -> BasketItemStatus.NONE
			ItemError.ITEM_PRICE_CHANGE -> BasketItemStatus.ITEM_PRICE_CHANGED
			ItemError.ITEM_UNAVAILABLE_NOW,
			ItemError.ITEM_UNAVAILABLE_FOR_DELIVERY,
			ItemError.ITEM_UNAVAILABLE_IN_BRANCH -> BasketItemStatus.ITEM_UNAVAILABLE

			else -> BasketItemStatus.NONE
		}
	}

	private fun BasketItem.toItemState(): BasketItemViewData {
		return BasketItemViewData(
			isLoading = false,
			itemCount = this.quantity,
			extrasCount = this.extras.size,
			itemName = this.name,
			itemTotalPrice = (this.price + this.totalExtrasPrice()) * this.quantity,
			itemPriceCount = String.format(Locale.US, "%.2f X %d", this.price, this.quantity),
			itemExtrasPriceCount = String.format(
				Locale.US,
				"%.2f X %d",
				this.sumExtrasPrice(),
				this.quantity
			),
			itemSize = this.itemSizeName,
			itemExtras = this.createExtrasText().toString(),
			comment = this.comment,
			photoUrl = this.photoUrl,
			itemErrorState = getItemStatus(),
		)
	}

	/**
	 * Sums each extra's price once, without the quantity. For example, extras of 1.5 and 2.0 give
	 * 3.5, shown as "3.50 X 2" for quantity 2.
	 */
	private fun BasketItem.sumExtrasPrice(): Double {
		var price = 0.0
		for (extra in this.extras)
			price += extra.price
		return price
	}

	private fun BasketItem.createExtrasText(): StringBuilder {
		val extrasText = StringBuilder()
		for (extra in this.extras) {
			// Each extra repeats the item quantity. For example, quantity 2 with an extra named
			// Cheese, size Large, gives "+2 Cheese Large " with a trailing space.
			extrasText.append("+").append(this.quantity).append(" ")
				.append(extra.name)
				.append(" ").append(extra.itemSizeName).append(" ")
		}
		return extrasText
	}

	companion object {
		/**
		 * Stores the short code under "mavericks:arg", the key that args reads back.
		 */
		fun newInstance(orderShortCode: String) = SharedOrderFragment().apply {
			arguments = Bundle().apply {
				putParcelable("mavericks:arg", SharedOrderArgs(orderShortCode))
			}
		}
	}

	@Parcelize
	data class SharedOrderArgs(val orderShortCode: String) : Parcelable
}
