/*
 * Builds an Epoxy model for a custom text row on TextRowModel, which callers set up through
 * CustomTextModelBuilder. Each builder setter calls onMutation first. It then either stores the
 * text in a field or passes the font, the size and the horizontal margin resource to the parent's
 * setters. equals and hashCode cover the text, the horizontal and vertical margins in pixels and
 * as resources, the text size and the font resource, so Epoxy's diff rebinds the row when any of
 * them changes. addTo records the hash that the bind hooks check later.
 */
package com.prinelio.app.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class CustomTextModel extends TextRowModel
        implements GeneratedModel<TextRowModel.TextRowHolder>, CustomTextModelBuilder {
    private OnModelBoundListener<CustomTextModel, TextRowModel.TextRowHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<CustomTextModel, TextRowModel.TextRowHolder> onModelVisibilityStateChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This must follow super.addTo. It stores the hash the model has now, and onMutation,
        // handlePreBind and handlePostBind compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    protected TextRowModel.TextRowHolder createNewHolder(ViewParent parent) {
        // Each new view gets an empty TextRowHolder, and the parent is not read.
        return new TextRowModel.TextRowHolder();
    }

    @Override
    public void handlePostBind(TextRowModel.TextRowHolder holder, int position) {
        // The field is copied to a local so the null check and the call see the same reference.
        OnModelBoundListener<CustomTextModel, TextRowModel.TextRowHolder> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // Validating after the listener means a change made during the bind or by the bound
        // listener is reported with this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, TextRowModel.TextRowHolder holder, int position) {
        // This catches any setter that ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CustomTextModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CustomTextModel title(CharSequence title) {
        // The title is passed to Epoxy's CharSequence id overload, so this call only changes the
        // model id, which is derived from the title's characters.
        super.id(title);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_custom_text;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, TextRowModel.TextRowHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TextRowModel.TextRowHolder holder) {
        OnModelVisibilityStateChangedListener<CustomTextModel, TextRowModel.TextRowHolder> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public CustomTextModel textFontFamily(Integer textFontFamily) {
        onMutation();
        // The boxed Integer goes straight to the parent's font setter. Because onMutation runs
        // first, changing the font after addTo is caught before the state changes.
        super.setTextFontRes(textFontFamily);
        return this;
    }

    @Override
    public CustomTextModel text(String text) {
        onMutation();
        // The text is compared with String.equals, so a new string with the same characters does
        // not count as a change.
        this.text = text;
        return this;
    }

    @Override
    public CustomTextModel paddingHorizontalRes(int paddingHorizontalRes) {
        onMutation();
        // The value becomes the parent's horizontal margin resource, which equals and hashCode
        // compare alongside the horizontal pixel margin.
        super.setHorizontalMarginRes(paddingHorizontalRes);
        return this;
    }

    @Override
    public CustomTextModel textSizeInSP(float textSizeInSP) {
        onMutation();
        // The value becomes the parent's text size. equals compares it with Float.compare, and
        // hashCode uses its bits.
        super.setTextSize(textSizeInSP);
        return this;
    }

    @Override
    public void unbind(TextRowModel.TextRowHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CustomTextModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CustomTextModel that = (CustomTextModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        String text = this.text;
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        // Each margin getter is compared null-safely: two nulls match, but one null and one set
        // value do not.
        if (getHorizontalMarginPx() != null ? !getHorizontalMarginPx().equals(that.getHorizontalMarginPx())
                : that.getHorizontalMarginPx() != null) {
            return false;
        }
        if (getHorizontalMarginRes() != null ? !getHorizontalMarginRes().equals(that.getHorizontalMarginRes())
                : that.getHorizontalMarginRes() != null) {
            return false;
        }
        if (getVerticalMarginPx() != null ? !getVerticalMarginPx().equals(that.getVerticalMarginPx())
                : that.getVerticalMarginPx() != null) {
            return false;
        }
        if (getVerticalMarginRes() != null ? !getVerticalMarginRes().equals(that.getVerticalMarginRes())
                : that.getVerticalMarginRes() != null) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and treats 0.0F and -0.0F as different,
        // unlike ==.
        if (Float.compare(that.getTextSize(), getTextSize()) != 0) {
            return false;
        }
        return getTextFontRes() == that.getTextFontRes();
    }

    @Override
    public int hashCode() {
        int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
                + (onModelVisibilityStateChangedListener == null ? 0 : 1)) * 31 + 0) * 31;
        String text = this.text;
        // The chain adds the text, the four margins, the text size and the font in that order,
        // multiplying by 31 before each step. A text size of 0.0F adds 0, and any other size adds
        // its Float.floatToIntBits value; for example, 1.0F adds 1065353216.
        return ((((((result + (text != null ? text.hashCode() : 0)) * 31
                + (getHorizontalMarginPx() != null ? getHorizontalMarginPx().hashCode() : 0)) * 31
                + (getHorizontalMarginRes() != null ? getHorizontalMarginRes().hashCode() : 0)) * 31
                + (getVerticalMarginPx() != null ? getVerticalMarginPx().hashCode() : 0)) * 31
                + (getVerticalMarginRes() != null ? getVerticalMarginRes().hashCode() : 0)) * 31
                + (getTextSize() != 0.0F ? Float.floatToIntBits(getTextSize()) : 0)) * 31
                + getTextFontRes();
    }

    @Override
    public String toString() {
        return "CustomTextModel_{text=" + text + ", paddingHorizontalInDp=" + getHorizontalMarginPx()
                + ", paddingHorizontalRes=" + getHorizontalMarginRes() + ", paddingVerticalInDp="
                + getVerticalMarginPx() + ", paddingVerticalRes=" + getVerticalMarginRes() + ", textSizeInSP="
                + getTextSize() + ", textFontFamily=" + getTextFontRes() + "}" + super.toString();
    }
}
