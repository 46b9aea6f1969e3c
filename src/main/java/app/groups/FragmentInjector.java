/*
 * One injection method, used by BaseBindingFragmentLegacy for a StartGroupOrderDialog.
 */
package app.groups;

public interface FragmentInjector {
    void inject(final StartGroupOrderDialog property);
}
