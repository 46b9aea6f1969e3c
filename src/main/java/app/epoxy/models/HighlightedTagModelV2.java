/*
 * Epoxy model for the second highlighted tag row style, inflating row_highlighted_tag_v2 into a
 * RestaurantTagModel2.Holder. It keeps a restaurant and a two-string tag callback in parent
 * fields, each written after onMutation. addTo records the hashCode that handlePreBind and
 * handlePostBind later recheck, and equals compares the restaurant by value and the callback by
 * presence only.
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

public class HighlightedTagModelV2 extends RestaurantTagModel2 implements GeneratedModel<RestaurantTagModel2.Holder> {
    /**
     * Post-bind callback; counted in equals and hashCode only as set or unset.
     */
    private OnModelBoundListener<HighlightedTagModelV2, RestaurantTagModel2.Holder> modelBoundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HighlightedTagModelV2, RestaurantTagModel2.Holder> visibilityChangedListener_epoxyGeneratedModel;


    @Override
    protected RestaurantTagModel2.Holder createNewHolder(ViewParent viewParent) {
        // A new Holder for each created view; the parent fills it when binding.
        return new RestaurantTagModel2.Holder();
    }

    @Override
    public void handlePostBind(RestaurantTagModel2.Holder holder, int position) {
        OnModelBoundListener<HighlightedTagModelV2, RestaurantTagModel2.Holder> listener = this.modelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a mutation by either the bind or the listener is reported
        // with this message.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RestaurantTagModel2.Holder holder, int position) {
        // Fails if a setter changed the model after addTo but before this bind.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HighlightedTagModelV2 id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Text id via the base id(CharSequence), typed as this class so chaining continues.
     */
    public HighlightedTagModelV2 setIdText(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public HighlightedTagModelV2 setOnTagSelected(Function2<? super String, ? super String, Unit> onTagClicked) {
        onMutation();
        // Only the presence of this callback counts toward equality and the hash.
        this.onTagClicked = onTagClicked;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RestaurantTagModel2.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The hash baseline is stored only after the parent has added the model.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RestaurantTagModel2.Holder holder) {
        OnModelVisibilityStateChangedListener<HighlightedTagModelV2, RestaurantTagModel2.Holder> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public HighlightedTagModelV2 setRestaurant(RestaurantTag restaurantTag) {
        onMutation();
        // Stored straight into the parent's restaurant field, which equals compares with
        // RestaurantTag.equals.
        this.restaurant = restaurantTag;
        return this;
    }

    @Override
    public void unbind(RestaurantTagModel2.Holder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_highlighted_tag_v2;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HighlightedTagModelV2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HighlightedTagModelV2 that = (HighlightedTagModelV2) o;
        if ((this.modelBoundListener_epoxyGeneratedModel == null) != (that.modelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        RestaurantTag restaurantTag = this.restaurant;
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
        // The two + 0 terms add nothing yet shift later terms by a factor of 31 each: for base
        // hash h and no listeners this is 923521h.
        int result2 = (((((((result * 31) + (this.modelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0) * 31) + (this.visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0;
        RestaurantTag restaurantTag = this.restaurant;
        int result3 = ((result2 * 31) + (restaurantTag != null ? restaurantTag.hashCode() : 0)) * 31;
        if (this.onTagClicked != null) {
            tagClickedHash = 1;
        }
        // Example: with a null restaurant and a set callback the result is h times 31 to the
        // sixth, plus 1.
        return result3 + tagClickedHash;
    }

    @Override
    public String toString() {
        // Only the restaurant is printed; listeners and callback are not.
        return "HighlightedTagModelV2_{restaurant=" + this.restaurant + "}" + super.toString();
    }
}
