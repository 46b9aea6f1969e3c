/*
 * Lets the generated component inject dependencies into a MyOrdersFragment.
 */
package app.myorders;

public interface RecyclerFragmentInjector {
    void inject(MyOrdersFragment myOrdersFragment);
}
