/*
 * Describes one Epoxy list row that shows R.layout.view_choose_replacement. The row holds a
 * no-argument replacement callback in the inherited onChooseReplacementsClick field. A controller
 * sets it through the builder setters, then calls addTo, which adds the model and records its
 * state. Before and after binding, validateStateHasNotChangedSinceAdded checks that hashCode still
 * matches that recorded state, and the bind and visibility listeners run along the way when they
 * are set. equals and hashCode count the listeners and the callback only by whether they are null.
 */
package app.basket4;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ChooseReplacementModel extends ReplacementsModel
        implements GeneratedModel<ViewBindingHolder>, ChooseReplacementModelBuilder {
    /**
     * Run from handlePostBind once the view is bound. It counts in equals and hashCode only by
     * being null or not.
     */
    private OnModelBoundListener<ChooseReplacementModel, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;
    /**
     * Despite its name, this listener is invoked from onVisibilityStateChanged, before the
     * parent's own handler.
     */
    private OnModelVisibilityStateChangedListener<ChooseReplacementModel, ViewBindingHolder> onUnbindListener_EpoxyGeneratedModel;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController modelCallbacksBuilder) {
        // super.addTo must come first so the model is in the controller. addWithDebugValidation
        // then records the hash that the later validate calls compare against.
        super.addTo(modelCallbacksBuilder);
        addWithDebugValidation(modelCallbacksBuilder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<ChooseReplacementModel, ViewBindingHolder> listener =
                onBindListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // This check runs after the bind listener, so a listener that changes this model also
        // makes it fail.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            EpoxyViewHolder modelCallbacksBuilder, ViewBindingHolder holder, int position) {
        // Before binding, this fails if any setter ran after addTo, because such a change alters
        // hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ChooseReplacementModel id(long id) {
        // The id is passed to the base class, and returning this keeps the chain typed as this
        // class.
        super.id(id);
        return this;
    }

    @Override
    public ChooseReplacementModel setId(CharSequence id) {
        // The CharSequence id goes to the base id(CharSequence), which maps it to the numeric id
        // Epoxy uses.
        super.id(id);
        return this;
    }

    @Override
    public ChooseReplacementModel setReplacementCallback(Function0<Unit> function0) {
        // onMutation() is called before the callback is stored. The value goes into
        // onChooseReplacementsClick, not a field named after the setter.
        onMutation();
        this.onChooseReplacementsClick = function0;
        return this;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthPx, int heightPx,
            ViewBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthPx, heightPx, holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_choose_replacement;
    }

    @Override
    public void onVisibilityStateChanged(int position, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<ChooseReplacementModel, ViewBindingHolder> listener =
                onUnbindListener_EpoxyGeneratedModel;
        // The listener hears of the state change first, and then the parent handles it.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChooseReplacementModel)) {
            return false;
        }
        // Fields of the base class are compared before the ones checked here.
        if (!super.equals(o)) {
            return false;
        }
        ChooseReplacementModel that = (ChooseReplacementModel) o;
        // Listeners and the callback compare only by null-ness. A model whose non-null callback is
        // swapped for another non-null one still equals the old model.
        if ((onBindListener_EpoxyGeneratedModel == null) !=
                (that.onBindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_EpoxyGeneratedModel == null) !=
                (that.onUnbindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((onChooseReplacementsClick == null) != (that.onChooseReplacementsClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 31 and adds 1 for a set reference, or 0 when it is unset. With
        // both listeners null and the callback set, a base hash h gives 31^5 × h + 1 = 28629151 ×
        // h + 1, in wrapping int arithmetic.
        result = 31 * result +
                (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result + 0;
        result = 31 * result +
                (onUnbindListener_EpoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result + 0;
        result = 31 * result + (onChooseReplacementsClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the class tag and the base class text are printed; the callback is not.
        return "ChooseReplacementModel_{" +
                "}" + super.toString();
    }
}
