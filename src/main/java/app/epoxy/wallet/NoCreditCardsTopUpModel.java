package app.epoxy.wallet;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.z_2;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import ht.v_2;
import tt.a_2;

/**
 * Row model for the case with no saved cards; listeners count toward equality only by whether they
 * are set.
 */
public class NoCreditCardsTopUpModel extends AddNewCreditCardButtonItem implements d0_2<ViewBindingHolder>, NoCreditCardsTopUpModelBuilder {
  private v0_2<NoCreditCardsTopUpModel, ViewBindingHolder> bindListener;
  private y0_2<NoCreditCardsTopUpModel, ViewBindingHolder> unbindListener;


  /**
   * Adds nothing beyond the superclass n5.
   */
  @Override
  public void n5(ViewBindingHolder holder) {
    super.n5(holder);
  }

  @Override
  public void n0(ViewBindingHolder holder, int position) {
    // The bind listener runs before the o5 check, so o5 sees any change the listener made to this
    // model.
    if (bindListener != null) {
      bindListener.a(this, holder, position);
    }
    o5("The model was changed during the bind call.", position);
  }


  @Override
  public void w4(z_2 controller, ViewBindingHolder holder, int position) {
    o5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void J4(q_2 controller) {
    super.J4(controller);
    // The superclass J4 runs first, then K4 gets the same controller.
    K4(controller);
  }

  @Override
  public NoCreditCardsTopUpModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public NoCreditCardsTopUpModel setId(CharSequence id) {
    super.X4(id);
    return this;
  }

  @Override
  public NoCreditCardsTopUpModel setOnClick(a_2<v_2> onAddNewCardClicked) {
    // e5() runs on every call, including a null handler, before the field is replaced.
    e5();
    this.onAddNewCardClicked = onAddNewCardClicked;
    return this;
  }

  @Override
  public void h5(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      ViewBindingHolder holder) {
    super.h5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void i5(int position, ViewBindingHolder holder) {
    // The unbind listener runs before the superclass i5 gets the holder.
    if (unbindListener != null) {
      unbindListener.a(this, holder, position);
    }
    super.i5(position, holder);
  }

  @Override
  protected int P4() {
    return R.layout.view_no_credit_cards_top_up;
  }

  /**
   * Swapping one non-null click handler for another keeps models equal, because only null versus
   * set is compared.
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

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0, so with only a click handler set the result is h*31^5 + 1 (31^5 =
    // 28629151), and it wraps on int overflow.
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onAddNewCardClicked!= null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NoCreditCardsTopUpModel_{}" + super.toString();
  }
}
