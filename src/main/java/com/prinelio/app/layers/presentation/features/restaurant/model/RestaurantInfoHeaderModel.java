/*
 * Epoxy model for the restaurant info header. It combines RestaurantData, four boolean flags kept
 * in the RestaurantInfoItem superclass, and two click callbacks. Each builder setter calls
 * onMutation and then writes a field or calls a superclass setter, so Epoxy can reject edits after
 * the model is added to a controller. addTo records the state, and the pre-bind and post-bind
 * hooks check it. equals and hashCode compare the data and flags by value and the callbacks and
 * listeners by presence, which Epoxy's diffing relies on.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.RestaurantData;

import app.holder.ViewBindingHolder;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for the restaurant info header.
 */
public class RestaurantInfoHeaderModel extends RestaurantInfoItem implements GeneratedModel<ViewBindingHolder>,
        RestaurantInfoHeaderModelBuilder {
  /**
   * Optional hook run after each bind; equality sees only whether it is set.
   */
  private OnModelBoundListener<RestaurantInfoHeaderModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RestaurantInfoHeaderModel, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass add so the recorded state matches the added model.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.restaurant_info_header_model;
  }

  @Override
  public RestaurantInfoHeaderModel setOnlineOrdering(boolean onlineOrdering) {
    onMutation();
    // The value goes to the superclass through setLogoDimmed and is read back with isLogoDimmed.
    super.setLogoDimmed(onlineOrdering);
    return this;
  }

  @Override
  public RestaurantInfoHeaderModel favorite(boolean favorite) {
    onMutation();
    // Stored through the superclass setter setFavorite and read back with isFavorite.
    super.setFavorite(favorite);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // The listener runs before this check, so any change it makes to the model is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RestaurantInfoHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RestaurantInfoHeaderModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RestaurantInfoHeaderModel setBranchOpenNow(boolean branchOpenNow) {
    onMutation();
    // The value is kept through setUseGapHours and read back with isUseGapHours.
    super.setUseGapHours(branchOpenNow);
    return this;
  }

  @Override
  public RestaurantInfoHeaderModel setOnInfoClick(Function0<Unit> onClick) {
    onMutation();
    // Stored in onFavClicked; only whether it is set affects equality and hashing.
    this.onFavClicked = onClick;
    return this;
  }

  @Override
  public RestaurantInfoHeaderModel setOnHelpClick(Function0<Unit> onClick) {
    onMutation();
    // Stored in onViewBranchesClick; it is compared by presence like the other callback.
    this.onViewBranchesClick = onClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public RestaurantInfoHeaderModel setInGapHours(boolean inGapHours) {
    onMutation();
    // The value goes through setShowStatus and is read back with isShowStatus.
    super.setShowStatus(inGapHours);
    return this;
  }

  @Override
  public RestaurantInfoHeaderModel restaurantData(RestaurantData data) {
    onMutation();
    this.restaurantData = data;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RestaurantInfoHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RestaurantInfoHeaderModel that = (RestaurantInfoHeaderModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe: two null data values are equal, and otherwise RestaurantData.equals decides.
    if (restaurantData != null ? !restaurantData.equals(that.restaurantData) : that.restaurantData != null) {
      return false;
    }
    // The flags are read through getters because they live in the superclass.
    if (isShowStatus() != that.isShowStatus()) {
      return false;
    }
    if (isFavorite() != that.isFavorite()) {
      return false;
    }
    if (isLogoDimmed() != that.isLogoDimmed()) {
      return false;
    }
    if (isUseGapHours() != that.isUseGapHours()) {
      return false;
    }
    // Callbacks count as equal when both are set or both are null, so a fresh lambda alone does
    // not cause a rebind.
    if ((onFavClicked == null) != (that.onFavClicked == null)) {
      return false;
    }
    return (onViewBranchesClick == null) == (that.onViewBranchesClick == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (restaurantData != null ? restaurantData.hashCode() : 0);
    // Each flag adds 1 when true and 0 when false. From result 2, flags true, false, true, false
    // give 63, 1953, 60544 and 1876864.
    result = 31 * result + (isShowStatus() ? 1 : 0);
    result = 31 * result + (isFavorite() ? 1 : 0);
    result = 31 * result + (isLogoDimmed() ? 1 : 0);
    result = 31 * result + (isUseGapHours() ? 1 : 0);
    result = 31 * result + (onFavClicked != null ? 1 : 0);
    result = 31 * result + (onViewBranchesClick == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Prints the data and the four superclass flags through their getters, then the superclass
    // description.
    return "RestaurantInfoHeaderModel_{" +
        "restaurantData=" + restaurantData +
        ", onlineOrdering=" + isShowStatus() +
        ", favorite=" + isFavorite() +
        ", branchOpenNowConsideringGapHours=" + isLogoDimmed() +
        ", inGapHours=" + isUseGapHours() +
        "}" + super.toString();
  }
}
