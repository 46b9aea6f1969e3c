/*
 * Epoxy row model for one restaurant in the search results, inflated from row_restaurant. Its
 * setters fill the restaurant, area and onClicked fields of RestaurantHeaderModel. Each setter
 * calls onMutation before writing and returns this for chaining. equals and hashCode compare
 * restaurant and area by value, and the click callback and listeners by presence, so only a data
 * change makes two models differ. addTo records the hashCode that handlePreBind and handlePostBind
 * check, so a field changed after adding is reported at bind time.
 */
package app.search.model;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * A custom {@link com.airbnb.epoxy.EpoxyModel} used to render a restaurant from search result
 */
public class SearchRestaurantModel extends RestaurantHeaderModel implements GeneratedModel<ViewBindingHolder>, SearchRestaurantModelBuilder {
  /**
   * Optional callback invoked from handlePostBind. Only its presence enters equals and hashCode.
   */
  private OnModelBoundListener<SearchRestaurantModel, ViewBindingHolder> onBindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchRestaurantModel, ViewBindingHolder> onVisibilityStateListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);

  }

  /**
   * The superclass adds the model, then addWithDebugValidation stores the hashCode for the later
   * validate calls.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * area is compared through Area.equals, so two models differ when those objects are unequal even
   * if the restaurant matches.
   */
  @Override
  public SearchRestaurantModel area(Area area) {
    onMutation();
    this.area = area;
    return this;
  }

  /**
   * Calling the listener before validation means a listener that edits the model is reported as
   * changing it during bind.
   */
  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<SearchRestaurantModel, ViewBindingHolder> listener = onBindListener_epoxyGeneratedModel;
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
  public SearchRestaurantModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Layout inflated for this row. Epoxy also uses it as the default view type.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.row_restaurant;
  }

  @Override
  public SearchRestaurantModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchRestaurantModel clickListener(Function0<Unit> clickListener) {
    onMutation();
    // The builder calls it clickListener; it is stored in the base class's onClicked. Only its
    // presence counts in equals.
    this.onClicked = clickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    OnModelVisibilityStateChangedListener<SearchRestaurantModel, ViewBindingHolder> listener = onVisibilityStateListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * restaurant takes part in equals and hashCode by value. A null restaurant matches only another
   * null.
   */
  @Override
  public SearchRestaurantModel restaurant(Restaurant restaurant) {
    onMutation();
    this.restaurant = restaurant;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchRestaurantModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchRestaurantModel that = (SearchRestaurantModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateListener_epoxyGeneratedModel == null) != (that.onVisibilityStateListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (restaurant != null ? !restaurant.equals(that.restaurant) : that.restaurant != null) {
      return false;
    }
    if (area != null ? !area.equals(that.area) : that.area != null) {
      return false;
    }
    if ((onClicked == null) != (that.onClicked == null)) {
      return false;
    }
    return true;
  }

  /**
   * Worked example: take superclass hash h, no listeners, restaurant hash r, area null and
   * onClicked set. The result is 31^7·h + 31^2·r + 1, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (restaurant != null ? restaurant.hashCode() : 0);
    result = 31 * result + (area != null ? area.hashCode() : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  /**
   * This prints restaurant and area, then the superclass's text.
   */
  @Override
  public String toString() {
    return "SearchRestaurantModel_{"
        + "restaurant=" + restaurant
        + ", area=" + area
        + "}"
        + super.toString();
  }
}
