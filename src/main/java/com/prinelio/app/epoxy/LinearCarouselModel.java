/*
 * Epoxy model that builds a HorizontalEpoxyRecyclerView in code and shows a list of nested models
 * inside it. Builder setters store each value in a field and mark some of them in setFlags; addTo
 * rejects the model unless both the models and the item decorations were set. bind applies every
 * attribute to the view, while the two-argument bind compares against the previously bound
 * LinearCarouselModel and reapplies only what differs. Padding and the item-count setting are each
 * one choice among alternatives, selected by which flag bit is set, and unbind clears the view.
 */
package com.prinelio.app.epoxy;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

public class LinearCarouselModel extends EpoxyModel<HorizontalEpoxyRecyclerView> implements GeneratedModel<HorizontalEpoxyRecyclerView>, LinearCarouselModelBuilder {
    // Tracks which attributes have been explicitly assigned
    private final BitSet setFlags = new BitSet(10);
    /**
     * Optional callback that handlePostBind runs with this model, the view and the position; it is
     * skipped while null.
     */
    private OnModelBoundListener<LinearCarouselModel, HorizontalEpoxyRecyclerView> onBindListener_epoxyGeneratedModel;
    /**
     * Optional callback that onVisibilityStateChanged runs before the base handling; it is skipped
     * while null.
     */
    private OnModelVisibilityStateChangedListener<LinearCarouselModel, HorizontalEpoxyRecyclerView> onVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Applied on every full bind, and on a diff bind only when it differs from the previous model.
     */
    private boolean enableNestedScrolling_Boolean = false;
    /**
     * Compared and hashed only by whether it is null, so the diff bind re-adds listeners only when
     * that changes.
     */
    private List<? extends androidx.recyclerview.widget.RecyclerView.OnScrollListener> scrollListeners_List = null;
    private boolean hasFixedSize_Boolean = false;
    /**
     * Used when bit 4 is set. It is also the fallback when neither bit 4 nor bit 5 is set, in
     * which case the default 0f is pushed to the view.
     */
    private float numViewsToShowOnScreen_Float = 0f;
    /**
     * Applied only while bit 5 is set. setNumViewsToShowOnScreen resets it to 0 and clears bit 5.
     */
    private int initialPrefetchItemCount_Int = 0;
    /**
     * The three padding fields are alternatives chosen in bind by bits 6, 7 and 8, in that order.
     * When none of those bits is set, paddingDp_Int is applied with its default of -1.
     */
    private int paddingRes_Int = 0;
    private int paddingDp_Int = -1;
    private Carousel.Padding padding_Padding = null;
    /**
     * Required: addTo throws unless setItemDecorations has set bit 1. It is compared only by
     * null-ness.
     */
    private RecyclerView.ItemDecoration[] itemDecorations_ItemDecorationArray;
    /**
     * Required through bit 9. It is the only collection compared by value, so an unequal list
     * triggers setModels in the diff bind.
     */
    private List<? extends EpoxyModel<?>> models_List;

    @Override
    public LinearCarouselModel setNumViewsToShowOnScreen(float val) {
        // Bits 4 and 5 are exclusive choices. Setting the view count clears the prefetch choice
        // and zeroes its value, so bind takes the view-count branch. Example: after
        // setNumViewsToShowOnScreen(2.5f), bit 4 is set, bit 5 is clear and
        // initialPrefetchItemCount_Int is 0.
        this.setFlags.set(4);
        this.setFlags.clear(5);
        this.initialPrefetchItemCount_Int = 0;
        this.onMutation();
        this.numViewsToShowOnScreen_Float = val;
        return this;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int i, int i1, HorizontalEpoxyRecyclerView object) {
        super.onVisibilityChanged(width, height, i, i1, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HorizontalEpoxyRecyclerView object) {
        // The attached listener, if any, sees the new state before the base model does.
        if (this.onVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    public LinearCarouselModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(HorizontalEpoxyRecyclerView object) {
        super.unbind(object);
        // The view's clear runs after the base unbind, so the view is reset each time it is
        // unbound.
        object.clear();
    }

    @Override
    public void addTo(EpoxyController modelBuilder) {
        super.addTo(modelBuilder);
        // Records the hash that the bind hooks compare against.
        this.addWithDebugValidation(modelBuilder);
        // The required values are checked only after the model has been added, so a missing value
        // makes addTo throw. setModels sets bit 9 and setItemDecorations sets bit 1.
        if (!this.setFlags.get(9)) {
            throw new IllegalStateException("A value is required for setModels");
        }
        if (!this.setFlags.get(1)) {
            throw new IllegalStateException("A value is required for itemDecoration");
        }
    }

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, so a layout resource is never available.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the full row of a grid. For example, with totalSpanCount 3 the carousel
        // takes all 3 spans.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Overridden so that no view type is derived from a layout id, because getDefaultLayout
        // throws.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Follows the same order as hashCode. Decorations and scroll listeners are compared by
        // null-ness and primitives by value. numViewsToShowOnScreen uses Float.compare, so NaN
        // equals NaN and 0.0f differs from -0.0f. Padding and models use their own equals, with
        // two nulls matching.
        if (o == this) {
            return true;
        } else if (!(o instanceof LinearCarouselModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            LinearCarouselModel that = (LinearCarouselModel)o;
            if ((this.onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.itemDecorations_ItemDecorationArray == null) != (that.itemDecorations_ItemDecorationArray == null)) {
                return false;
            } else if ((this.scrollListeners_List == null) != (that.scrollListeners_List == null)) {
                return false;
            } else if (this.enableNestedScrolling_Boolean != that.enableNestedScrolling_Boolean) {
                return false;
            } else if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
                return false;
            } else if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
                return false;
            } else if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                return false;
            } else if (this.paddingRes_Int != that.paddingRes_Int) {
                return false;
            } else if (this.paddingDp_Int != that.paddingDp_Int) {
                return false;
            } else {
                if (this.padding_Padding != null) {
                    if (!this.padding_Padding.equals(that.padding_Padding)) {
                        return false;
                    }
                } else if (that.padding_Padding != null) {
                    return false;
                }

                if (this.models_List != null) {
                    if (!this.models_List.equals(that.models_List)) {
                        return false;
                    }
                } else if (that.models_List != null) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The float term is floatToIntBits unless the value == 0.0F, which holds for both 0.0f and
        // -0.0f, so both hash to 0 while equals still tells them apart. Example: 1.0f contributes
        // floatToIntBits(1.0f) = 1065353216.
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.itemDecorations_ItemDecorationArray != null ? 1 : 0);
        result = 31 * result + (this.scrollListeners_List != null ? 1 : 0);
        result = 31 * result + (this.enableNestedScrolling_Boolean ? 1 : 0);
        result = 31 * result + (this.hasFixedSize_Boolean ? 1 : 0);
        result = 31 * result + (this.numViewsToShowOnScreen_Float != 0.0F ? Float.floatToIntBits(this.numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + this.initialPrefetchItemCount_Int;
        result = 31 * result + this.paddingRes_Int;
        result = 31 * result + this.paddingDp_Int;
        result = 31 * result + (this.padding_Padding != null ? this.padding_Padding.hashCode() : 0);
        result = 31 * result + (this.models_List != null ? this.models_List.hashCode() : 0);
        return result;
    }

    @Override
    public boolean shouldSaveViewState() {
        // Asks the adapter to save and restore this view's state when it is recycled.
        return true;
    }

    public LinearCarouselModel setScrollListeners(List<? extends androidx.recyclerview.widget.RecyclerView.OnScrollListener> setScrollListeners) {
        // Not tracked in setFlags, so it is optional and a null value is stored as given.
        this.onMutation();
        this.scrollListeners_List = setScrollListeners;
        return this;
    }

    @Override
    public void bind(HorizontalEpoxyRecyclerView object) {
        super.bind(object);
        object.setNestedScrollEnabled(this.enableNestedScrolling_Boolean);
        // Padding precedence is bit 6 (resource), then bit 7 (dp), then bit 8 (Padding object).
        // With none of them set, paddingDp_Int is applied, which defaults to -1.
        if (this.setFlags.get(6)) {
            object.setPaddingRes(this.paddingRes_Int);
        } else if (this.setFlags.get(7)) {
            object.setPaddingDp(this.paddingDp_Int);
        } else if (this.setFlags.get(8)) {
            object.setPadding(this.padding_Padding);
        } else {
            object.setPaddingDp(this.paddingDp_Int);
        }

        object.setHasFixedSize(this.hasFixedSize_Boolean);
        // Bit 4 wins over bit 5. With neither bit set, the default view count of 0f is applied.
        if (this.setFlags.get(4)) {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
        } else if (this.setFlags.get(5)) {
            object.setInitialPrefetchItemCount(this.initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
        }

        // Listeners, models and decorations are pushed on every full bind, whatever their values.
        object.addListeners(this.scrollListeners_List);
        object.setModels(this.models_List);
        object.replaceDecorations(this.itemDecorations_ItemDecorationArray);
    }

    @Override
    public void bind(HorizontalEpoxyRecyclerView object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so this falls back
        // to the full bind.
        if (!(previousModel instanceof LinearCarouselModel)) {
            this.bind(object);
        } else {
            LinearCarouselModel that = (LinearCarouselModel)previousModel;
            // From here on, each attribute is pushed only when it differs from the previous model,
            // so an unchanged carousel is left alone.
            super.bind(object);
            if (this.enableNestedScrolling_Boolean != that.enableNestedScrolling_Boolean) {
                object.setNestedScrollEnabled(this.enableNestedScrolling_Boolean);
            }

            // Uses the same precedence as bind. If this model chose the Padding object and the
            // previous one did not, it is applied without comparing. If this model chose nothing
            // but the previous chose any padding, setPaddingDp(paddingDp_Int) undoes it. Example:
            // previous has bit 6 and this has no bits, so setPaddingDp runs.
            if (this.setFlags.get(6)) {
                if (this.paddingRes_Int != that.paddingRes_Int) {
                    object.setPaddingRes(this.paddingRes_Int);
                }
            } else if (this.setFlags.get(7)) {
                if (this.paddingDp_Int != that.paddingDp_Int) {
                    object.setPaddingDp(this.paddingDp_Int);
                }
            } else if (this.setFlags.get(8)) {
                if (that.setFlags.get(8)) {
                    if (this.padding_Padding != null) {
                        if (!this.padding_Padding.equals(that.padding_Padding)) {
                            object.setPadding(this.padding_Padding);
                        }
                    } else if (that.padding_Padding != null) {
                        object.setPadding(this.padding_Padding);
                    }
                } else {
                    object.setPadding(this.padding_Padding);
                }
            } else if (that.setFlags.get(6) || that.setFlags.get(7) || that.setFlags.get(8)) {
                object.setPaddingDp(this.paddingDp_Int);
            }

            if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
                object.setHasFixedSize(this.hasFixedSize_Boolean);
            }

            // The same rule holds for the item-count choice. If neither model set bit 4 or 5,
            // nothing is sent; if only the previous one did, the default view count is reapplied.
            if (this.setFlags.get(4)) {
                if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
                    object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
                }
            } else if (this.setFlags.get(5)) {
                if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                    object.setInitialPrefetchItemCount(this.initialPrefetchItemCount_Int);
                }
            } else if (that.setFlags.get(4) || that.setFlags.get(5)) {
                object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
            }

            // Listeners are passed again only when null-ness differs between the two models, which
            // matches how equals compares them.
            if ((this.scrollListeners_List == null) != (that.scrollListeners_List == null)) {
                object.addListeners(this.scrollListeners_List);
            }

            // Models are compared by value. A null list also reaches setModels when the previous
            // list was non-null.
            if (this.models_List != null) {
                if (!this.models_List.equals(that.models_List)) {
                    object.setModels(this.models_List);
                }
            } else if (that.models_List != null) {
                object.setModels(this.models_List);
            }

            // Decorations are replaced only when null-ness differs, in line with equals.
            if ((this.itemDecorations_ItemDecorationArray == null) != (that.itemDecorations_ItemDecorationArray == null)) {
                object.replaceDecorations(this.itemDecorations_ItemDecorationArray);
            }

        }
    }

    @Override
    public HorizontalEpoxyRecyclerView buildView(ViewGroup parent) {
        // Built in code at full parent width and content height.
        HorizontalEpoxyRecyclerView v = new HorizontalEpoxyRecyclerView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public LinearCarouselModel setEnableNestedScrolling(boolean setEnableNestedScrolling) {
        this.onMutation();
        this.enableNestedScrolling_Boolean = setEnableNestedScrolling;
        return this;
    }

    @Override
    public String toString() {
        // The labels use the attribute names rather than the setter names, and the base model's
        // text is appended.
        return "LinearCarouselModel_{enableNestedScrolling_Boolean=" + this.enableNestedScrolling_Boolean + ", itemDecoration_ItemDecorationArray=" + this.itemDecorations_ItemDecorationArray + ", addOnScrollListener_List=" + this.scrollListeners_List + ", hasFixedSize_Boolean=" + this.hasFixedSize_Boolean + ", numViewsToShowOnScreen_Float=" + this.numViewsToShowOnScreen_Float + ", initialPrefetchItemCount_Int=" + this.initialPrefetchItemCount_Int + ", paddingRes_Int=" + this.paddingRes_Int + ", paddingDp_Int=" + this.paddingDp_Int + ", padding_Padding=" + this.padding_Padding + ", models_List=" + this.models_List + "}" + super.toString();
    }

    @Override
    public void handlePostBind(HorizontalEpoxyRecyclerView object, int position) {
        // The bound listener runs before the state check, so changes made inside it are also
        // reported.
        if (this.onBindListener_epoxyGeneratedModel != null) {
            this.onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, HorizontalEpoxyRecyclerView object, int position) {
        // Compares the current hash with the one recorded in addTo.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LinearCarouselModel id(long id) {
        // Both id overloads return this as LinearCarouselModel so that chaining keeps the carousel
        // setters available.
        super.id(id);
        return this;
    }

    @Override
    public LinearCarouselModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LinearCarouselModel setItemDecorations(RecyclerView.ItemDecoration[] setItemDecorations) {
        // Null is rejected before any state changes, so bit 1 stays clear and addTo still fails.
        if (setItemDecorations == null) {
            throw new IllegalArgumentException("itemDecoration cannot be null");
        } else {
            this.setFlags.set(1);
            this.onMutation();
            this.itemDecorations_ItemDecorationArray = setItemDecorations;
            return this;
        }
    }

    @Override
    public LinearCarouselModel setModels(List<? extends EpoxyModel<?>> setModels) {
        // Null is rejected before bit 9 is set, so a failed call leaves the model still missing
        // its required list.
        if (setModels == null) {
            throw new IllegalArgumentException("models cannot be null");
        } else {
            this.setFlags.set(9);
            this.onMutation();
            this.models_List = setModels;
            return this;
        }
    }
}
