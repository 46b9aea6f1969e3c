/*
 * Epoxy model that shows one required title in a RegularLightTextView, using a fixed layout and
 * full-width spans. title() stores the text and marks bit 0, and addTo refuses a model where that
 * bit is clear. A full bind writes the title resolved against the view's context; the diff bind
 * rewrites it only when it differs from the previous model's. The pre- and post-bind hooks run the
 * bound listener and check that the model was not changed after being added.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.components.widgets.RegularLightTextView;

import java.util.BitSet;

public class RegularLightTextModel extends EpoxyModel<RegularLightTextView>
    implements GeneratedModel<RegularLightTextView>, TextModelBuilder {
    /**
     * Only whether this is null counts in equals and hashCode; when it is set, handlePostBind
     * calls it after each bind.
     */
    private OnModelBoundListener<RegularLightTextModel, RegularLightTextView> boundListener;
    /**
     * Bit 0 records that title() was called; addTo throws if it is still clear.
     */
    private final BitSet titleSet = new BitSet(1);
    private StringAttributeData titleData = new StringAttributeData();

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // Runs after super.addTo and addWithDebugValidation, so a model without a title fails only once
        // addTo is reached.
        if (!titleSet.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    /**
     * As with boundListener, only its presence counts for equality, and onVisibilityStateChanged
     * notifies it before the superclass.
     */
    private OnModelVisibilityStateChangedListener<RegularLightTextModel, RegularLightTextView> visibilityListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_text_regular_secondary;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so the item fills a whole grid row; with 3 spans it returns
        // 3.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RegularLightTextModel)) {
            return false;
        }
        // Superclass state must match before the listeners and title are compared.
        if (!super.equals(o)) {
            return false;
        }
        RegularLightTextModel that = (RegularLightTextModel) o;
        // Listeners are compared by presence only, so two models with different non-null listeners
        // still count as equal.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        StringAttributeData thisTitle = this.titleData;
        StringAttributeData thatTitle = that.titleData;
        if (thisTitle != null) {
            if (!thisTitle.equals(thatTitle)) {
                return false;
            }
        } else {
            if (thatTitle != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Chains with 31 in the same way equals compares: 1 for each present listener, fixed 0
        // slots, then the title hash. This keeps hashCode consistent with the presence-only
        // listener check.
        int result = ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + 0) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31) + 0) * 31;
        StringAttributeData title = this.titleData;
        return result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public void bind(RegularLightTextView view) {
        super.bind(view);
        // Resolves titleData to text using the view's context before setting it.
        view.setTitle(this.titleData.toString(view.getContext()));
    }

    @Override
    public void bind(RegularLightTextView view, EpoxyModel<?> previousModel) {
        // A previous model of another type has no title to compare, so a full bind runs instead.
        if (!(previousModel instanceof RegularLightTextModel)) {
            bind(view);
            return;
        }
        RegularLightTextModel that = (RegularLightTextModel) previousModel;
        super.bind(view);
        StringAttributeData thisTitle = this.titleData;
        StringAttributeData thatTitle = that.titleData;
        // Sets the title only when it differs from the previous model's, which avoids a redundant
        // setTitle on rebinds with the same text.
        if (thisTitle != null) {
            if (!thisTitle.equals(thatTitle)) {
                view.setTitle(this.titleData.toString(view.getContext()));
            }
        } else if (thatTitle != null) {
            view.setTitle(this.titleData.toString(view.getContext()));
        }
    }

    @Override
    public void handlePostBind(RegularLightTextView view, int position) {
        OnModelBoundListener<RegularLightTextModel, RegularLightTextView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        // Runs after the listener, so a listener that changes the model makes this check report
        // the change.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, RegularLightTextView view, int position) {
        // Catches changes made between addTo and binding, before any view is updated.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RegularLightTextModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "RegularLightTextViewModel_{title_StringAttributeData=" + this.titleData + "}" + super.toString();
    }

    @Override
    public RegularLightTextModel nullableTitle(CharSequence title) {
        // Goes to super.id only; titleData and bit 0 stay untouched, so addTo still needs title().
        super.id(title);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RegularLightTextView view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RegularLightTextView view) {
        OnModelVisibilityStateChangedListener<RegularLightTextModel, RegularLightTextView> listener = this.visibilityListener;
        // The model's own listener is notified before the superclass handles the same state
        // change.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public RegularLightTextModel title(CharSequence charSequence) {
        // onMutation() runs before any field changes; a null title is rejected with
        // IllegalArgumentException.
        onMutation();
        this.titleSet.set(0);
        if (charSequence != null) {
            // The text is stored in titleData for bind to resolve later; with the title "Hi", bind
            // sets "Hi" on the view.
            this.titleData.setValue(charSequence);
            return this;
        }
        throw new IllegalArgumentException("title cannot be null");
    }

    @Override
    public void unbind(RegularLightTextView view) {
        super.unbind(view);
    }
}
