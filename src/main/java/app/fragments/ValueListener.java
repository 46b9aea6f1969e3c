/*
 * Callback interface that receives a MoodsFragment through onValue.
 */
package app.fragments;

public interface ValueListener {
    void onValue(MoodsFragment moodsFragment);
}
