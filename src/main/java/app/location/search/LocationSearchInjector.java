/*
 * Contract that HiltBaseFragment casts the component to, so it can inject a LocationSearchFragment
 * once on attach.
 */
package app.location.search;

public interface LocationSearchInjector {
  void inject(LocationSearchFragment locationSearchFragment);
}
