/*
 * Callback interface that receives an AddressListFragment through onSortFilterReady.
 */
package app.fragments;

public interface SortFilterCallback {

    void onSortFilterReady(AddressListFragment fragment);
}
