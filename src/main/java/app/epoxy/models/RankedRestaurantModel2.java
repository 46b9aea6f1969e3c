package app.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import app.holder.ViewBindingHolder;
import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for a ranked restaurant card. Its setters are not part of a builder interface.
 */
public class RankedRestaurantModel2 extends RankedRestaurantModel implements GeneratedModel<ViewBindingHolder> {
    private OnModelBoundListener<RankedRestaurantModel2, ViewBindingHolder> modelBoundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<RankedRestaurantModel2, ViewBindingHolder> visibilityChangedListener_epoxyGeneratedModel;


    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo must run first so the state captured for debug validation belongs to a
        // registered model.
        addWithDebugValidation(controller);
    }

    public RankedRestaurantModel2 setRestaurantData(RankedRestaurantsResponse.Restaurant.RestaurantData restaurantData) {
        // onMutation must precede the write so a change after adding is rejected before the field
        // changes.
        onMutation();
        this.restaurantData = restaurantData;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout also acts as the default view type for view recycling.
        return R.layout.row_ranked_restaurant_model;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        OnModelBoundListener<RankedRestaurantModel2, ViewBindingHolder> listener = this.modelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            // The listener runs before validation, so edits it makes during bind are detected.
            listener.onModelBound(this, viewBindingHolder, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder viewBindingHolder, int position) {
        // Throws if hashCode no longer matches the value recorded when the model was added.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RankedRestaurantModel2 id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Wraps id(CharSequence) under another name; it does not call onMutation here.
     */
    public RankedRestaurantModel2 setIdText(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public RankedRestaurantModel2 setOnCardClickListener(Function0<Unit> onSectionClicked) {
        onMutation();
        this.onSectionClicked = onSectionClicked;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
        OnModelVisibilityStateChangedListener<RankedRestaurantModel2, ViewBindingHolder> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, viewBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    public RankedRestaurantModel2 setRemoteConfigViewType(String sectionType) {
        onMutation();
        // setRemoteConfigViewType stores its argument as the section type.
        super.setSectionType(sectionType);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RankedRestaurantModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RankedRestaurantModel2 that = (RankedRestaurantModel2) o;
        if ((this.modelBoundListener_epoxyGeneratedModel == null) != (that.modelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        RankedRestaurantsResponse.Restaurant.RestaurantData restaurantData = this.restaurantData;
        // A null restaurant data value equals only another null value.
        if (restaurantData == null ? that.restaurantData != null : !restaurantData.equals(that.restaurantData)) {
            return false;
        }
        if (getSectionType() == null ? that.getSectionType() != null : !getSectionType().equals(that.getSectionType())) {
            return false;
        }
        // The card click callback counts only by null-ness, so swapping callbacks does not force a
        // rebind.
        if ((this.onSectionClicked == null) != (that.onSectionClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int sectionClickedHash = 0;
        int result2 = (((((((result * 31) + (this.modelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0) * 31) + (this.visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0;
        RankedRestaurantsResponse.Restaurant.RestaurantData restaurantData = this.restaurantData;
        // Order must match equals: super hash, listener flags with "+ 0" slots, restaurant data,
        // section type, then the click flag added on return.
        int result3 = ((((result2 * 31) + (restaurantData != null ? restaurantData.hashCode() : 0)) * 31) + (getSectionType() != null ? getSectionType().hashCode() : 0)) * 31;
        if (this.onSectionClicked != null) {
            sectionClickedHash = 1;
        }
        return result3 + sectionClickedHash;
    }

    @Override
    public String toString() {
        // remoteConfigViewType shows getSectionType(). The click callback is left out.
        return "RankedRestaurantModel_{data=" + this.restaurantData + ", remoteConfigViewType=" + getSectionType() + "}" + super.toString();
    }
}
