/*
 * Epoxy model on AddNewCreditCardButtonItem that draws the view_no_credit_cards_top_up layout and
 * holds one click callback. Its setters call onMutation() before changing state and return this,
 * so calls can be chained. The bind hooks run validateStateHasNotChangedSinceAdded before and
 * after binding, so a model changed after it was added to a controller is reported. Equality and
 * hash use the superclass state and otherwise look only at whether each listener and the click
 * callback is set.
 */
package app.epoxy.wallet;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NoCreditCardsTopUpModel extends AddNewCreditCardButtonItem implements GeneratedModel<ViewBindingHolder>, NoCreditCardsTopUpModelBuilder {
  private OnModelBoundListener<NoCreditCardsTopUpModel, ViewBindingHolder> bindListener;
  private OnModelVisibilityStateChangedListener<NoCreditCardsTopUpModel, ViewBindingHolder> unbindListener;


  /**
   * Adds nothing beyond the superclass unbind.
   */
  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The bind listener runs before the validateStateHasNotChangedSinceAdded check, so the check sees any change the listener made to this
    // model.
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }


  /**
   * Only the state check runs here, and the position goes into its message; the controller
   * argument is not read.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass addTo runs first, then addWithDebugValidation gets the same controller.
    addWithDebugValidation(controller);
  }

  /**
   * Both id overloads forward to the superclass and return this as NoCreditCardsTopUpModel, so a
   * chain keeps the concrete type and can go on to onClick.
   */
  @Override
  public NoCreditCardsTopUpModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NoCreditCardsTopUpModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public NoCreditCardsTopUpModel onClick(Function0<Unit> onAddNewCardClicked) {
    // onMutation() runs on every call, including a null handler, before the field is replaced.
    onMutation();
    this.onAddNewCardClicked = onAddNewCardClicked;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, ViewBindingHolder holder) {
    // The unbind listener runs before the superclass onVisibilityStateChanged gets the holder.
    if (unbindListener != null) {
      unbindListener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * Epoxy inflates this layout when no other layout is set on the model.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.view_no_credit_cards_top_up;
  }

  /**
   * Listeners and the click callback are compared only by whether they are null. Two models that
   * hold different non-null onClick callbacks are therefore equal whenever the superclass says so.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NoCreditCardsTopUpModel)) return false;
    if (!super.equals(o)) return false;
    NoCreditCardsTopUpModel that = (NoCreditCardsTopUpModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((onAddNewCardClicked == null) != (that.onAddNewCardClicked == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each callback adds 1 if it is set and 0 if not, and the constant terms in between add nothing.
   * Example: with both listeners null and a click callback set, the result is super.hashCode()
   * times 28629151 (31^5) plus 1, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onAddNewCardClicked!= null ? 1 : 0);
    return result;
  }

  /**
   * The braces are empty because the click callback is left out, and the superclass text follows.
   */
  @Override
  public String toString() {
    return "NoCreditCardsTopUpModel_{}" + super.toString();
  }
}
