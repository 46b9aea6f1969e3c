/*
 * Takes a DineoutDiscoveryFragment2 through its one method, injectInto.
 */
package app.fragments;

public interface DineoutInjectionTarget {
    void injectInto(DineoutDiscoveryFragment2 fragment);
}
