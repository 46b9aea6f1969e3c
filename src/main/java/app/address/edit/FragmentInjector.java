/*
 * Contract through which the fragment's generated component injects an EditAddressFragment.
 */
package app.address.edit;

public interface FragmentInjector {
    void injectFragment(EditAddressFragment fragment);
}
