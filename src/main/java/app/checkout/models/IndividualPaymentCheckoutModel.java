/*
 * Epoxy model for the payment-method row at checkout, built on PaymentMethodModel and drawn with
 * the model_payment_checkout layout. Controller code sets it up through the chained
 * PaymentCheckoutModelBuilder setters. Each setter calls onMutation first, then writes either a
 * superclass field or one of the two callbacks. addTo records the model for debug validation, and
 * the pre-bind and post-bind hooks later check the model's state against that record. equals and
 * hashCode cover the superclass state and each value these setters write, but they count callbacks
 * and listeners only by whether they are set.
 */
package app.checkout.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.checkout.CheckoutController;

import app.holder.ViewBindingHolder;

import app.payment.CreditCardDomain;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class IndividualPaymentCheckoutModel
        extends PaymentMethodModel
        implements GeneratedModel<ViewBindingHolder>, PaymentCheckoutModelBuilder {
    /**
     * Called after each bind when it is non-null. equals and hashCode look only at whether it is
     * set, not at which listener it is.
     */
    private OnModelBoundListener<IndividualPaymentCheckoutModel, ViewBindingHolder> boundListener;
    /**
     * Notified before the superclass on each visibility state change when it is non-null. It is
     * compared and hashed by presence only.
     */
    private OnModelVisibilityStateChangedListener<IndividualPaymentCheckoutModel, ViewBindingHolder> visibilityStateChangedListener;

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
        // The field is read once into a local. The listener then runs before the superclass
        // handles the same state change.
        OnModelVisibilityStateChangedListener<IndividualPaymentCheckoutModel, ViewBindingHolder> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, viewBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    @Override
    public IndividualPaymentCheckoutModel loadingWallet(boolean b) {
        // onMutation runs before the write so Epoxy can flag a change made after the model was
        // added to a controller. The boolean is stored through setDisabled.
        onMutation();
        super.setDisabled(b);
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel walletCoverageStatus(CheckoutController.WalletCoverage walletCoverage) {
        onMutation();
        super.setWalletState(walletCoverage);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Order matters here. The superclass adds the model first, and addWithDebugValidation then
        // records the state that handlePreBind and handlePostBind compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_payment_checkout;
    }

    /**
     * As with every setter in this class, the return value is this, so calls can be chained. This
     * value is stored through setCardAvailable.
     */
    @Override
    public IndividualPaymentCheckoutModel canPayWithWallet(boolean b) {
        onMutation();
        super.setCardAvailable(b);
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel canPayWithCash(boolean b) {
        onMutation();
        super.setNoCardOption(b);
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel canPayWithCreditCard(boolean b) {
        // The value is stored through setCashAvailable.
        onMutation();
        super.setCashAvailable(b);
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel card(CreditCardDomain creditCardDomain) {
        // The card is kept through setPendingPayment, and equals compares it with the card's own
        // equals.
        onMutation();
        super.setPendingPayment(creditCardDomain);
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel cashChecked(boolean b) {
        // The value is stored through setPaymentChecked.
        onMutation();
        super.setPaymentChecked(b);
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel cashEnabled(boolean b) {
        // The value is stored through setCashSelected.
        onMutation();
        super.setCashSelected(b);
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel checkedPaymentCard(CreditCardDomain creditCardDomain) {
        // The card is stored through setSelectedPayment. A null card is allowed and counts as
        // equal to another null.
        onMutation();
        super.setSelectedPayment(creditCardDomain);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        // The bound listener runs before validation. If the listener changes the model, the check
        // below fails with the "during the bind call" message.
        OnModelBoundListener<IndividualPaymentCheckoutModel, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, viewBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
        // Catches changes made between addTo and this bind, for example a setter called on a model
        // the controller already holds.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public IndividualPaymentCheckoutModel id(long modelId) {
        super.id(modelId);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Checks run from cheapest to costliest, and the first mismatch returns false.
        if (o == this) {
            return true;
        }
        if (!(o instanceof IndividualPaymentCheckoutModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        IndividualPaymentCheckoutModel that = (IndividualPaymentCheckoutModel) o;
        // Callbacks are compared by presence only. Two models holding different non-null lambdas
        // are equal, so replacing a lambda alone does not count as a change when Epoxy diffs
        // models.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onPaymentSelected == null) != (that.onPaymentSelected == null)) {
            return false;
        }
        if ((this.onChangeClicked == null) != (that.onChangeClicked == null)) {
            return false;
        }
        // Null-safe comparison: both null match, and otherwise the getter's own equals decides.
        if (this.getWalletState() != null ? !this.getWalletState().equals(that.getWalletState()) : that.getWalletState() != null) {
            return false;
        }
        if (this.getSelectedPayment() != null ? !this.getSelectedPayment().equals(that.getSelectedPayment()) : that.getSelectedPayment() != null) {
            return false;
        }
        if (this.getPendingPayment() != null ? !this.getPendingPayment().equals(that.getPendingPayment()) : that.getPendingPayment() != null) {
            return false;
        }
        if (this.isProcessing() != that.isProcessing()) {
            return false;
        }
        if (this.isCashAvailable() != that.isCashAvailable()) {
            return false;
        }
        if (this.isCardAvailable() != that.isCardAvailable()) {
            return false;
        }
        if (this.isNoCardOption() != that.isNoCardOption()) {
            return false;
        }
        if (this.isCashSelected() != that.isCashSelected()) {
            return false;
        }
        if (this.isPaymentChecked() != that.isPaymentChecked()) {
            return false;
        }
        if (this.isShowProgress() != that.isShowProgress()) {
            return false;
        }
        return this.isDisabled() == that.isDisabled();
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds one term. For example, 7 with a
        // bound listener set gives 7*31+1 = 218, and the constant 0 on the next line makes it
        // 218*31 = 6758. The terms follow equals so that equal models hash alike.
        int result = super.hashCode();
        result = result * 31 + (this.boundListener != null ? 1 : 0);
        result = result * 31 + 0;
        result = result * 31 + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = result * 31 + 0;
        result = result * 31 + (this.onPaymentSelected != null ? 1 : 0);
        // The ternary is written the other way round but still gives 1 when the callback is set,
        // matching the presence check in equals.
        result = result * 31 + (this.onChangeClicked == null ? 0 : 1);
        result = result * 31 + (this.getWalletState() != null ? this.getWalletState().hashCode() : 0);
        result = result * 31 + (this.getSelectedPayment() != null ? this.getSelectedPayment().hashCode() : 0);
        result = result * 31 + (this.getPendingPayment() != null ? this.getPendingPayment().hashCode() : 0);
        result = result * 31 + (this.isProcessing() ? 1 : 0);
        result = result * 31 + (this.isCashAvailable() ? 1 : 0);
        result = result * 31 + (this.isCardAvailable() ? 1 : 0);
        result = result * 31 + (this.isNoCardOption() ? 1 : 0);
        result = result * 31 + (this.isCashSelected() ? 1 : 0);
        result = result * 31 + (this.isPaymentChecked() ? 1 : 0);
        result = result * 31 + (this.isShowProgress() ? 1 : 0);
        result = result * 31 + (this.isDisabled() ? 1 : 0);
        return result;
    }

    @Override
    public IndividualPaymentCheckoutModel updatePaymentLoading(boolean b) {
        // The value is stored through setShowProgress.
        onMutation();
        super.setShowProgress(b);
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel loading(boolean b) {
        onMutation();
        // The value is stored through setProcessing.
        super.setProcessing(b);
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel retryListener(Function0<Unit> function0) {
        onMutation();
        // The no-argument callback is kept in onChangeClicked and counts only by presence in
        // equals and hashCode.
        this.onChangeClicked = function0;
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel onCheckChangeListener(Function2<? super CreditCardDomain, ? super Boolean, Unit> function2) {
        onMutation();
        // The callback receives a CreditCardDomain and a Boolean. It is stored in
        // onPaymentSelected.
        this.onPaymentSelected = function2;
        return this;
    }

    @Override
    public IndividualPaymentCheckoutModel id(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public String toString() {
        // Each label is followed by the getter written after it. The superclass's own text is
        // appended after the closing brace.
        return "IndividualPaymentCheckoutModel_{walletCoverageStatus="
            + this.getWalletState()
            + ", checkedPaymentCard="
            + this.getSelectedPayment()
            + ", card="
            + this.getPendingPayment()
            + ", loadingWallet="
            + this.isProcessing()
            + ", canPayWithWallet="
            + this.isCashAvailable()
            + ", canPayWithCash="
            + this.isCardAvailable()
            + ", canPayWithCreditCard="
            + this.isNoCardOption()
            + ", cashPaymentMethod="
            + this.isCashSelected()
            + ", cashChecked="
            + this.isPaymentChecked()
            + ", loading="
            + this.isShowProgress()
            + ", updatePaymentLoading="
            + this.isDisabled()
            + "}"
            + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
    }
}
