/*
 * Epoxy list model for the "add credit card" row. It builds an AddCreditCardHolder over the
 * view_credit_card layout and stores the click callback that is set through the builder. Epoxy
 * calls handlePreBind and handlePostBind around each bind, and both compare the model's state with
 * what addTo recorded, so every setter must run before addTo. equals and hashCode drive that check
 * as well as diffing, and the callback counts in them only by being null or non-null.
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

public class AddCreditCardModel
        extends app.creditcard.AddCreditCardEpoxyModel
        implements GeneratedModel<AddCreditCardEpoxyModel.AddCreditCardHolder>,
        AddCreditCardModelBuilder {

    /**
     * Invoked from handlePostBind when set; only its null-ness enters equals and hashCode.
     */
    private OnModelBoundListener<AddCreditCardModel, AddCreditCardHolder> boundListener;

    private OnModelVisibilityStateChangedListener<AddCreditCardModel, AddCreditCardHolder> visibilityListener;

    @Override
    protected AddCreditCardHolder createNewHolder(ViewParent parent) {
        // The parent is ignored; Epoxy binds the holder to the inflated view later.
        return new AddCreditCardHolder();
    }

    @Override
    public void handlePostBind(
            AddCreditCardHolder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        // Runs after the bound listener, so a listener that changes the model during the bind
        // trips this check.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, AddCreditCardHolder holder, int position) {
        // Fails when a setter ran after addTo, because the current hash no longer matches the one
        // stored when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AddCreditCardModel id(long id) {
        // Returns this typed as the subclass, so chained builder calls keep access to its setters.
        super.id(id);
        return this;
    }

    @Override
    public AddCreditCardModel setIdentifier(CharSequence identifier) {
        // The CharSequence is passed to Epoxy's id overload, which turns it into the model's id.
        super.id(identifier);
        return this;
    }

    @Override
    public AddCreditCardModel onClickAddNewCreditCard(Function0<Unit> onClickAddNewCreditCard) {
        // onMutation is called before the assignment so that Epoxy can reject the change once the
        // model has been added to a controller.
        onMutation();
        this.onAddCreditCardClicked = onClickAddNewCreditCard;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, AddCreditCardHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AddCreditCardHolder object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, object,
                    visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's hash at add time; the pre-bind and post-bind validations compare
        // against it.
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(AddCreditCardHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_credit_card;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AddCreditCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AddCreditCardModel that = (AddCreditCardModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Two different non-null callbacks compare equal, so swapping one lambda for another is
        // not seen as a change by diffing or validation.
        if ((onAddCreditCardClicked == null) != (that.onAddCreditCardClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // Each listener contributes one step for its null-ness and one constant step of 0, so only
        // presence affects the hash.
        result = 31 * result + (0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (0);
        // Example: a model with only the callback set ends with 31 * (31^4 * base) + 1, where base
        // is super.hashCode().
        result = 31 * result + (onAddCreditCardClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The braces stay empty because this model adds no printable state; the base model's
        // description follows them.
        return "AddCreditCardModel_{"
                + "}"
                + super.toString();
    }
}
