/*
 * Epoxy model for one list row that shows a restaurant with an offer and wires four click
 * callbacks into fields it inherits from RestaurantCallOptionsModel. Callers configure it through
 * the chained setters declared by CallRestaurantHasOfferModelBuilder, and each value setter calls
 * onMutation first so Epoxy can reject changes once the model is in a controller. addTo records
 * the model's hash code, and handlePreBind and handlePostBind later compare against it to catch
 * changes made after adding. equals and hashCode compare the restaurant by value but the callbacks
 * and listeners only by whether they are set, so swapping one non-null lambda for another does not
 * make the row look changed when diffing.
 */
package com.prinelio.app.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CallRestaurantHasOfferEpoxyModel extends RestaurantCallOptionsModel
    implements GeneratedModel<RestaurantCallOptionsModel.RestaurantCallOptionsHolder>, CallRestaurantHasOfferModelBuilder {

  /**
   * Run after each bind with this model, its holder and the adapter position; equals and hashCode
   * only look at whether it is null.
   */
  private OnModelBoundListener<CallRestaurantHasOfferEpoxyModel, RestaurantCallOptionsModel.RestaurantCallOptionsHolder> onBindListener;

  /**
   * Despite the name, it is called from onVisibilityStateChanged, before the superclass reacts to
   * the new visibility state.
   */
  private OnModelVisibilityStateChangedListener<CallRestaurantHasOfferEpoxyModel, RestaurantCallOptionsModel.RestaurantCallOptionsHolder> onUnbindListener;

  @Override
  public void unbind(RestaurantCallOptionsModel.RestaurantCallOptionsHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected RestaurantCallOptionsHolder createNewHolder(ViewParent parent) {
    return new RestaurantCallOptionsHolder();
  }

  @Override
  public void handlePostBind(final RestaurantCallOptionsModel.RestaurantCallOptionsHolder holder,
      int position) {
    // Reads the field once into a local so the null check and the call use the same reference.
    OnModelBoundListener<CallRestaurantHasOfferEpoxyModel, RestaurantCallOptionsModel.RestaurantCallOptionsHolder> onBindListener = this.onBindListener;
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a listener that changes the model during binding is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final RestaurantCallOptionsModel.RestaurantCallOptionsHolder holder, final int position) {
    // Catches a setter called after addTo but before this row is bound, because the hash code no
    // longer matches the one recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Must follow super.addTo: it records the hash code at add time, which both validate calls
    // compare against later.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public CallRestaurantHasOfferEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CallRestaurantHasOfferEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CallRestaurantHasOfferEpoxyModel onCallAnyWay(Function0<Unit> onCallAnyWay) {
    // onMutation runs before the field changes, so a model already added to a controller fails
    // before any state is altered.
    onMutation();
    this.onCallAnyWay = onCallAnyWay;
    return this;
  }

  @Override
  public CallRestaurantHasOfferEpoxyModel onPrinelioClick(Function1<? super String, Unit> onPrinelioClick) {
    onMutation();
    this.onPrinelioClick = onPrinelioClick;
    return this;
  }

  @Override
  public CallRestaurantHasOfferEpoxyModel onGetOffer(Function0<Unit> onGetOffer) {
    onMutation();
    this.onGetOffer = onGetOffer;
    return this;
  }

  @Override
  public CallRestaurantHasOfferEpoxyModel onPromoClick(Function1<? super String, Unit> onPromoClick) {
    onMutation();
    this.onPromoClick = onPromoClick;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_call_restaurant_has_offer;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RestaurantCallOptionsModel.RestaurantCallOptionsHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RestaurantCallOptionsModel.RestaurantCallOptionsHolder holder) {
    OnModelVisibilityStateChangedListener<CallRestaurantHasOfferEpoxyModel, RestaurantCallOptionsModel.RestaurantCallOptionsHolder> onUnbindListener = this.onUnbindListener;
    if (onUnbindListener != null) {
      // The listener sees the new state before the superclass handles it.
      onUnbindListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CallRestaurantHasOfferEpoxyModel restaurant(Restaurant restaurant) {
    onMutation();
    this.restaurant = restaurant;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CallRestaurantHasOfferEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    CallRestaurantHasOfferEpoxyModel that = (CallRestaurantHasOfferEpoxyModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    // The restaurant is compared with its own equals; two null restaurants count as equal, and
    // null against non-null does not.
    if (restaurant != null ? !restaurant.equals(that.restaurant) : that.restaurant != null) {
      return false;
    }
    if ((onGetOffer == null) != (that.onGetOffer == null)) {
      return false;
    }
    if ((onCallAnyWay == null) != (that.onCallAnyWay == null)) {
      return false;
    }
    if ((onPrinelioClick == null) != (that.onPrinelioClick == null)) {
      return false;
    }
    if ((onPromoClick == null) != (that.onPromoClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each optional reference adds 1 or 0, and the fixed 0 slots still multiply by 31. With every
    // field null, the nine steps each multiply by 31 and add 0, so the result is super.hashCode()
    // times 31 to the ninth power, wrapped to int.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (restaurant != null ? restaurant.hashCode() : 0);
    result = 31 * result + (onGetOffer != null ? 1 : 0);
    result = 31 * result + (onCallAnyWay != null ? 1 : 0);
    result = 31 * result + (onPrinelioClick != null ? 1 : 0);
    result = 31 * result + (onPromoClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the restaurant is printed; the callbacks are left out, and the superclass text follows.
    return "CallRestaurantHasOfferEpoxyModel_{"
        + "restaurant=" + restaurant
        + "}"
        + super.toString();
  }
}
