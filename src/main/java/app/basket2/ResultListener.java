/*
 * One callback taking a FailedItemSheet, which BaseResultFragment invokes once during injection.
 */
package app.basket2;

public interface ResultListener {
    void onResult(final FailedItemSheet property);
}
