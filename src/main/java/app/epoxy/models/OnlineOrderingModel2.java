package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for the online-ordering toggle row. The ItemToggleModelBuilder setters write fields
 * whose names differ from the setter names; each setter below notes which field it writes.
 */
public class OnlineOrderingModel2 extends OnlineOrderingModel implements GeneratedModel<OnlineOrderingModel.OnlineOrderingHolder>, ItemToggleModelBuilder {
    private OnModelBoundListener<OnlineOrderingModel2, OnlineOrderingModel.OnlineOrderingHolder> modelBoundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<OnlineOrderingModel2, OnlineOrderingModel.OnlineOrderingHolder> visibilityChangedListener_epoxyGeneratedModel;


    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        // super.addTo must run first so the model is registered with the controller before
        // addWithDebugValidation records its state for later change checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.EpoxyModelWithHolder
    protected OnlineOrderingModel.OnlineOrderingHolder createNewHolder(ViewParent parent) {
        return new OnlineOrderingModel.OnlineOrderingHolder();
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(OnlineOrderingModel.OnlineOrderingHolder holder, int position) {
        OnModelBoundListener<OnlineOrderingModel2, OnlineOrderingModel.OnlineOrderingHolder> listener = this.modelBoundListener_epoxyGeneratedModel;
        // The bound listener runs before the validation below, so a change it makes to the model
        // during bind is caught and reported.
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder tracker, OnlineOrderingModel.OnlineOrderingHolder holder, int position) {
        // Throws if any field that feeds hashCode was changed after the model was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getDefaultLayout() {
        // The layout also serves as the default view type, so changing it keeps these rows from
        // reusing views inflated from another layout.
        return R.layout.view_delivery_online_ordering;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public OnlineOrderingModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override // app.epoxy.models.ItemToggleModelBuilder, com.airbnb.epoxy.EpoxyModel
    public OnlineOrderingModel2 id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // app.epoxy.models.ItemToggleModelBuilder
    public OnlineOrderingModel2 setOnToggle(Function1<? super Boolean, Unit> onOnlineOrderingClicked) {
        // onMutation must come before the write so that a change made after the model was added is
        // rejected before the field changes.
        onMutation();
        this.onOnlineOrderingClicked = onOnlineOrderingClicked;
        return this;
    }

    @Override // app.epoxy.models.ItemToggleModelBuilder
    public OnlineOrderingModel2 setOnAction(Function0<Unit> onToolTipDismiss) {
        onMutation();
        this.onToolTipDismiss = onToolTipDismiss;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OnlineOrderingModel.OnlineOrderingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityStateChanged(int visibilityState, OnlineOrderingModel.OnlineOrderingHolder object) {
        OnModelVisibilityStateChangedListener<OnlineOrderingModel2, OnlineOrderingModel.OnlineOrderingHolder> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        // The custom listener is told about the new state before the base class handles it.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override // app.epoxy.models.ItemToggleModelBuilder
    public OnlineOrderingModel2 setVisible(boolean visible) {
        onMutation();
        // Writes the tooltip flag.
        super.setShowTooltip(visible);
        return this;
    }

    @Override // app.epoxy.models.ItemToggleModelBuilder
    public OnlineOrderingModel2 setSelectable(boolean isSelectable) {
        onMutation();
        // Writes the online-ordering checked flag.
        super.setOnlineOrderingChecked(isSelectable);
        return this;
    }

    @Override // app.epoxy.models.ItemToggleModelBuilder
    public OnlineOrderingModel2 setSpanCount(int spanCount) {
        onMutation();
        // Writes the restaurant count.
        super.setRestaurantCount(spanCount);
        return this;
    }

    @Override // app.epoxy.models.ItemToggleModelBuilder
    public OnlineOrderingModel2 setEnabled(boolean isEnabled) {
        onMutation();
        // Writes the group-visible flag.
        super.setGroupVisible(isEnabled);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(OnlineOrderingModel.OnlineOrderingHolder holder) {
        super.unbind(holder);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OnlineOrderingModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OnlineOrderingModel2 that = (OnlineOrderingModel2) o;
        // Listeners and callbacks are compared only by null-ness. Swapping one non-null lambda for
        // another does not make two models unequal, so no rebind follows.
        if ((this.modelBoundListener_epoxyGeneratedModel == null) != (that.modelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getRestaurantCount() != that.getRestaurantCount()) {
            return false;
        }
        if (isOnlineOrderingChecked() != that.isOnlineOrderingChecked()) {
            return false;
        }
        if (isShowTooltip() != that.isShowTooltip()) {
            return false;
        }
        if (isGroupVisible() != that.isGroupVisible()) {
            return false;
        }
        if ((this.onOnlineOrderingClicked == null) != (that.onOnlineOrderingClicked == null)) {
            return false;
        }
        return (this.onToolTipDismiss == null) == (that.onToolTipDismiss == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // Must cover the same fields as equals, in a fixed order. The "+ 0" slots keep the
        // positions after each listener term. Raising restaurantCount by 1 raises the result by
        // 31^5 = 28629151, because five more terms follow it (int overflow wraps).
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + getRestaurantCount();
        result = 31 * result + (isOnlineOrderingChecked() ? 1 : 0);
        result = 31 * result + (isShowTooltip() ? 1 : 0);
        result = 31 * result + (isGroupVisible() ? 1 : 0);
        result = 31 * result + (onOnlineOrderingClicked != null ? 1 : 0);
        result = 31 * result + (onToolTipDismiss != null ? 1 : 0);
        return result;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        // Labels are positional: onlineOrderingVisibility shows isShowTooltip() and showToolTip
        // shows isGroupVisible().
        return "OnlineOrderingModel_{restaurantsCount=" + getRestaurantCount() + ", orderingEnabled=" + isOnlineOrderingChecked() + ", onlineOrderingVisibility=" + isShowTooltip() + ", showToolTip=" + isGroupVisible() + "}" + super.toString();
    }
}
