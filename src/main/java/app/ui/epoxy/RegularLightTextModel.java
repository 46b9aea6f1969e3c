package app.ui.epoxy;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.z0_2;
import com.airbnb.epoxy.z_2;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.components.widgets.RegularLightTextView;

import java.util.BitSet;

public class RegularLightTextModel extends v_2<RegularLightTextView>
    implements d0_2<RegularLightTextView>, TextModelBuilder {
    private v0_2<RegularLightTextModel, RegularLightTextView> boundListener;
    /**
     * Bit 0 records that title() was called; J4 throws if it is still clear.
     */
    private final BitSet titleSet = new BitSet(1);
    private z0_2 titleData = new z0_2();

    @Override
    public void J4(q_2 holder) {
        super.J4(holder);
        K4(holder);
        // Runs after super.J4 and K4, so a model without a title fails only once J4 is reached.
        if (!titleSet.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    private y0_2<RegularLightTextModel, RegularLightTextView> visibilityListener;

    @Override
    protected int P4() {
        return R.layout.view_text_regular_secondary;
    }

    @Override
    public int S4(int totalSpanCount, int position, int itemCount) {
        // Returning totalSpanCount makes the item fill the whole row whatever its position.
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
        if (!super.equals(o)) {
            return false;
        }
        RegularLightTextModel that = (RegularLightTextModel) o;
        // Listeners count only by presence, so models holding different listeners can still be
        // equal; hashCode must keep the same rule.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        z0_2 thisTitle = this.titleData;
        z0_2 thatTitle = that.titleData;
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
        // Adds 1 or 0 for each listener's presence and two fixed 0 slots, matching the fields
        // equals compares.
        int result = ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + 0) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31) + 0) * 31;
        z0_2 title = this.titleData;
        return result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public void L4(RegularLightTextView view) {
        super.L4(view);
        view.setTitle(this.titleData.b(view.getContext()));
    }

    @Override
    public void M4(RegularLightTextView view, v_2 previousModel) {
        // Any other model type gives nothing to diff against, so a full bind is done.
        if (!(previousModel instanceof RegularLightTextModel)) {
            L4(view);
            return;
        }
        RegularLightTextModel that = (RegularLightTextModel) previousModel;
        super.L4(view);
        z0_2 thisTitle = this.titleData;
        z0_2 thatTitle = that.titleData;
        // setTitle runs only when the title differs from the previous model's, which avoids
        // redundant updates.
        if (thisTitle != null) {
            if (!thisTitle.equals(thatTitle)) {
                view.setTitle(this.titleData.b(view.getContext()));
            }
        } else if (thatTitle != null) {
            view.setTitle(this.titleData.b(view.getContext()));
        }
    }

    @Override
    public void n0(RegularLightTextView view, int position) {
        v0_2<RegularLightTextModel, RegularLightTextView> listener = this.boundListener;
        if (listener != null) {
            listener.a(this, view, position);
        }
        // Checked after the listener runs, so a listener that changes the model is caught here.
        o5("The model was changed during the bind call.", position);
    }

    @Override
    public void w4(z_2 controller, RegularLightTextView view, int position) {
        o5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RegularLightTextModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public String toString() {
        return "RegularLightTextViewModel_{title_StringAttributeData=" + this.titleData + "}" + super.toString();
    }

    @Override
    public RegularLightTextModel nullableTitle(CharSequence title) {
        // Goes to super.X4 only; titleData and bit 0 stay untouched, so J4 still needs title().
        super.X4(title);
        return this;
    }

    @Override
    public void h5(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RegularLightTextView view) {
        super.h5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void i5(int visibilityState, RegularLightTextView view) {
        y0_2<RegularLightTextModel, RegularLightTextView> listener = this.visibilityListener;
        if (listener != null) {
            // The listener sees the state before the superclass handles it.
            listener.a(this, view, visibilityState);
        }
        super.i5(visibilityState, view);
    }

    @Override
    public RegularLightTextModel title(CharSequence charSequence) {
        // e5() runs before any field changes; a null title is rejected with
        // IllegalArgumentException.
        e5();
        this.titleSet.set(0);
        if (charSequence != null) {
            this.titleData.a(charSequence);
            return this;
        }
        throw new IllegalArgumentException("title cannot be null");
    }

    @Override
    public void n5(RegularLightTextView view) {
        super.n5(view);
    }
}
