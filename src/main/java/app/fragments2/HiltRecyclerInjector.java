/*
 * Declares the injection entry point that HiltRecyclerFragment casts its generated component to.
 */
package app.fragments2;

public interface HiltRecyclerInjector {
  void inject(SearchItemsFragment fragment);
}
