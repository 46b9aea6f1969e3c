/*
 * Epoxy list model for one saved credit card. It holds an image resource, a card text, a primary
 * flag and a click callback, and it binds a CreditCardHolder over the row_credit_card_v2 layout.
 * Each builder setter calls onMutation before it writes. addTo records the hash, and the pre-bind
 * and post-bind hooks compare against it. equals and hashCode cover all the data fields, so a
 * change to any of them makes the row rebind, while the callback counts only by its null-ness.
 */
package app.creditcard;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CreditCardModel
        extends app.creditcard.CreditCardEpoxyModel
        implements GeneratedModel<CreditCardEpoxyModel.CreditCardHolder>,
        CreditCardModelBuilder {

    /**
     * Called after a bind when present; equals and hashCode see only whether it is set.
     */
    private OnModelBoundListener<CreditCardModel, CreditCardHolder> boundListener;

    private OnModelVisibilityStateChangedListener<CreditCardModel, CreditCardHolder> visibilityListener;

    @Override
    protected CreditCardHolder createNewHolder(ViewParent parent) {
        return new CreditCardHolder();
    }

    @Override
    public void handlePostBind(
            CreditCardHolder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        // Checked after the listener, so a listener that changes a field in the bind throws here.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, CreditCardHolder holder, int position) {
        // Catches a setter called between addTo and the bind, because the hash then differs from
        // the one stored at add time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CreditCardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Stores the hash that validateStateHasNotChangedSinceAdded later compares against.
        addWithDebugValidation(controller);
    }

    @Override
    public CreditCardModel imageResource(int imageResource) {
        onMutation();
        // Unlike the other setters, this one writes through the base setter, and equals and
        // hashCode read it back through getImageResource.
        super.setImageResource(imageResource);
        return this;
    }

    @Override
    public CreditCardModel cardRepresentation(String cardRepresentation) {
        onMutation();
        this.cardRepresentation = cardRepresentation;
        return this;
    }

    @Override
    public CreditCardModel primary(boolean primary) {
        onMutation();
        // The builder name primary maps to the isPrimary field.
        this.isPrimary = primary;
        return this;
    }

    @Override
    public CreditCardModel onClickedCreditCard(Function0<Unit> onCreditCardClicked) {
        onMutation();
        this.onCreditCardClicked = onCreditCardClicked;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, CreditCardHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CreditCardHolder object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, object,
                    visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(CreditCardHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_credit_card_v2;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CreditCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CreditCardModel that = (CreditCardModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // The image resource is compared by value, so two cards that differ only in their icon are
        // unequal and the row rebinds.
        if (getImageResource() != that.getImageResource()) {
            return false;
        }
        // A null-safe comparison: two null texts are equal, while null and "" are not.
        if (cardRepresentation != null ? !cardRepresentation.equals(that.cardRepresentation) : that.cardRepresentation != null) {
            return false;
        }
        if (isPrimary != that.isPrimary) {
            return false;
        }
        // Two different non-null click lambdas compare equal, so a new lambda on each rebuild does
        // not force a rebind.
        if ((this.onCreditCardClicked == null) != (that.onCreditCardClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (0);
        // Example: with base hash b, both listeners null and imageResource 7, the hash so far is
        // 31^4 * b + 7 before the text, flag and callback steps.
        result = 31 * result + getImageResource();
        result = 31 * result + ((cardRepresentation != null) ? cardRepresentation.hashCode() : 0);
        // A primary card adds 1 here, so toggling the flag changes the hash even when every other
        // field is the same.
        result = 31 * result + (isPrimary ? 1 : 0);
        result = 31 * result + (onCreditCardClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public CreditCardModelBuilder setModelId(long id) {
        // Delegates to id(long) and returns the same model as the builder.
        return id(id);
    }

    @Override
    public String toString() {
        // Lists the three data fields but leaves out the callback, then appends the base model's
        // description.
        return "CreditCardModel_{"
                + "imageResource=" + getImageResource() + ", "
                + "cardRepresentation=" + cardRepresentation + ", "
                + "isPrimary=" + isPrimary
                + "}"
                + super.toString();
    }
}
