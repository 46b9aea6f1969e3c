/*
 * Epoxy model for the basket error row, inflated from layout_basket_error and bound through a
 * ViewBindingHolder by the BasketErrorsView superclass. Its fluent setters store a minimum order
 * value, a remaining promo amount, a shake flag and an animation listener on that superclass, and
 * each calls onMutation first so Epoxy can catch edits made after the model is added. addTo
 * records the model, and handlePreBind and handlePostBind check that its state has not moved since
 * then. equals and hashCode drive Epoxy's diffing, and each setter-backed value appears in both.
 */
package app.basket4;

import android.view.animation.Animation;

import app.holder.ViewBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class BasketErrorModel extends BasketErrorsView implements GeneratedModel<ViewBindingHolder>, BasketErrorModelBuilder {

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation snapshots the model's state once it is added, and the later
    // validateStateHasNotChangedSinceAdded calls compare against that snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public BasketErrorModel setAnimationEnabled(boolean animationEnabled) {
    onMutation();
    // The builder's animationEnabled flag is stored as the superclass's shake-on-error setting,
    // and equals, hashCode and toString read it back via getShakeOnError.
    super.setShakeOnError(animationEnabled);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_basket_error;
  }

  @Override
  public BasketErrorModel setAnimationListener(Animation.AnimationListener animationListener) {
    onMutation();
    this.animationListener = animationListener;
    return this;
  }

  private OnModelBoundListener<BasketErrorModel, ViewBindingHolder> onBindListener;
  private OnModelVisibilityStateChangedListener<BasketErrorModel, ViewBindingHolder> onVisibilityListener;

  @Override
  public void handlePostBind(final ViewBindingHolder holder, int position) {
    if (onBindListener != null) {
      // The bound listener runs before the state check, so that check catches any changes the
      // listener makes to hashed fields.
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BasketErrorModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BasketErrorModel setKey(CharSequence key) {
    // A string key is turned into the numeric Epoxy id by super.id(CharSequence), so equal keys
    // give equal ids.
    super.id(key);
    return this;
  }

  @Override
  public BasketErrorModel setMinimumOrderValue(double minimumOrderValue) {
    onMutation();
    super.setMinOrderValue(minimumOrderValue);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder view) {
    if (onVisibilityListener != null) {
      onVisibilityListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public BasketErrorModel setPromoRemainingAmount(double promoRemainingAmount) {
    onMutation();
    super.setMinPromoValue(promoRemainingAmount);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BasketErrorModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BasketErrorModel that = (BasketErrorModel) o;
    // Listeners are compared only by whether they are set. Replacing one non-null listener with
    // another leaves the models equal, so that swap alone will not make Epoxy rebind the row.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
    if (Double.compare(that.getMinOrderValue(), getMinOrderValue()) != 0) {
      return false;
    }
    if (Double.compare(that.getMinPromoValue(), getMinPromoValue()) != 0) {
      return false;
    }
    if (getShakeOnError() != that.getShakeOnError()) {
      return false;
    }
    if ((animationListener == null) != (that.animationListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener != null ? 1 : 0);
    // listener slots without a field count as 0
    _result = 31 * _result + 0;
    _result = 31 * _result + (onVisibilityListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    long minOrderValueTemp = Double.doubleToLongBits(getMinOrderValue());
    // Folds the 64 bits into an int. For 1.0 the bits are 0x3FF0000000000000, and the high half
    // 0x3FF00000 XOR the low half 0 gives 1072693248.
    _result = 31 * _result + (int) (minOrderValueTemp ^ (minOrderValueTemp >>> 32));
    long promoRemainingAmountTemp = Double.doubleToLongBits(getMinPromoValue());
    _result = 31 * _result + (int) (promoRemainingAmountTemp ^ (promoRemainingAmountTemp >>> 32));
    _result = 31 * _result + (getShakeOnError() ? 1 : 0);
    _result = 31 * _result + (animationListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "BasketErrorModel_{"
        + "minimumOrderValue=" + getMinOrderValue()
        + ", promoRemainingAmount=" + getMinPromoValue()
        + ", animationEnabled=" + getShakeOnError()
        + ", animationListener=" + animationListener
        + "}"
        + super.toString();
  }
}
