/*
 * Epoxy model for one menu-item row: chained setters store an item, a basket count, three flags
 * and three callbacks on the base state, and equals and hashCode summarize that state for Epoxy's
 * diffing. Every data and callback setter calls onMutation first, and addTo registers the model
 * for debug validation. As a result, changing a hashed field after the model is added is reported
 * at the pre-bind or post-bind check. Callbacks and the bound and visibility listeners count only
 * by whether they are set.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu.search;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.MenuItem;

import app.holder.ViewBindingHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class RestaurantMenuItemEpoxyModel extends BaseMenuItemViewHolder implements GeneratedModel<ViewBindingHolder>,
    SearchMenuItemModelBuilder {
  private OnModelBoundListener<RestaurantMenuItemEpoxyModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RestaurantMenuItemEpoxyModel, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  public void addTo(EpoxyController controller) {
    // The base addTo adds the model; addWithDebugValidation then records its hash so later
    // validation can detect changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  protected int getDefaultLayout() {
    // Layout inflated for this row unless a different layout is set on the model.
    return R.layout.row_menu_item;
  }

  /**
   * Stored through setItemSelectable; onMutation comes first so edits made after adding are
   * caught.
   */
  public RestaurantMenuItemEpoxyModel setOrderingEnabled(boolean orderingEnabled) {
    onMutation();
    super.setItemSelectable(orderingEnabled);
    return this;
  }

  /**
   * The flag is stored through setShowBasketControls.
   */
  public RestaurantMenuItemEpoxyModel setBranchOpenForDeliversNow(boolean showBasketControls) {
    onMutation();
    super.setShowBasketControls(showBasketControls);
    return this;
  }

  /**
   * Runs after binding. The bound listener fires first, so a model edit made inside it is also
   * caught by the hash check that follows.
   */
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder object, int position) {
    // Compares the current hash with the one recorded by addTo, catching edits made between adding
    // and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Beyond the base comparison, data fields compare by value and every callback or listener only
   * by null-ness. So replacing one lambda with another leaves two models equal, and the diff sees
   * no change.
   */
  public boolean equals(Object _other) {
    if (_other == this) {
      return true;
    }
    if (!(_other instanceof RestaurantMenuItemEpoxyModel)) {
      return false;
    }
    if (!super.equals(_other)) {
      return false;
    }
    RestaurantMenuItemEpoxyModel that = (RestaurantMenuItemEpoxyModel) _other;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // The basket count and the three flags compare directly as primitives.
    if (getBasketCount() != that.getBasketCount()) {
      return false;
    }
    if (getItemSelectable() != that.getItemSelectable()) {
      return false;
    }
    if (getCanAddToBasket() != that.getCanAddToBasket()) {
      return false;
    }
    if (getShowBasketControls() != that.getShowBasketControls()) {
      return false;
    }
    if ((onItemLiked == null) != (that.onItemLiked == null)) {
      return false;
    }
    if ((onItemClicked == null) != (that.onItemClicked == null)) {
      return false;
    }
    return (onItemImgClicked == null) == (that.onItemImgClicked == null);
  }

  public RestaurantMenuItemEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public RestaurantMenuItemEpoxyModel setKey(CharSequence key) {
    // The base id(CharSequence) turns the key into the model's numeric id.
    super.id(key);
    return this;
  }

  public RestaurantMenuItemEpoxyModel item(MenuItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds a term, wrapping on int overflow. The constant 0 steps
    // still multiply, so with no listeners a base hash h becomes 923521·h (31^4) after the first
    // four steps, before item is mixed in.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (item != null ? item.hashCode() : 0);
    // The count is added as is, but six more multiplications by 31 follow. So counts 2 and 3 on
    // otherwise equal models end up 31^6 = 887503681 apart, modulo int wrapping.
    _result = 31 * _result + getBasketCount();
    _result = 31 * _result + (getItemSelectable() ? 1 : 0);
    _result = 31 * _result + (getCanAddToBasket() ? 1 : 0);
    _result = 31 * _result + (getShowBasketControls() ? 1 : 0);
    _result = 31 * _result + (onItemLiked != null ? 1 : 0);
    _result = 31 * _result + (onItemClicked != null ? 1 : 0);
    _result = 31 * _result + (onItemImgClicked != null ? 1 : 0);
    return _result;
  }

  public RestaurantMenuItemEpoxyModel setQuantityCount(int quantityCount) {
    onMutation();
    // Stored as the basket count, which hashCode adds directly.
    super.setBasketCount(quantityCount);
    return this;
  }

  public RestaurantMenuItemEpoxyModel setOnItemClickListener(
      Function1<? super MenuItem, Unit> onItemClickListener) {
    onMutation();
    this.onItemClicked = onItemClickListener;
    return this;
  }

  public RestaurantMenuItemEpoxyModel setOnItemToggleListener(
      Function2<? super MenuItem, ? super Boolean, Unit> onItemToggleListener) {
    onMutation();
    // The toggle callback is kept in onItemImgClicked.
    this.onItemImgClicked = onItemToggleListener;
    return this;
  }

  public RestaurantMenuItemEpoxyModel setOnQuantityChangeListener(
      Function2<? super MenuItem, ? super Boolean, Unit> onQuantityChangeListener) {
    onMutation();
    // The quantity callback is kept in onItemLiked.
    this.onItemLiked = onQuantityChangeListener;
    return this;
  }

  public void onVisibilityChanged(float zoomFactor, float translationY, int orientation, int carouselSize,
      ViewBindingHolder object) {
    super.onVisibilityChanged(zoomFactor, translationY, orientation, carouselSize, object);
  }

  public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
    // The visibility listener, if set, is told before the base handler runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  public RestaurantMenuItemEpoxyModel setDeliversToUser(boolean deliversToUser) {
    onMutation();
    // Stored through setCanAddToBasket.
    super.setCanAddToBasket(deliversToUser);
    return this;
  }

  @Override
  public String toString() {
    // Each label is followed by the getter given: orderingEnabled prints getCanAddToBasket and
    // deliversToUser prints getShowBasketControls. The base class's text is appended after the
    // closing brace.
    return "RestaurantMenuItemEpoxyModel_{"
        + "item=" + item
        + ", itemQuantityCount=" + getBasketCount()
        + ", branchOpenForDeliversNow=" + getItemSelectable()
        + ", orderingEnabled=" + getCanAddToBasket()
        + ", deliversToUser=" + getShowBasketControls()
        + "}" + super.toString();
  }
}
