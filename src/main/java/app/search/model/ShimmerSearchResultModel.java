/*
 * Placeholder row inflated from shimmer_search_result on top of ShimmerPlaceholderAltModel,
 * without data setters beyond id. equals and hashCode therefore depend on the superclass result
 * and on whether the bind and visibility listeners are set. addTo stores the hashCode that
 * handlePreBind and handlePostBind check later, so edits after adding are reported at bind time.
 * Visibility state goes to the optional listener first, then to the superclass.
 */
package app.search.model;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

/**
 * A custom {@link com.airbnb.epoxy.EpoxyModel} for non existing search result.
 */
public class ShimmerSearchResultModel extends ShimmerPlaceholderAltModel implements GeneratedModel<ViewBindingHolder>, ShimmerSearchResultModelBuilder {
  /**
   * Optional bind callback. Its presence alone counts in equals and hashCode.
   */
  private OnModelBoundListener<ShimmerSearchResultModel, ViewBindingHolder> onBindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ShimmerSearchResultModel, ViewBindingHolder> onVisibilityStateListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);

  }

  /**
   * The listener is called before validation, so changes it makes to the model are reported.
   */
  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<ShimmerSearchResultModel, ViewBindingHolder> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder diffInfo, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShimmerSearchResultModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * addWithDebugValidation runs after the superclass add and stores the hashCode used by both
   * validate calls.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ShimmerSearchResultModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Forwards the state to the optional listener before the superclass handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    OnModelVisibilityStateChangedListener<ShimmerSearchResultModel, ViewBindingHolder> listener = onVisibilityStateListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.shimmer_search_result;
  }

  /**
   * With no data fields, equality comes down to super.equals and matching listener presence.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShimmerSearchResultModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShimmerSearchResultModel that = (ShimmerSearchResultModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateListener_epoxyGeneratedModel == null) != (that.onVisibilityStateListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  /**
   * With both listeners null, the result is 31^4 times the superclass hash. Setting only the
   * visibility listener adds 31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    return result;
  }

  /**
   * This prints empty braces followed by the superclass's text, since there are no fields to list.
   */
  @Override
  public String toString() {
    return "ShimmerSearchResultModel_{"
        + "}"
        + super.toString();
  }
}
