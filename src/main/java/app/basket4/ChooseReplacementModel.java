package app.basket4;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.z_2;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import ht.v_2;

/**
 * Epoxy model that inflates view_choose_replacement on top of ReplacementsModel. Its only own
 * setting is the replacement callback.
 */
public class ChooseReplacementModel extends ReplacementsModel
        implements d0_2<ViewBindingHolder>, ChooseReplacementModelBuilder {
    private v0_2<ChooseReplacementModel, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;
    private y0_2<ChooseReplacementModel, ViewBindingHolder> onUnbindListener_EpoxyGeneratedModel;

    @Override
    public void n5(ViewBindingHolder holder) {
        super.n5(holder);
    }

    @Override
    public void J4(q_2 modelCallbacksBuilder) {
        super.J4(modelCallbacksBuilder);
        K4(modelCallbacksBuilder);
    }

    @Override
    public void n0(ViewBindingHolder holder, int position) {
        // The listener is read into a local once, so the check and the call use one reference.
        v0_2<ChooseReplacementModel, ViewBindingHolder> listener =
                onBindListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        // This runs after the bind listener, if one is set.
        o5("The model was changed during the bind call.", position);
    }

    @Override
    public void w4(
            z_2 modelCallbacksBuilder, ViewBindingHolder holder, int position) {
        o5("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ChooseReplacementModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public ChooseReplacementModel setId(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public ChooseReplacementModel setReplacementCallback(tt.a_2<v_2> function0) {
        // e5() is called before the callback is stored. The value goes into
        // onChooseReplacementsClick, not a field named after the setter.
        e5();
        this.onChooseReplacementsClick = function0;
        return this;
    }

    @Override
    public void h5(float width, float height, int widthPx, int heightPx,
            ViewBindingHolder holder) {
        super.h5(width, height, widthPx, heightPx, holder);
    }

    @Override
    protected int P4() {
        return R.layout.view_choose_replacement;
    }

    @Override
    public void i5(int position, ViewBindingHolder holder) {
        y0_2<ChooseReplacementModel, ViewBindingHolder> listener =
                onUnbindListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        super.i5(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChooseReplacementModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ChooseReplacementModel that = (ChooseReplacementModel) o;
        if ((onBindListener_EpoxyGeneratedModel == null) !=
                (that.onBindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_EpoxyGeneratedModel == null) !=
                (that.onUnbindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        // The callback counts only by presence, so a new non-null callback does not make the model
        // differ from one that has a different non-null callback.
        if ((onChooseReplacementsClick == null) != (that.onChooseReplacementsClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Three presence flags plus two zero slots. With all of them absent, the result is
        // super.hashCode() times 31^5 (28,629,151), wrapping on int overflow.
        int result = super.hashCode();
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
        // None of this class's own fields are printed, only the parent's text.
        return "ChooseReplacementModel_{" +
                "}" + super.toString();
    }
}
