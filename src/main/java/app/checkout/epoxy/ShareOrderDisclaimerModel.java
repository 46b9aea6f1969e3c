/*
 * Supplies an Epoxy row showing one disclaimer string, stored in DisclaimerModel's disclaimerText
 * field, and inflates row_share_order_disclaimer. It implements ShareOrderDisclaimerBuilder, so
 * callers chain id and text, each returning this model. text calls onMutation before writing.
 * addTo records the model's state, and the pre-bind and post-bind hooks compare against it, so the
 * text must be set before the model is added to a controller. Equality and hashing depend on the
 * text and on whether each listener is set.
 */
package app.checkout.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class ShareOrderDisclaimerModel extends DisclaimerModel
        implements GeneratedModel<DisclaimerModel.DisclaimerHolder>,
        ShareOrderDisclaimerBuilder {
    /**
     * Optional callback run after each bind with this model, its holder and the position; when
     * null, handlePostBind only validates.
     */
    private OnModelBoundListener<ShareOrderDisclaimerModel, DisclaimerModel.DisclaimerHolder> onBindListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<ShareOrderDisclaimerModel, DisclaimerModel.DisclaimerHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public void handlePostBind(DisclaimerModel.DisclaimerHolder holder, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // Comes after the listener, so a listener that edits the model during bind also trips the
        // check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DisclaimerModel.DisclaimerHolder holder,
                              int position) {
        // Rejects changes made after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ShareOrderDisclaimerModel id(
            long id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareOrderDisclaimerModel id(
            CharSequence titleId) {
        // Satisfies the builder's id; the base class derives the numeric id from the text, so
        // equal strings give equal ids.
        super.id(titleId);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, DisclaimerModel.DisclaimerHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DisclaimerModel.DisclaimerHolder holder) {
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The listener is told of the new state before the base class handles it.
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public ShareOrderDisclaimerModel text(String text) {
        // Must run before the write so the library can reject edits to a model a controller has
        // already taken.
        onMutation();
        // A null text is allowed; equals, hashCode and toString all handle it.
        this.disclaimerText = text;
        return this;
    }

    @Override
    public void unbind(DisclaimerModel.DisclaimerHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo and records the hashCode that the bind hooks later check against.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // Used as the row layout unless another layout is set on the model.
        return R.layout.row_share_order_disclaimer;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ShareOrderDisclaimerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShareOrderDisclaimerModel that = (ShareOrderDisclaimerModel) o;
        // Listeners are compared only by whether they are set.
        if ((onBindListener_epoxyGeneratedModel == null) !=
                (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
                (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // A null text equals only another null text, and this comparison decides the result.
        return disclaimerText != null ? disclaimerText.equals(that.disclaimerText) :
                that.disclaimerText == null;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields as equals. For example, with no listeners and a null text, each
        // step adds 0 and the result is super.hashCode() times 31 to the fifth power, wrapped to
        // 32 bits.
        int result = super.hashCode();
        result = 31 * result +
                (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result;
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result;
        result = 31 * result + (disclaimerText != null ? disclaimerText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the disclaimer text, followed by the base class's string.
        return "ShareOrderDisclaimerModel_{" +
                "text=" + disclaimerText +
                "}" + super.toString();
    }

    @Override
    protected DisclaimerHolder createNewHolder(ViewParent parent) {
        // Returns an empty holder; the framework attaches the inflated view before binding.
        return new DisclaimerHolder();
    }
}
