/*
 * Callback contract that receives a DineOutTopAreaFragment instance.
 */
package app.fragments;

public interface DineOutTopAreaListener {
    void onTopAreaSelected(DineOutTopAreaFragment fragment);
}
