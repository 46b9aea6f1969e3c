/*
 * Epoxy model for a highlighted restaurant tag row, inflating row_highlighted_tag into a
 * RestaurantTagHolder. The setters call onMutation, write the parent's restaurant or onTagClicked
 * field and return this for chaining. addTo records the model's hashCode, which the pre-bind and
 * post-bind hooks recheck, so the restaurant and whether a callback is set are the state that must
 * not change once the model is added.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.RestaurantTag;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public class HighlightedTagModel extends RestaurantTagModel implements GeneratedModel<RestaurantTagModel.RestaurantTagHolder> {
    /**
     * Run after each bind with the model, holder and position; only whether it is set affects
     * equality.
     */
    private OnModelBoundListener<HighlightedTagModel, RestaurantTagModel.RestaurantTagHolder> modelBoundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HighlightedTagModel, RestaurantTagModel.RestaurantTagHolder> visibilityChangedListener_epoxyGeneratedModel;


    @Override
    protected RestaurantTagModel.RestaurantTagHolder createNewHolder(ViewParent viewParent) {
        // Gives each new view a fresh RestaurantTagHolder for the parent's binding to fill.
        return new RestaurantTagModel.RestaurantTagHolder();
    }

    @Override
    public void handlePostBind(RestaurantTagModel.RestaurantTagHolder restaurantTagHolder, int position) {
        OnModelBoundListener<HighlightedTagModel, RestaurantTagModel.RestaurantTagHolder> listener = this.modelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, restaurantTagHolder, position);
        }
        // The check runs after the listener, so changes made by the bind or by the listener are
        // caught against the hash recorded in addTo.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RestaurantTagModel.RestaurantTagHolder restaurantTagHolder, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HighlightedTagModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the Epoxy id from text and returns this subclass, so a chain can go on to setRestaurant
     * or setOnTagSelected.
     */
    public HighlightedTagModel setIdText(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public HighlightedTagModel setOnTagSelected(Function2<? super String, ? super String, Unit> onTagClicked) {
        onMutation();
        // The callback takes two strings; a different callback that is also set keeps the model
        // equal and so triggers no rebind.
        this.onTagClicked = onTagClicked;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RestaurantTagModel.RestaurantTagHolder restaurantTagHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, restaurantTagHolder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Order matters: the parent adds the model, then addWithDebugValidation stores the
        // controller and the hash the bind checks use.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RestaurantTagModel.RestaurantTagHolder restaurantTagHolder) {
        // Notified before the parent's own handling of the visibility state.
        OnModelVisibilityStateChangedListener<HighlightedTagModel, RestaurantTagModel.RestaurantTagHolder> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, restaurantTagHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, restaurantTagHolder);
    }

    public HighlightedTagModel setRestaurant(RestaurantTag restaurantTag) {
        onMutation();
        // Compared with RestaurantTag.equals, so rows with equal tag data count as unchanged.
        this.restaurant = restaurantTag;
        return this;
    }

    @Override
    public void unbind(RestaurantTagModel.RestaurantTagHolder restaurantTagHolder) {
        super.unbind(restaurantTagHolder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_highlighted_tag;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HighlightedTagModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HighlightedTagModel that = (HighlightedTagModel) o;
        if ((this.modelBoundListener_epoxyGeneratedModel == null) != (that.modelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        RestaurantTag restaurantTag = this.restaurant;
        // A null restaurant matches only another null; otherwise RestaurantTag.equals decides.
        if (restaurantTag == null ? that.restaurant != null : !restaurantTag.equals(that.restaurant)) {
            return false;
        }
        if ((this.onTagClicked == null) != (that.onTagClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int tagClickedHash = 0;
        // With base hash h and no listeners, result2 is h times 31 to the fourth; result3 then
        // becomes h times 31 to the sixth when the restaurant is null.
        int result2 = (((((((result * 31) + (this.modelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0) * 31) + (this.visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0;
        RestaurantTag restaurantTag = this.restaurant;
        int result3 = ((result2 * 31) + (restaurantTag != null ? restaurantTag.hashCode() : 0)) * 31;
        if (this.onTagClicked != null) {
            tagClickedHash = 1;
        }
        // A set callback adds exactly 1, so any two set callbacks hash the same.
        return result3 + tagClickedHash;
    }

    @Override
    public String toString() {
        // Prints only the restaurant, then the base model's text; the callback and listeners are
        // omitted.
        return "HighlightedTagModel_{restaurant=" + this.restaurant + "}" + super.toString();
    }
}
