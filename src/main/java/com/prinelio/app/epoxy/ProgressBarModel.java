/*
 * Epoxy model for a loading row whose LoadingView is created in code. It carries two flags,
 * heightMatchParent and isLoading, and pushes them into the view at bind. A full bind applies both
 * flags. A bind against a previous ProgressBarModel applies only the flags that differ, and any
 * other previous model falls back to the full bind. Setters call onMutation, write a field and
 * return this; onBind is the setter that stores the bound listener. equals and hashCode compare
 * both flags by value and the listeners only by presence.
 */
package com.prinelio.app.epoxy;

import android.view.ViewGroup;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Loading row whose view is built in code by buildView rather than inflated from a layout, so getDefaultLayout has no
 * layout id to give.
 */
public class ProgressBarModel extends EpoxyModel<LoadingView> implements com.airbnb.epoxy.GeneratedModel<LoadingView>, ProgressBarBuilder {
  /**
   * Set through onBind and invoked by handlePostBind after binding.
   */
  private OnModelBoundListener<ProgressBarModel, LoadingView> onBindListener_EpoxyGeneratedModel;

  /**
   * Checked in onVisibilityStateChanged; equals and hashCode see only whether it is set.
   */
  private OnModelVisibilityStateChangedListener<ProgressBarModel, LoadingView> onVisibilityChangedListener_EpoxyGeneratedModel;

  /**
   * Defaults to false and is pushed to LoadingView.setHeightMatchParent at bind.
   */
  private boolean heightMatchParent_Boolean = false;

  /** Defaults to true, so a row that never calls isLoading spins. */
  private boolean isLoading_Boolean = true;

  public ProgressBarModel setModelListener(EpoxyModel.SpanSizeOverrideCallback listener) {
    // The callback goes straight to spanSizeOverride; unlike the other setters, this one does not
    // call onMutation.
    super.spanSizeOverride(listener);
    return this;
  }

  @Override
  public void unbind(LoadingView object) {
    super.unbind(object);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController lightweightCallback) {
    super.addTo(lightweightCallback);
    addWithDebugValidation(lightweightCallback);
  }

  @Override
  protected int getDefaultLayout() {
    // Any path that asks this model for a layout id fails here. The view has to come from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ProgressBarModel setHeightMatchParent(boolean heightMatchParent) {
    onMutation();
    this.heightMatchParent_Boolean = heightMatchParent;
    return this;
  }

  public ProgressBarModel isLoading(boolean isLoading) {
    // Like the other setters, this calls onMutation. The flag counts in equals and hashCode but is
    // left out of toString.
    onMutation();
    this.isLoading_Boolean = isLoading;
    return this;
  }

  @Override
  public int getSpanSize(int spanSize, int startPosition, int spanCount) {
    // Returns the incoming span size unchanged; for example, 2 in a 4-span grid stays 2.
    return spanSize;
  }

  @Override
  protected int getViewType() {
    // A fixed 0 means the view type is not read from a layout id, which getDefaultLayout would
    // refuse to give.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressBarModel)) return false;
    if (!super.equals(o)) return false;
    ProgressBarModel that = (ProgressBarModel) o;
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if (heightMatchParent_Boolean != that.heightMatchParent_Boolean) {
      return false;
    }
    if (isLoading_Boolean != that.isLoading_Boolean) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    // Example: with super hash h, no listeners and heightMatchParent true, the result after this
    // step is h*31^5 + 1 = h*28629151 + 1.
    result = 31 * result + (heightMatchParent_Boolean ? 1 : 0);
    result = 31 * result + (isLoading_Boolean ? 1 : 0);
    return result;
  }

  @Override
  public void bind(LoadingView object) {
    // The superclass bind runs first, then both flags are applied, height before loading.
    super.bind(object);
    object.setHeightMatchParent(heightMatchParent_Boolean);
    object.setLoading(isLoading_Boolean);
  }

  @Override
  public void bind(LoadingView object, EpoxyModel previousModel) {
    // A previous model of any other type, or null, gets a full bind, because its fields cannot be
    // compared.
    if (!(previousModel instanceof ProgressBarModel)) {
      bind(object);
      return;
    }
    ProgressBarModel that = (ProgressBarModel) previousModel;
    // Example: the previous model had isLoading true and heightMatchParent false, and this one has
    // both false; only setLoading(false) is called.
    super.bind(object);
    if (heightMatchParent_Boolean != that.heightMatchParent_Boolean) {
      object.setHeightMatchParent(heightMatchParent_Boolean);
    }
    if (isLoading_Boolean != that.isLoading_Boolean) {
      object.setLoading(isLoading_Boolean);
    }
  }

  @Override
  public LoadingView buildView(ViewGroup parent) {
    LoadingView view = new LoadingView(parent.getContext());
    // Width fills the parent and height wraps; the heightMatchParent flag is applied later, at
    // bind.
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(params);
    return view;
  }

  @Override
  public void handlePostBind(LoadingView holderBase, int position) {
    if (onBindListener_EpoxyGeneratedModel != null) { onBindListener_EpoxyGeneratedModel.onModelBound(this, holderBase, position); }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, LoadingView previouslyBoundHolder, int position) {
    // Pre-bind check with its own message, so a change between add and bind is told apart from one
    // during bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    // Prints only heightMatchParent, then the superclass string.
    return "EpoxyProgressBarModel_{" +
        "heightMatchParent_Boolean=" + heightMatchParent_Boolean +
        "}" + super.toString();
  }

  @Override
  public ProgressBarModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProgressBarModel title(CharSequence title) {
    // title uses the CharSequence id overload, so equal titles give equal ids.
    super.id(title);
    return this;
  }

  @Override
  public ProgressBarModel onBind(OnModelBoundListener<ProgressBarModel, LoadingView> listener) {
    onMutation();
    // This is the listener that handlePostBind calls. equals only sees whether it is set, so replacing it with
    // another non-null listener keeps the model equal.
    this.onBindListener_EpoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadingView holderBase) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holderBase);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoadingView holderBase) {
    // The listener runs first, then the superclass handler.
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) { onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holderBase, visibilityState); }
    super.onVisibilityStateChanged(visibilityState, holderBase);
  }
}
