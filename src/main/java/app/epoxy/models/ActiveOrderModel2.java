package app.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import app.holder.ViewBindingHolder;
import com.prinelio.datasource.remote.model.order.DeliveryTimeType;
import com.prinelio.datasource.remote.model.order.PaymentType;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for the active-order tracking card. Several OrderModelBuilder setters store into
 * fields with different names; each is noted below.
 */
public class ActiveOrderModel2 extends ActiveOrderModel implements GeneratedModel<ViewBindingHolder>, OrderModelBuilder {
    private OnModelBoundListener<ActiveOrderModel2, ViewBindingHolder> modelBoundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ActiveOrderModel2, ViewBindingHolder> visibilityChangedListener_epoxyGeneratedModel;


    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo must run first so the state captured for debug validation belongs to a
        // registered model.
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getDefaultLayout() {
        return R.layout.view_active_tracking_order;
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setAddress(String address) {
        onMutation();
        // setAddress stores into the payment type label.
        super.setPaymentTypeLabel(address);
        return this;
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setDeliveryTimeType(DeliveryTimeType value) {
        onMutation();
        // Stores the delivery time type.
        super.setDeliveryTimeType2(value);
        return this;
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setTitle(String title) {
        onMutation();
        // setTitle stores into eta.
        this.eta = title;
        return this;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        OnModelBoundListener<ActiveOrderModel2, ViewBindingHolder> listener = this.modelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            // The listener runs before validation, so changes it makes during bind are detected.
            listener.onModelBound(this, viewBindingHolder, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder viewBindingHolder, int position) {
        // Throws if any field in hashCode changed between being added and this bind.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public ActiveOrderModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ActiveOrderModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ActiveOrderModel2 that = (ActiveOrderModel2) o;
        // Listener fields are compared only by null-ness, since lambdas carry no value equality.
        // Replacing a non-null share or call-support listener with another does not count as a
        // change.
        if ((this.modelBoundListener_epoxyGeneratedModel == null) != (that.modelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getLogoUrl() != null) {
            if (!getLogoUrl().equals(that.getLogoUrl())) {
                return false;
            }
        } else if (that.getLogoUrl() != null) {
            return false;
        }
        String restaurantName = this.restaurantName;
        if (restaurantName != null) {
            if (!restaurantName.equals(that.restaurantName)) {
                return false;
            }
        } else if (that.restaurantName != null) {
            return false;
        }
        String state = this.state;
        if (state != null) {
            if (!state.equals(that.state)) {
                return false;
            }
        } else if (that.state != null) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 and -0.0 as different. This keeps
        // equals consistent with the doubleToLongBits hash.
        if (Double.compare(that.getTotal(), getTotal()) != 0) {
            return false;
        }
        PaymentType paymentType = this.paymentType;
        if (paymentType != null) {
            if (!paymentType.equals(that.paymentType)) {
                return false;
            }
        } else if (that.paymentType != null) {
            return false;
        }
        if (getDeliveryTimeType() != null) {
            if (!getDeliveryTimeType().equals(that.getDeliveryTimeType())) {
                return false;
            }
        } else if (that.getDeliveryTimeType() != null) {
            return false;
        }
        String eta = this.eta;
        if (eta != null) {
            if (!eta.equals(that.eta)) {
                return false;
            }
        } else if (that.eta != null) {
            return false;
        }
        if (getPaymentTypeLabel() != null) {
            if (!getPaymentTypeLabel().equals(that.getPaymentTypeLabel())) {
                return false;
            }
        } else if (that.getPaymentTypeLabel() != null) {
            return false;
        }
        if (this.isShareActionVisible != that.isShareActionVisible) {
            return false;
        }
        if ((this.shareListener == null) != (that.shareListener == null)) {
            return false;
        }
        return (this.callSupportListener == null) == (that.callSupportListener == null);
    }

    @Override // app.epoxy.models.OrderModelBuilder, com.airbnb.epoxy.EpoxyModel
    public ActiveOrderModel2 id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setExpanded(boolean isExpanded) {
        onMutation();
        // setExpanded stores into isShareActionVisible.
        this.isShareActionVisible = isExpanded;
        return this;
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setPhoneNumber(String phoneNumber) {
        onMutation();
        // setPhoneNumber stores into the logo URL.
        super.setLogoUrl(phoneNumber);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        int result = super.hashCode();
        // The "+ 0" slots follow each listener flag so field positions stay fixed. Every field
        // compared in equals must also appear here, in the same order.
        int result2 = (((((((result * 31) + (this.modelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0) * 31) + (this.visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0;
        int etaHash = 0;
        int result3 = ((result2 * 31) + (getLogoUrl() != null ? getLogoUrl().hashCode() : 0)) * 31;
        String restaurantName = this.restaurantName;
        int result4 = (result3 + (restaurantName != null ? restaurantName.hashCode() : 0)) * 31;
        String state = this.state;
        int result5 = result4 + (state != null ? state.hashCode() : 0);
        long temp = Double.doubleToLongBits(getTotal());
        // The high and low 32 bits are folded together. For a total of 1.0, the bits are
        // 0x3FF0000000000000, so this term is 0x3FF00000 = 1072693248.
        int result6 = (result5 * 31) + ((int) (temp ^ (temp >>> 32)));
        PaymentType paymentType = this.paymentType;
        int result7 = ((((result6 * 31) + (paymentType != null ? paymentType.hashCode() : 0)) * 31) + (getDeliveryTimeType() != null ? getDeliveryTimeType().hashCode() : 0)) * 31;
        String eta = this.eta;
        if (eta != null) {
            etaHash = eta.hashCode();
        }
        return ((((((((result7 + etaHash) * 31) + (getPaymentTypeLabel() != null ? getPaymentTypeLabel().hashCode() : 0)) * 31) + (this.isShareActionVisible ? 1 : 0)) * 31) + (this.shareListener != null ? 1 : 0)) * 31) + (this.callSupportListener != null ? 1 : 0);
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setOnEditClick(Function0<Unit> onEditClickListener) {
        onMutation();
        // setOnEditClick stores into callSupportListener.
        this.callSupportListener = onEditClickListener;
        return this;
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setOnClearClick(Function0<Unit> onClearClickListener) {
        onMutation();
        // setOnClearClick stores into shareListener.
        this.shareListener = onClearClickListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
        OnModelVisibilityStateChangedListener<ActiveOrderModel2, ViewBindingHolder> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, viewBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setPaymentType(PaymentType paymentType) {
        onMutation();
        this.paymentType = paymentType;
        return this;
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setCouponCode(String couponCode) {
        onMutation();
        // setCouponCode stores into restaurantName.
        this.restaurantName = couponCode;
        return this;
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setNote(String note) {
        onMutation();
        // setNote stores into state.
        this.state = note;
        return this;
    }

    @Override // app.epoxy.models.OrderModelBuilder
    public ActiveOrderModel2 setAmount(double amount) {
        onMutation();
        // setAmount stores into total.
        super.setTotal(amount);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        // creditCardNumber shows getPaymentTypeLabel(). The two listeners are left out.
        return "ActiveOrderModel_{logoUrl=" + getLogoUrl() + ", restaurantName=" + this.restaurantName + ", state=" + this.state + ", total=" + getTotal() + ", paymentType=" + this.paymentType + ", deliveryTimeType=" + getDeliveryTimeType() + ", eta=" + this.eta + ", creditCardNumber=" + getPaymentTypeLabel() + ", isShareActionVisible=" + this.isShareActionVisible + "}" + super.toString();
    }
}
