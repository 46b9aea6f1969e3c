/*
 * Describes an Epoxy header row that shows a heading and a skip action, inflating the screen
 * header with skip layout. The heading text is kept in the inherited button text field and the
 * skip action in an inherited callback. setScreenHeader and setOnSkipClicked call onMutation
 * before storing either value. equals and hashCode compare the text by value and the callback only
 * by presence, so Epoxy rebinds the row when the heading changes. addTo records the state at add
 * time, and both bind hooks check that it has not changed since.
 */
package app.employer;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Generated Epoxy model for the screen header row with a skip action.
 */
public class ScreenHeaderWithSkipModel extends SkipButtonItem implements GeneratedModel<ViewBindingHolder>, ScreenHeaderWithSkipModelBuilder {
    /**
     * Called from handlePostBind after binding; equality sees only whether it is set.
     */
    private OnModelBoundListener<ScreenHeaderWithSkipModel, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<ScreenHeaderWithSkipModel, ViewBindingHolder> onModelVisibilityChangedListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController dataBindingEpoxyModel) {
        super.addTo(dataBindingEpoxyModel);
        // After the base addTo, debug validation keeps this model's hashCode so that the later
        // bind checks can spot changes.
        addWithDebugValidation(dataBindingEpoxyModel);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_screen_header_with_skip;
    }

    @Override
    public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    public ScreenHeaderWithSkipModel setScreenHeader(String screenHeader) {
        onMutation();
        // The heading is stored as the base item's button text, so equals, hashCode and toString
        // read it back through getButtonText.
        super.setButtonText(screenHeader);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        // Runs after the bind listener, so a listener that changes the heading, or sets or clears
        // the skip callback, is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder boundObjectBaseEpoxyAdapter,
        ViewBindingHolder object,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float x,
        float y,
        int bottom,
        int top,
        ViewBindingHolder object) {
        super.onVisibilityChanged(x, y, bottom, top, object);
    }

    @Override
    public ScreenHeaderWithSkipModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ScreenHeaderWithSkipModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    public ScreenHeaderWithSkipModel setOnSkipClicked(Function0<Unit> onSkipClicked) {
        onMutation();
        // Assigned directly to the inherited field, with onMutation first flagging a change made
        // after the model joined a controller. A null callback counts as absent in equals.
        super.onSkipClicked = onSkipClicked;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ScreenHeaderWithSkipModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ScreenHeaderWithSkipModel that = (ScreenHeaderWithSkipModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if (getButtonText() != null ? !getButtonText().equals(that.getButtonText()) : that.getButtonText() != null) {
            return false;
        }
        // Only presence is compared, so replacing one skip callback with another leaves the model
        // equal, and the row is not rebound for that alone.
        if ((onSkipClicked == null) != (that.onSkipClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // unused listener slot
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        // unused listener slot
        result = 31 * result + 0;
        result = 31 * result + (getButtonText() != null ? getButtonText().hashCode() : 0);
        // Adds 1 when a skip callback is set, matching the presence check in equals. With the same
        // heading, a set and an unset callback give hashes that differ by 1.
        result = 31 * result + (onSkipClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows only the heading and leaves out the skip callback.
        return "ScreenHeaderWithSkipEpoxyModel_{"
            + "screenHeader="
            + getButtonText()
            + "}"
            + super.toString();
    }
}
