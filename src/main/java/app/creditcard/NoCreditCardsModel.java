/*
 * Epoxy list model for the empty state shown when there are no credit cards. It binds an
 * AddNewCardHolder over the view_no_credit_cards layout and keeps a single add-card callback. As
 * in the other card models, the setters run onMutation, addTo records the hash, and the bind hooks
 * compare the current state with that hash. The model has no data fields, so equals and hashCode
 * reduce to the base model plus whether the listeners and the callback are null.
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

public class NoCreditCardsModel
        extends app.creditcard.AddNewCreditCardEpoxyModel
        implements GeneratedModel<AddNewCreditCardEpoxyModel.AddNewCardHolder>,
        NoCreditCardsModelBuilder {

    /**
     * Fired by handlePostBind when set; only its presence affects equality.
     */
    private OnModelBoundListener<NoCreditCardsModel, AddNewCardHolder> boundListener;

    private OnModelVisibilityStateChangedListener<NoCreditCardsModel, AddNewCardHolder> visibilityListener;

    @Override
    protected AddNewCardHolder createNewHolder(ViewParent parent) {
        return new AddNewCardHolder();
    }

    @Override
    public void handlePostBind(
            AddNewCardHolder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        // Called after the listener, so state changed inside the listener is caught here.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, AddNewCardHolder holder, int position) {
        // Throws when onClickAddNewCard was called after addTo, because the hash recorded at add
        // time no longer matches.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NoCreditCardsModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NoCreditCardsModel setIdentifier(CharSequence identifier) {
        // The CharSequence identifier is passed to the base id overload, which turns it into the
        // model id.
        super.id(identifier);
        return this;
    }

    @Override
    public NoCreditCardsModel onClickAddNewCard(Function0<Unit> onClickAddNewCard) {
        // Lets the base model refuse the change once it has been added to a controller.
        onMutation();
        this.onAddNewCardClicked = onClickAddNewCard;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, AddNewCardHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AddNewCardHolder object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, object,
                    visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The hash stored here is the one the bind-time validations compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(AddNewCardHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_no_credit_cards;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NoCreditCardsModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NoCreditCardsModel that = (NoCreditCardsModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Any two non-null callbacks count as equal, so giving a new lambda does not trigger a
        // rebind.
        if ((onAddNewCardClicked == null) != (that.onAddNewCardClicked == null)) {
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
        // Example: both listeners null and the callback set give 31^5 * super.hashCode() + 1.
        result = 31 * result + (onAddNewCardClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The braces stay empty because there is no data to print.
        return "NoCreditCardsModel_{"
                + "}"
                + super.toString();
    }
}
