/*
 * Declares one callback that receives an AddressListFragment2 instance.
 */
package app.fragments;

public interface ItemListener {
    void onItemSelected(AddressListFragment2 addressFragment);
}
