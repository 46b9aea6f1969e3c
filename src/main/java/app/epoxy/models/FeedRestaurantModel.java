/*
 * Epoxy model for a restaurant card in the feed. It inflates row_feed_restaurant_card, uses fields
 * inherited from RestaurantCard, and is filled through FeedRestaurantModelBuilder's setters. The
 * builder names map onto differently named state: limitedTracking writes the highlighted flag,
 * showSponsoredFlag the promo flag, onRestaurantClickListener the onDishClick field,
 * onRetryListener the onRestaurantClick field and setKeyValueListener the onSwipePhoto field. Each
 * setter calls onMutation before writing, and the state hash taken in addTo is re-checked around
 * every bind, so equals and hashCode decide which writes count as a change.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import feed.FeedRestaurantResponseDomain;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class FeedRestaurantModel extends RestaurantCard implements GeneratedModel<ViewBindingHolder>,
    FeedRestaurantModelBuilder {
  /**
   * Both listeners count toward equality and the hash only by being null or not.
   */
  private OnModelBoundListener<FeedRestaurantModel, ViewBindingHolder> boundListener;

  private OnModelVisibilityStateChangedListener<FeedRestaurantModel, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_feed_restaurant_card;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FeedRestaurantModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FeedRestaurantModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FeedRestaurantModel limitedTracking(boolean limitedTracking) {
    onMutation();
    // Stored through setHighlighted, so the value reads back via isHighlighted, which equals,
    // hashCode and toString report as limitedTracking.
    super.setHighlighted(limitedTracking);
    return this;
  }

  @Override
  public FeedRestaurantModel onRestaurantClickListener(
      Function2<? super FeedRestaurantResponseDomain.RestaurantDomain, ? super FeedRestaurantResponseDomain.ItemDomain, Unit> listener) {
    onMutation();
    this.onDishClick = listener;
    return this;
  }

  @Override
  public FeedRestaurantModel onRetryListener(Function0<Unit> listener) {
    onMutation();
    // The zero-argument callback lands in onRestaurantClick, which equality checks only for
    // presence.
    this.onRestaurantClick = listener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FeedRestaurantModel)) return false;
    if (!super.equals(o)) return false;
    FeedRestaurantModel that = (FeedRestaurantModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (restaurant != null ? !restaurant.equals(that.restaurant) : that.restaurant != null) {
      return false;
    }
    // Both flags are compared by value, so flipping either one makes the models unequal and leads
    // Epoxy to rebind the card.
    if (isHighlighted() != that.isHighlighted()) {
      return false;
    }
    if (isPromoShown() != that.isPromoShown()) {
      return false;
    }
    // Callbacks compare only by presence: a model whose click lambda was replaced by another
    // non-null lambda stays equal, so that change alone does not cause a rebind.
    if ((onRestaurantClick == null) != (that.onRestaurantClick == null)) {
      return false;
    }
    if ((onSwipePhoto == null) != (that.onSwipePhoto == null)) {
      return false;
    }
    if ((onDishClick == null) != (that.onDishClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public FeedRestaurantModel setKeyValueListener(Function2<? super String, ? super String, Unit> listener) {
    onMutation();
    onSwipePhoto = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, ViewBindingHolder object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public FeedRestaurantModel onVisibilityChangedListener(OnModelVisibilityStateChangedListener<FeedRestaurantModel, ViewBindingHolder> listener) {
    onMutation();
    // Called from onVisibilityStateChanged before the superclass handling, with this model and its
    // holder.
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (restaurant != null ? restaurant.hashCode() : 0);
    // Example: with restaurant null and every flag and callback unset, each term adds 0, so the
    // result is the superclass hash times 31 to the tenth power, wrapping on int overflow.
    result = 31 * result + (isHighlighted() ? 1 : 0);
    result = 31 * result + (isPromoShown() ? 1 : 0);
    result = 31 * result + (onRestaurantClick != null ? 1 : 0);
    result = 31 * result + (onSwipePhoto != null ? 1 : 0);
    result = 31 * result + (onDishClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public FeedRestaurantModel restaurant(FeedRestaurantResponseDomain.RestaurantDomain restaurant) {
    onMutation();
    this.restaurant = restaurant;
    return this;
  }

  @Override
  public FeedRestaurantModel showSponsoredFlag(boolean showSponsoredFlag) {
    onMutation();
    // Stored through setPromoShown and read back by isPromoShown in equals, hashCode and toString.
    super.setPromoShown(showSponsoredFlag);
    return this;
  }

  @Override
  public String toString() {
    return "FeedRestaurantModel_{"
        + "restaurant=" + restaurant
        + ", limitedTracking=" + isHighlighted()
        + ", showSponsoredFlag=" + isPromoShown()
        + "}"
        + super.toString();
  }
}
