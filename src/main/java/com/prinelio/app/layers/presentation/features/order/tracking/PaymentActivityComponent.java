/*
 * Declares the single call that fills in a PaymentHolderActivity's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

public interface PaymentActivityComponent {

    void injectPaymentActivity(PaymentHolderActivity fragment);

}
