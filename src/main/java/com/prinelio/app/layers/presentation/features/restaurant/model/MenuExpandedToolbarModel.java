/*
 * Epoxy model for the menu header layout: it holds one cover image string and four click callbacks
 * on the RestaurantCoverItem base, set through chained setters that call onMutation first. equals
 * and hashCode cover the base state, the cover string by value and the callbacks only by whether
 * they are set. addTo records that hash so validation at pre-bind and post-bind reports changes
 * made after adding. Unlike the other models here, it implements no builder interface and takes
 * its key through setIdentifier.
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

public class MenuExpandedToolbarModel extends RestaurantCoverItem implements GeneratedModel<ViewBindingHolder> {
  private OnModelBoundListener<MenuExpandedToolbarModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MenuExpandedToolbarModel, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the hash used by the later change checks.
    addWithDebugValidation(controller);
  }

  protected int getDefaultLayout() {
    return R.layout.menu_header_model;
  }

  /**
   * The bound listener runs first, then the check that the bind call did not change the model.
   */
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public MenuExpandedToolbarModel id(long id) {
    super.id(id);
    return this;
  }

  public MenuExpandedToolbarModel setIdentifier(CharSequence identifier) {
    // The CharSequence identifier becomes the numeric id through the base id(CharSequence).
    super.id(identifier);
    return this;
  }

  /**
   * The click setters map as follows: back goes to onBackClicked, track to onCallClicked, help to
   * onLocationClicked and order to onShareClicked.
   */
  public MenuExpandedToolbarModel setOnBackClickListener(
      Function0<Unit> onBackClick) {
    onMutation();
    this.onBackClicked = onBackClick;
    return this;
  }

  public MenuExpandedToolbarModel setOnTrackClickListener(
      Function0<Unit> onTrackClick) {
    onMutation();
    this.onCallClicked = onTrackClick;
    return this;
  }

  public MenuExpandedToolbarModel setOnHelpClickListener(
      Function0<Unit> onHelpClick) {
    onMutation();
    this.onLocationClicked = onHelpClick;
    return this;
  }

  public MenuExpandedToolbarModel setOnOrderClickListener(
      Function0<Unit> onOrderClick) {
    onMutation();
    this.onShareClicked = onOrderClick;
    return this;
  }

  public void onVisibilityChanged(float zoomFactor, float translationY, int orientation, int carouselSize,
      ViewBindingHolder object) {
    super.onVisibilityChanged(zoomFactor, translationY, orientation, carouselSize, object);
  }

  public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
    // The visibility listener, when set, is notified before the base handler.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  /**
   * The string is stored as the cover image URL, the one data field that equals, hashCode and
   * toString read.
   */
  public MenuExpandedToolbarModel setUserName(String userName) {
    onMutation();
    super.setCoverImageUrl(userName);
    return this;
  }

  public boolean equals(Object _other) {
    if (_other == this) {
      return true;
    }
    if (!(_other instanceof MenuExpandedToolbarModel)) {
      return false;
    }
    if (!super.equals(_other)) {
      return false;
    }
    MenuExpandedToolbarModel that = (MenuExpandedToolbarModel) _other;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe: two null cover strings are equal, while a null and a non-null one are not.
    if (getCoverImageUrl() != null ? !getCoverImageUrl().equals(that.getCoverImageUrl()) : that.getCoverImageUrl() != null) {
      return false;
    }
    // Callbacks compare only by presence, so a new lambda alone does not make the diff see a
    // change.
    if ((onBackClicked == null) != (that.onBackClicked == null)) {
      return false;
    }
    if ((onShareClicked == null) != (that.onShareClicked == null)) {
      return false;
    }
    if ((onLocationClicked == null) != (that.onLocationClicked == null)) {
      return false;
    }
    return (onCallClicked == null) == (that.onCallClicked == null);
  }

  @Override
  public int hashCode() {
    // Starting from super hash h with no listeners, the four leading steps give 923521·h (31^4);
    // the cover string's hash and the four presence bits follow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (getCoverImageUrl() != null ? getCoverImageUrl().hashCode() : 0);
    _result = 31 * _result + (onBackClicked != null ? 1 : 0);
    _result = 31 * _result + (onShareClicked != null ? 1 : 0);
    _result = 31 * _result + (onLocationClicked != null ? 1 : 0);
    _result = 31 * _result + (onCallClicked != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints the cover string under the restaurantCoverPhoto label, followed by the base text.
    return "MenuExpandedToolbarModel_{"
        + "restaurantCoverPhoto=" + getCoverImageUrl()
        + "}" + super.toString();
  }
}
