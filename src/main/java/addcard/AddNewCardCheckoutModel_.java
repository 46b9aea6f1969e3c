package addcard;

import com.prinelio.app.R;

import app.ui.loadingbutton.LoadingButtonItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The add-card row of checkout, over LoadingButtonItem: canPayWithCreditCard enables the button,
 * onClickListener runs when it is tapped.
 */
public class AddNewCardCheckoutModel_ extends LoadingButtonItem {

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_add_new_card_checkout;
  }

  public AddNewCardCheckoutModel_ loading(boolean loading) {
    onMutation();
    setLoading(loading);
    return this;
  }

  public AddNewCardCheckoutModel_ canPayWithCreditCard(boolean canPayWithCreditCard) {
    onMutation();
    setEnabled(canPayWithCreditCard);
    return this;
  }

  public AddNewCardCheckoutModel_ onClickListener(Function0<Unit> onClickListener) {
    onMutation();
    setOnClick(onClickListener);
    return this;
  }
}
