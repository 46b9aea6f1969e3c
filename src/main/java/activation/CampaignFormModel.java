/*
 * Describes one campaign activation form row for an Epoxy controller. Its setters record the pass
 * codes, the error flag, the error resource and the change callback, and each calls onMutation
 * before writing. addTo registers the model with debug validation, and the bind hooks then compare
 * the model with its state when it was added. That check is why equals and hashCode must cover
 * every value a setter writes.
 */
package activation;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.prinelio.app.R;

import java.util.List;

import app.holder.ViewBindingHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Generated Epoxy model for the campaign activation form: its pass code field, error and tips.
 */
public class CampaignFormModel extends ActivationCodeBinder implements GeneratedModel<ViewBindingHolder> {

    /**
     * Epoxy's debug path remembers this model's hashCode when it is added, and both bind hooks
     * below check against that value.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_campaign_activation_code;
    }

    public CampaignFormModel activationTips(List<String> activationTips) {
        onMutation();
        setPassCodes(activationTips);
        return this;
    }

    public CampaignFormModel onPassCodeChange(Function1<? super String, Unit> onPassCodeChange) {
        onMutation();
        // A callback that accepts any supertype of String also accepts a String, so the unchecked
        // cast only narrows the declared type to the field's type.
        super.onPassCodeChange = (Function1<String, Unit>) onPassCodeChange;
        return this;
    }

    public CampaignFormModel showPassCodeError(boolean showPassCodeError) {
        onMutation();
        setShowError(showPassCodeError);
        return this;
    }

    public CampaignFormModel passCodeError(Integer passCodeError) {
        onMutation();
        setErrorResId(passCodeError);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CampaignFormModel) || !super.equals(o)) {
            return false;
        }
        CampaignFormModel that = (CampaignFormModel) o;
        // The callback counts only by being set, as in the other generated models.
        return getPassCodes().equals(that.getPassCodes()) && getShowError() == that.getShowError()
                && java.util.Objects.equals(getErrorResId(), that.getErrorResId())
                && (onPassCodeChange == null) == (that.onPassCodeChange == null);
    }

    @Override
    public int hashCode() {
        // Each part is folded in as 31 * result + part. For example, a true showError adds 1, and
        // a set callback adds 1 whatever it is, which keeps this in step with equals.
        int result = super.hashCode();
        result = 31 * result + getPassCodes().hashCode();
        result = 31 * result + (getShowError() ? 1 : 0);
        result = 31 * result + (getErrorResId() != null ? getErrorResId().hashCode() : 0);
        result = 31 * result + (onPassCodeChange != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CampaignFormModel_{activationTips=" + getPassCodes() + ", showPassCodeError=" + getShowError()
                + ", passCodeError=" + getErrorResId() + "}" + super.toString();
    }
}
