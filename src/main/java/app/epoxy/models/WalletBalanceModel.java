/*
 * Epoxy model for the wallet balance section, inflating view_wallet_balance_section through a
 * ViewBindingHolder. Its one data setter, setRating from RatingModelBuilder, stores a nullable
 * Double as the parent's price after onMutation. addTo records the hashCode that the bind hooks
 * recheck, and the price is the only model value in equals and hashCode besides the listeners'
 * presence.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import app.holder.ViewBindingHolder;

public class WalletBalanceModel extends PriceModel implements GeneratedModel<ViewBindingHolder>, RatingModelBuilder {
    /**
     * Post-bind listener, counted only by presence in equals and hashCode.
     */
    private OnModelBoundListener<WalletBalanceModel, ViewBindingHolder> modelBoundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<WalletBalanceModel, ViewBindingHolder> visibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        OnModelBoundListener<WalletBalanceModel, ViewBindingHolder> listener = this.modelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, viewBindingHolder, position);
        }
        // After the listener, so a price change during bind is reported against the hash taken in
        // addTo.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder viewBindingHolder, int position) {
        // Fails when the price changed after addTo but before this bind.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The baseline hash is stored once the parent has added the model.
        addWithDebugValidation(controller);
    }

    @Override
    public WalletBalanceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public WalletBalanceModel id(CharSequence charSequence) {
        // Returns this class so a chain can continue with setRating.
        super.id(charSequence);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
        OnModelVisibilityStateChangedListener<WalletBalanceModel, ViewBindingHolder> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, viewBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    @Override
    public WalletBalanceModel setRating(Double price) {
        onMutation();
        super.setPrice(price);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_wallet_balance_section;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WalletBalanceModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WalletBalanceModel that = (WalletBalanceModel) o;
        if ((this.modelBoundListener_epoxyGeneratedModel == null) != (that.modelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Compared with Double.equals, so two NaN prices are equal while 0.0 and -0.0 are not.
        if (getPrice() != null) {
            if (!getPrice().equals(that.getPrice())) {
                return false;
            }
        } else if (that.getPrice() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int visibilityListenerHash = 0;
        int result2 = (((result * 31) + (this.modelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0;
        if (this.visibilityChangedListener_epoxyGeneratedModel != null) {
            visibilityListenerHash = 1;
        }
        // With base hash h, no listeners and a null price, each 0 term still multiplies by 31,
        // giving h times 31 to the fifth, 28629151h.
        return (((((result2 * 31) + visibilityListenerHash) * 31) + 0) * 31) + (getPrice() != null ? getPrice().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the price under the label walletBalance, followed by the base model's text.
        return "WalletBalanceEpoxyModel_{walletBalance=" + getPrice() + "}" + super.toString();
    }
}
