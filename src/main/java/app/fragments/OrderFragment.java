/*
 * Gives its base class the fixed "Order" notifications filter; newInstance2 takes no arguments.
 */
package app.fragments;

public class OrderFragment extends HiltOrderFragment {
  public static OrderFragment newInstance2() {
    return new OrderFragment();
  }

  @Override protected String getNotificationsFilter() {
    return "Order";
  }
}
