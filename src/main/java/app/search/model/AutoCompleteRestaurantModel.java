/*
 * Epoxy row model for a restaurant suggestion in auto complete, inflated from
 * row_auto_complete_restaurant. It holds the query, restaurant name, logo URL and cuisines list
 * inherited from RestaurantSearchModel. query and restaurantName are written to fields directly,
 * while the logo and cuisines go through superclass setters and are read back through getters in
 * equals, hashCode and toString. Each setter calls onMutation before writing and returns this.
 * addTo records the state that handlePreBind and handlePostBind later check, so a value changed
 * after adding is reported at bind time.
 */
package app.search.model;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Cuisine;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * A custom {@link com.airbnb.epoxy.EpoxyModel} for auto complete restaurant result.
 */
public class AutoCompleteRestaurantModel extends RestaurantSearchModel implements GeneratedModel<ViewBindingHolder>, AutoCompleteRestaurantModelBuilder {
  /**
   * Optional bind callback. Its presence, not its identity, is part of equals and hashCode.
   */
  private OnModelBoundListener<AutoCompleteRestaurantModel, ViewBindingHolder> onBindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AutoCompleteRestaurantModel, ViewBindingHolder> onVisibilityStateListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);

  }

  /**
   * The superclass add comes first. addWithDebugValidation then stores the hashCode that the
   * bind-time checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_auto_complete_restaurant;
  }

  /**
   * The list goes through setCuisines. equals then uses List.equals, so two lists match only when
   * they hold equal elements in the same order.
   */
  @Override
  public AutoCompleteRestaurantModel cuisines(List<Cuisine> cuisines) {
    onMutation();
    super.setCuisines(cuisines);
    return this;
  }

  /**
   * The bound listener runs before validation, so a listener that edits this model is reported.
   */
  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<AutoCompleteRestaurantModel, ViewBindingHolder> listener = onBindListener_epoxyGeneratedModel;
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
  public AutoCompleteRestaurantModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AutoCompleteRestaurantModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Only whether onClicked is null is compared, so rebuilding with a fresh lambda leaves the model
   * equal.
   */
  @Override
  public AutoCompleteRestaurantModel clickListener(
      Function0<Unit> onClicked) {
    onMutation();
    this.onClicked = onClicked;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    OnModelVisibilityStateChangedListener<AutoCompleteRestaurantModel, ViewBindingHolder> listener = onVisibilityStateListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AutoCompleteRestaurantModel query(String query) {
    onMutation();
    this.query = query;
    return this;
  }

  /**
   * The builder's restaurantLogo value is stored as the superclass's logo URL. toString prints it
   * under the restaurantLogo label.
   */
  @Override
  public AutoCompleteRestaurantModel restaurantLogo(String restaurantLogo) {
    onMutation();
    super.setLogoUrl(restaurantLogo);
    return this;
  }

  @Override
  public AutoCompleteRestaurantModel restaurantName(String restaurantName) {
    onMutation();
    this.restaurantName = restaurantName;
    return this;
  }

  /**
   * After super.equals, this compares the query, logo URL, restaurant name and cuisines by value,
   * and the listeners and onClicked by presence only. A null field matches only null on the other
   * side.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AutoCompleteRestaurantModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AutoCompleteRestaurantModel that = (AutoCompleteRestaurantModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateListener_epoxyGeneratedModel == null) != (that.onVisibilityStateListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (query != null ? !query.equals(that.query) : that.query != null) {
      return false;
    }
    if (getLogoUrl() != null ? !getLogoUrl().equals(that.getLogoUrl()) : that.getLogoUrl() != null) {
      return false;
    }
    if (restaurantName != null ? !restaurantName.equals(that.restaurantName) : that.restaurantName != null) {
      return false;
    }
    if (getCuisines() != null ? !getCuisines().equals(that.getCuisines()) : that.getCuisines() != null) {
      return false;
    }
    if ((onClicked == null) != (that.onClicked == null)) {
      return false;
    }
    return true;
  }

  /**
   * Worked example: take superclass hash h, no listeners, and a query with hash q, with everything
   * after it null. The result is then 31^9·h + 31^4·q, because four more slots follow the query
   * slot.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (query != null ? query.hashCode() : 0);
    result = 31 * result + (getLogoUrl() != null ? getLogoUrl().hashCode() : 0);
    result = 31 * result + (restaurantName != null ? restaurantName.hashCode() : 0);
    result = 31 * result + (getCuisines() != null ? getCuisines().hashCode() : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AutoCompleteRestaurantModel_{"
        + "query=" + query
        + ", restaurantLogo=" + getLogoUrl()
        + ", restaurantName=" + restaurantName
        + ", cuisines=" + getCuisines()
        + "}"
        + super.toString();
  }
}
