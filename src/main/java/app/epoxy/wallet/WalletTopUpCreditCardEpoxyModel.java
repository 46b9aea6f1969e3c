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
 * Top-up card prompt row; equality checks only whether each listener and the click handler are
 * set.
 */
public class WalletTopUpCreditCardEpoxyModel extends SelectCardPromptItem implements d0_2<ViewBindingHolder>, WalletTopUpCreditCardModelBuilder {
  private v0_2<WalletTopUpCreditCardEpoxyModel, ViewBindingHolder> bindListener;
  private y0_2<WalletTopUpCreditCardEpoxyModel, ViewBindingHolder> unbindListener;


  @Override
  public void n5(ViewBindingHolder holder) {
    super.n5(holder);
  }

  @Override
  public void n0(ViewBindingHolder holder, int position) {
    // The bind listener runs before the o5 check, so o5 sees any change it made.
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
    K4(controller);
  }

  @Override
  public WalletTopUpCreditCardEpoxyModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public WalletTopUpCreditCardEpoxyModel setId(CharSequence id) {
    super.X4(id);
    return this;
  }

  @Override
  public WalletTopUpCreditCardEpoxyModel setOnClick(a_2<v_2> onAddNewCardClicked) {
    // e5() runs before the click handler is replaced, even when the handler is null.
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
  protected int P4() {
    return R.layout.wallet_top_up_credit_card_epoxy_model;
  }

  @Override
  public void i5(int position, ViewBindingHolder holder) {
    // The unbind listener runs before the superclass i5.
    if (unbindListener != null) {
      unbindListener.a(this, holder, position);
    }
    super.i5(position, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WalletTopUpCreditCardEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    WalletTopUpCreditCardEpoxyModel that = (WalletTopUpCreditCardEpoxyModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    // Two different non-null click handlers leave the models equal.
    if ((onAddNewCardClicked == null) != (that.onAddNewCardClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With only bindListener set, the result is h*31^5 + 31^4 = h*28629151 + 923521, and it wraps
    // on int overflow.
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onAddNewCardClicked!= null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WalletTopUpCreditCardEpoxyModel_{}" + super.toString();
  }
}
