/*
 * Epoxy model for the wallet row at checkout, built on WalletModel and drawn with the
 * model_wallet_checkout layout. Each WalletCheckoutModelBuilder setter calls onMutation, then
 * writes a WalletModel field or the onWalletSelected callback, and returns the model for chaining.
 * addTo records debug-validation state that the bind hooks check. equals and hashCode compare
 * three double amounts, three flags and the callbacks, the callbacks by presence only.
 */
package app.checkout.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;

import app.holder.ViewBindingHolder;

import kotlin.jvm.functions.Function1;

public class IndividualWalletCheckoutModel extends WalletModel implements GeneratedModel<ViewBindingHolder>, WalletCheckoutModelBuilder {
    /**
     * Runs after each bind when it is non-null. equals and hashCode see only whether it is set.
     */
    private OnModelBoundListener<IndividualWalletCheckoutModel, ViewBindingHolder> boundListener;
    private OnModelVisibilityStateChangedListener<IndividualWalletCheckoutModel, ViewBindingHolder> visibilityStateChangedListener;

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass adds the model before addWithDebugValidation records the state that the
        // bind hooks compare against. Swapping these two calls changes what that record holds.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_wallet_checkout;
    }

    @Override
    public IndividualWalletCheckoutModel canPayWithWallet(boolean b) {
        // The value is stored through setPromosDisabled.
        onMutation();
        super.setPromosDisabled(b);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        // The bound listener runs before validation, so a listener that changes the model makes
        // the check below fail.
        OnModelBoundListener<IndividualWalletCheckoutModel, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, viewBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
        // Fails when a setter was called on this model after addTo and before the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public IndividualWalletCheckoutModel id(long modelId) {
        super.id(modelId);
        return this;
    }

    @Override
    public IndividualWalletCheckoutModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public IndividualWalletCheckoutModel loadingWallet(boolean b) {
        onMutation();
        // The value is stored through setWalletLocked.
        super.setWalletLocked(b);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
        // The listener is notified before the superclass handles the same state change.
        OnModelVisibilityStateChangedListener<IndividualWalletCheckoutModel, ViewBindingHolder> visibilityStateChangedListener = this.visibilityStateChangedListener;
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, viewBindingHolder, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    @Override
    public IndividualWalletCheckoutModel onCheckedChangedListener(Function1<? super Boolean, Unit> function1) {
        onMutation();
        // The callback receives a Boolean and is stored in onWalletSelected.
        this.onWalletSelected = function1;
        return this;
    }

    @Override
    public IndividualWalletCheckoutModel walletBalance(double balance) {
        onMutation();
        // The balance is stored through setUsedBalance.
        super.setUsedBalance(balance);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IndividualWalletCheckoutModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        IndividualWalletCheckoutModel individualWalletCheckoutModel = (IndividualWalletCheckoutModel) obj;
        if ((this.boundListener == null) != (individualWalletCheckoutModel.boundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (individualWalletCheckoutModel.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onWalletSelected == null) != (individualWalletCheckoutModel.onWalletSelected == null)) {
            return false;
        }
        // Double.compare is used instead of == for the amounts. It treats NaN as equal to NaN and
        // tells 0.0 from -0.0, which agrees with the doubleToLongBits values used in hashCode.
        if (Double.compare(individualWalletCheckoutModel.getWalletBalance(), getWalletBalance()) != 0) {
            return false;
        }
        if (Double.compare(individualWalletCheckoutModel.getUsedBalance(), getUsedBalance()) != 0) {
            return false;
        }
        if (Double.compare(individualWalletCheckoutModel.getOrderTotal(), getOrderTotal()) != 0) {
            return false;
        }
        if (isWalletEnabled() != individualWalletCheckoutModel.isWalletEnabled()) {
            return false;
        }
        if (isWalletLocked() != individualWalletCheckoutModel.isWalletLocked()) {
            return false;
        }
        return isPromosDisabled() == individualWalletCheckoutModel.isPromosDisabled();
    }

    @Override
    public IndividualWalletCheckoutModel usedWalletBalance(double value) {
        onMutation();
        // The value is stored through setOrderTotal.
        super.setOrderTotal(value);
        return this;
    }

    @Override
    public IndividualWalletCheckoutModel userShareBeforeWalletDiscount(double value) {
        onMutation();
        // The value is stored through setWalletBalance.
        super.setWalletBalance(value);
        return this;
    }

    @Override
    public IndividualWalletCheckoutModel walletChecked(boolean b) {
        onMutation();
        // The value is stored through setWalletEnabled.
        super.setWalletEnabled(b);
        return this;
    }

    @Override
    public int hashCode() {
        // Each double is folded to an int as its high 32 bits XOR its low 32 bits. For 1.0, the
        // bits are 0x3FF0000000000000, so the term is 0x3FF00000 = 1072693248.
        long doubleToLongBits = Double.doubleToLongBits(getWalletBalance());
        long doubleToLongBits2 = Double.doubleToLongBits(getUsedBalance());
        long doubleToLongBits3 = Double.doubleToLongBits(getOrderTotal());
        int superHash = super.hashCode();
        // The superclass hash is followed by two listener-presence terms, each with a constant 0
        // term that still multiplies the total by 31.
        int hashCode = (((((((superHash * 31) + (this.boundListener != null ? 1 : 0)) * 31) + 0) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + 0;
        int listenerHash = this.onWalletSelected == null ? 0 : 1;
        // The terms come in the same order as the checks in equals: the callback's presence, the
        // three amounts, then the three flags. The third fold puts its operands the other way
        // round, but XOR gives the same value.
        return (((((((((((((hashCode * 31) + listenerHash) * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31) + ((int) ((doubleToLongBits3 >>> 32) ^ doubleToLongBits3))) * 31) + (isWalletEnabled() ? 1 : 0)) * 31) + (isWalletLocked() ? 1 : 0)) * 31) + (isPromosDisabled() ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each label is followed by the getter written after it, and the superclass's own text is
        // appended at the end.
        return "IndividualWalletCheckoutEpoxyModel_{walletBalance=" + getWalletBalance() + ", usedWalletBalance=" + getUsedBalance() + ", userShareBeforeWalletDiscount=" + getOrderTotal() + ", walletChecked=" + isWalletEnabled() + ", loadingWallet=" + isWalletLocked() + ", canPayWithWallet=" + isPromosDisabled() + "}" + super.toString();
    }
}
