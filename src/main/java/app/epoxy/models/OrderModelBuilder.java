/*
 * Chainable setter contract for an order item covering amount, address, phone, note, title,
 * coupon, payment and delivery-time types, an expanded flag, edit and clear callbacks, and a
 * CharSequence id.
 */
package app.epoxy.models;

import com.prinelio.datasource.remote.model.order.DeliveryTimeType;
import com.prinelio.datasource.remote.model.order.PaymentType;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface OrderModelBuilder {
    /**
     * The amount is a primitive double, so it cannot be null.
     */
    OrderModelBuilder setAmount(double amount);

    OrderModelBuilder setAddress(String address);

    OrderModelBuilder setPhoneNumber(String phoneNumber);

    OrderModelBuilder setOnEditClick(Function0<Unit> onEditClick);

    OrderModelBuilder setDeliveryTimeType(DeliveryTimeType deliveryTimeType);

    OrderModelBuilder setPaymentType(PaymentType paymentType);

    OrderModelBuilder id(CharSequence id);

    OrderModelBuilder setCouponCode(String couponCode);

    OrderModelBuilder setExpanded(boolean expanded);

    OrderModelBuilder setOnClearClick(Function0<Unit> onClearClicked);

    OrderModelBuilder setNote(String note);

    OrderModelBuilder setTitle(String title);
}
