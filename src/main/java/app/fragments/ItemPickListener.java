/*
 * Callback contract that receives an OrderFragment as configureDialog.
 */
package app.fragments;

public interface ItemPickListener {
    void onItemPicked(OrderFragment configureDialog);
}
