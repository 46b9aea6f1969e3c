/*
 * Declares the calls a checkout screen must answer. A caller drives it through receipt and basket
 * display, address and card display, order-flow steps, form toggles, messages and loading states.
 * The interface holds no state, so the order and effects of these calls are set by implementers
 * and their callers.
 */
package com.prinelio.app.layers.presentation.features.checkout

import app.deeplink.RetryView
import app.payment.CreditCardDomain
import app.presenter.LoadingErrorView
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.local.model.CreditCard
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.remote.model.basket.Receipt
import com.prinelio.datasource.remote.model.order.OrderDetails

/**
 * Implementers must also satisfy LoadingErrorView and RetryView.
 */
interface CheckoutView : LoadingErrorView , RetryView {

    // Payment & Receipt Management
    fun showPaymentMethods()
    /**
     * A plain flag setter; the screen is expected to mirror the Boolean it is given.
     */
    fun setWalletEnabled(isEnabled: Boolean)
    fun showReceipt(data: Receipt)
    fun showUpdatedReceipt(data: Receipt)
    fun showBasket(data: Basket)
    fun refreshCheckout()

    // Address & Card Management
    fun showAddress(address: UserAddress)
    /**
     * Takes the local CreditCard model, while showCreditCards takes CreditCardDomain, so the two
     * card types are not interchangeable here.
     */
    fun showCreditCard(creditCard: CreditCard)
    fun removeCreditCard(creditCard: CreditCard)

    // Order Flow States
    fun showOrderConfirmation(orderDetails: OrderDetails, userInfo: UserInfo)
    fun showOrderDetails(orderDetails: OrderDetails, userInfo: UserInfo)
    fun showOrderSuccess()
    fun showOrderSummary(order: OrderDetails)
    /**
     * mobileNumber is a nullable UserInfo, so implementers must handle a null value.
     */
    fun showOrderTracking(order: OrderDetails, mobileNumber: UserInfo?)

    // Checkout Flow Management
    fun hideAddressForm()
    fun hidePaymentSection()
    fun showCheckoutForm()
    fun showPaymentSection()
    fun showCompletion()
    /**
     * The enabled state is pushed from outside, so the screen does not decide on its own when an
     * order can be placed.
     */
    fun setPlaceOrderEnabled(enabled: Boolean)
    fun showEmptyState()
    fun clearCart()
    fun showEmptyCart()
    fun resetCheckout()

    // Form UI States
    fun setDeliveryMode(isDeliveryMode: Boolean)
    fun setSaveCardChecked(checked: Boolean)
    fun setTermsAccepted(accepted: Boolean)
    fun setWalletChecked(checked: Boolean)

    // Credit Cards
    fun showCreditCards(cards: List<CreditCardDomain>)

    // Delivery Information
    fun showDeliveryFee(fee: Double)

    // Messages & Validation
    fun showPromoMessage(message: String)
    /**
     * Takes a list of messages, so implementers must also cope with an empty list.
     */
    fun showErrors(errors: List<String>)
    fun showDialog(title: String, message: String)
    fun dismissDialog()
    fun navigateBack()

    // Error & Loading
    fun showError2(error: Throwable)
    /**
     * showLoading and hideLoading are separate calls, so the indicator stays up until hideLoading
     * is called.
     */
    fun showLoading()
    fun hideLoading()
    fun showRetry()
}
