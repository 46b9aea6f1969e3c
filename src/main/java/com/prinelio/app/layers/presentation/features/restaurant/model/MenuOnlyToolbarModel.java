/*
 * Epoxy model for the menu-only toolbar layout, holding two click callbacks on the
 * SupportToolbarModel base. Its callback setters call onMutation and return the model, and addTo
 * records the hash for debug validation before and after binding. Beyond the base comparison,
 * equality and hashing look only at which callbacks and listeners are set.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;

import app.holder.ViewBindingHolder;

import kotlin.jvm.functions.Function0;

public class MenuOnlyToolbarModel extends SupportToolbarModel
    implements GeneratedModel<ViewBindingHolder>, MenuOnlyToolbarModelBuilder {

  private OnModelBoundListener<MenuOnlyToolbarModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MenuOnlyToolbarModel, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the hash that the pre-bind and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  public void handlePostBind(ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the bound listener, so its edits are caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public MenuOnlyToolbarModel id(long id) {
    super.id(id);
    return this;
  }

  protected int getDefaultLayout() {
    // Layout inflated unless the model is given another.
    return R.layout.view_menu_only_toolbar;
  }

  public MenuOnlyToolbarModel setKey(CharSequence key) {
    // The key is hashed into the numeric id by the base id(CharSequence).
    super.id(key);
    return this;
  }

  public MenuOnlyToolbarModel setOnNavigationClickListener(Function0<Unit> onNavigationClickListener) {
    onMutation();
    // The navigation callback is kept in onBackClicked.
    this.onBackClicked = onNavigationClickListener;
    return this;
  }

  public MenuOnlyToolbarModel setOnMenuClick(Function0<Unit> onMenuClick) {
    onMutation();
    // The menu callback is kept in onSupportClick.
    this.onSupportClick = onMenuClick;
    return this;
  }

  public void onVisibilityChanged(float zoomFactor, float translationY, int orientation, int carouselSize,
      ViewBindingHolder object) {
    super.onVisibilityChanged(zoomFactor, translationY, orientation, carouselSize, object);
  }

  public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
    // The visibility listener runs first, then the base handler.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  /**
   * With the base state equal, two models differ only if one has a callback or listener the other
   * lacks; which lambda is set never matters.
   */
  public boolean equals(Object _other) {
    if (_other == this) {
      return true;
    }
    if (!(_other instanceof MenuOnlyToolbarModel)) {
      return false;
    }
    if (!super.equals(_other)) {
      return false;
    }
    MenuOnlyToolbarModel that = (MenuOnlyToolbarModel) _other;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onBackClicked == null) != (that.onBackClicked == null)) {
      return false;
    }
    return (onSupportClick == null) == (that.onSupportClick == null);
  }

  @Override
  public int hashCode() {
    // For super hash h with no listeners and both callbacks set, the steps yield 923521·h after
    // four steps, then 28629151·h + 1, then 887503681·h + 32, wrapping on int overflow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (onBackClicked != null ? 1 : 0);
    _result = 31 * _result + (onSupportClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints empty braces, since this class adds no data fields, followed by the base text.
    return "MenuOnlyToolbarModel_{"
        + "}" + super.toString();
  }
}
